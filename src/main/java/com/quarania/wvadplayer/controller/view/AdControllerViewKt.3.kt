package com.quarania.wvadplayer.controller.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import com.quarania.wvadplayer.viewModel.AdPlayerViewModel

private fun showQrCode(model: AdPlayerViewModel) {
    model.updateQRCodeShowing(true)
}

private fun setRightUpDownFocus(
    controllerAreaRef: FocusRequester,
    adPlayerViewModel: AdPlayerViewModel,
    controllerAreaDownRef: FocusRequester,
    focusProperties: FocusProperties
) {
    focusProperties.right = controllerAreaRef
    focusProperties.up = controllerAreaRef
    // Down leads to the lower controller target only while the controller is showing. Otherwise it
    // stays on the controller area, so focus never moves into hidden content.
    if (adPlayerViewModel.controllerShowing.value) {
        focusProperties.down = controllerAreaDownRef
    } else {
        focusProperties.down = controllerAreaRef
    }
}

private fun skipAndFocus(
    model: AdPlayerViewModel,
    adController: AdMediaController,
    controllerAreaRef: FocusRequester
) {
    // The controller is hidden before the skip runs, then focus returns to the controller area.
    model.updateControllerShowing(false)
    adController.onSkip()
    controllerAreaRef.safeRequestFocus()
}

private fun setLeftUpDownFocus(
    controllerAreaRef: FocusRequester,
    model: AdPlayerViewModel,
    controllerAreaDownRef: FocusRequester,
    focusProperties: FocusProperties
) {
    focusProperties.left = controllerAreaRef
    focusProperties.up = controllerAreaRef
    // Same visibility rule for down as the right-hand setup.
    if (model.controllerShowing.value) focusProperties.down = controllerAreaDownRef
    else focusProperties.down = controllerAreaRef
}

// Recomposes TVControllerAdditionalArea with the same arguments when its scope restarts.
private fun restartControllerAdditionalArea(
    model: AdPlayerViewModel,
    flag: Boolean,
    controller: AdMediaController,
    controllerAreaRef: FocusRequester,
    controllerAreaDownRef: FocusRequester,
    extraRef: FocusRequester,
    changed: Int,
    composer: Composer,
    @Suppress("UNUSED_PARAMETER") scopeChanged: Int
) {
    // Setting the lowest bit of the changed flags makes the restarted call recompose rather than
    // skip, even when the arguments compare equal.
    TVControllerAdditionalArea(
        model,
        flag,
        controller,
        controllerAreaRef,
        controllerAreaDownRef,
        extraRef,
        composer,
        updateChangedFlags(changed or 1)
    )
}

internal fun readBooleanState(state: State<Boolean>): Boolean {
    return state.value
}

private fun readOtherBooleanState(state: State<Boolean>): Boolean {
    return state.value
}

private fun readIntState(state: State<Int>): Int {
    return state.value
}
