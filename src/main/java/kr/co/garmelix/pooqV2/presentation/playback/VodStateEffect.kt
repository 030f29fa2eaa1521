package kr.co.garmelix.pooqV2.presentation.playback

import com.priterix.view.controller.viewmodel.GuideViewModel
import kotlinx.coroutines.delay

/**
 * Runs in the overlay's LaunchedEffect, keyed on the controls' visibility and the buffering flag:
 * controls shown while not buffering are hidden again after 3 seconds. A change of either key
 * cancels the pending hide.
 */
internal suspend fun VodStateEffect(
    guideViewModel: GuideViewModel,
    actionVisible: Boolean,
    buffering: Boolean
) {
    if (actionVisible && !buffering) {
        delay(3000L)
        guideViewModel.setControlsVisible(false)
    }
}
