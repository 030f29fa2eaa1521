/*
 * One-argument callback that passes the slider's Float value to the view model's
 * onStartTrackingTouch each time it is called.
 */
package com.priterix.view.controller.mobile

import com.priterix.view.controller.viewmodel.ControllerViewModel

import kotlin.jvm.internal.Lambda

internal class StartTrackingAction(
    private val viewModel: ControllerViewModel
) : Lambda<Unit>(1), Function1<Float, Unit> {
    override fun invoke(value: Float) {
        viewModel.onStartTrackingTouch(value)
    }
}
