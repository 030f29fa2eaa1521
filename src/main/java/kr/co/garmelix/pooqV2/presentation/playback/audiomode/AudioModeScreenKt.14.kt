/*
 * Composables for the audio-mode playback screen. The half-opened content picks one of two playpod
 * layouts from a flag and wires the UI state, callbacks and view-model actions into it. The rating
 * view runs a timed show-and-hide sequence driven by the player state holder and reports when it
 * completes. An orientation extension swaps a portrait or landscape state for a flipped one when
 * the screen dimensions call for it.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

@Composable
private fun AudioModeHalfOpenedContent(
    uiState: AudioModeUiState,
    callbacks: AudioModeCallbacks,
    model: AudioModeViewModel,
    showFullScreen: Boolean,
    isFlipped: Boolean,
) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
    ) {
        // In the full-screen branch, touching the play button toggles the view model's web-view
        // buttons; in the half-opened branch, touch and play-button touch are no-ops. Neither
        // branch gets rating layout parameters or a player state holder.
        if (showFullScreen) {
            FullScreenPlaypod(
                bgImage = uiState.bgImage,
                playpodSizeRatio = uiState.playpodSizeRatio,
                ratingLayoutParams = null,
                ratingWidth = 0f,
                onTouch = callbacks.onFrontTouch,
                onTouchPlayBtn = model::toggleWebViewButtons,
                onClickSettings = callbacks.onTabSettings,
                onClickAppSkip = callbacks.onTabSkipIntroOutro,
                isShowAppBtn = uiState.appSkipBtnVisibility,
                isAppSkipEnable = uiState.appSkipBtnEnabled,
                isShowBtn = uiState.playpodWebViewButtonVisibility,
                isVideoSource = uiState.isVideoSource,
                onRatingViewFinished = {},
                playerStateHolder = null,
            )
        } else {
            // Marking focus as no longer needed goes through the view model, so the request is
            // cleared in shared state rather than locally.
            HalfOpenedPlaypod(
                layoutMode = uiState.layoutMode,
                bgImage = uiState.bgImage,
                playpodSizeRatio = uiState.playpodSizeRatio,
                ratingLayoutParams = null,
                ratingWidth = 0f,
                contentTop = uiState.contentTop,
                contentBottom = uiState.contentBottom,
                tabSideSpace = uiState.tabSideSpace,
                configuration = uiState.configuration,
                onTouch = {},
                onTouchPlayBtn = {},
                onClickJoystick = callbacks.onClickJoystick,
                onClickSettings = callbacks.onTabSettings,
                onClickAppSkip = callbacks.onTabSkipIntroOutro,
                isShowAppBtn = uiState.appSkipBtnVisibility,
                isAppSkipEnable = uiState.appSkipBtnEnabled,
                isShowBtn = uiState.playpodWebViewButtonVisibility,
                isVideoSource = uiState.isVideoSource,
                videoProgress = null,
                kantar = null,
                isFlipped = isFlipped,
                onUpdateShouldRequestFocus = { model.updateShouldRequestFocus(false) },
                onRatingViewFinished = {},
                playerStateHolder = null,
            )
        }
    }
}

// Shows the age caution (for ages above 17) and then the rating detail, three seconds each,
// then hides the view and reports that it has finished.
@Composable
private fun AudioModeRatingView(
    posture: DevicePosture,
    playerState: PlayerStateHolder,
    ratingWidth: Float,
    onFinished: () -> Unit,
) {
    // The phase lives in remembered local state starting at HIDDEN; the content can also change it
    // through setScreenState.
    var screenState by remember { mutableStateOf(ScreenEvent.HIDDEN) }
    val data = playerState.ratingInfo
    val ratingLayoutParam = getRatingLayoutParams(posture)
    val maturityRating = playerState.ratingId
    val isVisible = playerState.isRatingVisible

    // Keyed on rating id and visibility: when either changes, the running effect is cancelled,
    // including any pending delay, and the sequence restarts from the beginning.
    LaunchedEffect(maturityRating, isVisible) {
        // Returning here skips onFinished, so a rating that is hidden early never reports
        // completion.
        if (!playerState.isRatingVisible) {
            screenState = ScreenEvent.HIDDEN
            return@LaunchedEffect
        }

        // For age 19 the caution shows for 3 s and then the detail for 3 s, 6 s in total; for age
        // 17 or below only the 3 s detail phase runs.
        if (data.age > 17) {
            screenState = ScreenEvent.AGE_CAUTION
            delay(3000)
        }
        screenState = ScreenEvent.DETAIL
        delay(3000)
        screenState = ScreenEvent.HIDDEN
        // This is reached only when the whole sequence runs without the keys changing.
        onFinished()
    }

    // Both conditions must hold, so clearing the visibility flag starts the 220 ms fade-out at
    // once, before the effect resets the phase.
    AnimatedVisibility(
        visible = playerState.isRatingVisible && screenState != ScreenEvent.HIDDEN,
        enter = fadeIn(animationSpec = tween(220)),
        exit = fadeOut(animationSpec = tween(220)),
    ) {
        AudioModeRatingViewContent(
            ratingLayoutParam = ratingLayoutParam,
            ratingWidth = ratingWidth,
            data = data,
            screenState = screenState,
            setScreenState = { screenState = it },
            this,
        )
    }
}

private fun OrientationState.flipIfNeeded(
    screenWidthPx: Float,
    screenHeightPx: Float,
    density: AudioModeLayout,
    isLockEnabled: Boolean,
): OrientationState {
    // Portrait checks both width and height, while landscape checks only width; any other posture,
    // including Flipped, never flips again.
    val shouldFlip = when (posture) {
        DevicePosture.Portrait -> isBelowMaxWidth(screenWidthPx, screenHeightPx, density)

        DevicePosture.Landscape -> isNarrowerThanMin(screenWidthPx, density)

        else -> false
    }

    // When a flip is needed, a new Flipped state is built with false as its second argument;
    // otherwise the receiver is returned unchanged.
    return if (shouldFlip) {
        OrientationState(DevicePosture.Flipped, false)
    } else {
        this
    }
}
