/*
 * Zero-argument callback that calls onStopTrackingTouch on the view model and passes the Float it
 * returns to onSeekChanged, so the view model call always runs first.
 */
package com.priterix.view.controller.mobile

import com.priterix.view.controller.viewmodel.ControllerViewModel

import kotlin.jvm.internal.Lambda

internal class SeekChangeAction(
    private val onSeekChanged: (Float) -> Unit,
    private val viewModel: ControllerViewModel
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onSeekChanged(viewModel.onStopTrackingTouch())
    }
}
