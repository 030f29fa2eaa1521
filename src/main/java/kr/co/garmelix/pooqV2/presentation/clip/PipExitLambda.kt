/*
 * Makes the clip player's controls visible only when isInPip and isExiting are both true; in every
 * other case nothing changes.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel

suspend fun ClipPlayerViewModel.pipExit(isInPip: Boolean, isExiting: Boolean) {
    if (isInPip && isExiting) {
        setControlsVisible(true)
    }
}
