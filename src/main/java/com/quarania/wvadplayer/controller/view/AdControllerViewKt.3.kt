package com.quarania.wvadplayer.controller.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusRequester
import com.quarania.wvadplayer.viewModel.AdPlayerViewModel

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
