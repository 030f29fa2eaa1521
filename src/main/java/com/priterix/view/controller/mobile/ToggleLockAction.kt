/*
 * Zero-argument callback that calls toggleLock on the held view model each time it runs.
 */
package com.priterix.view.controller.mobile

import com.priterix.view.controller.viewmodel.ControllerViewModel

import kotlin.jvm.internal.Lambda

internal class ToggleLockAction(
    private val viewModel: ControllerViewModel
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        viewModel.toggleLock()
    }
}
