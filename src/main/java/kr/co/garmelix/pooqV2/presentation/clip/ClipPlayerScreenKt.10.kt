/*
 * Private composables and ClipPlayerViewModel extension helpers for the clip player screen.
 * PlayerController only forwards its arguments to ClipController, AnimatedControllerRow hands a
 * row modifier and a width to its content, and ControllerVisibleDoubleTapArea turns taps into
 * callbacks. The extension functions turn gestures into ViewModel updates: drags hide the
 * controller before changing volume or zoom, and scale or seek actions store their results back in
 * the ViewModel. Helpers that need the player view do nothing while the holder state is null.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.content.Context
import android.media.AudioManager
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarania.wavveplayer.player.AdController
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.OverlayType
import kotlin.math.roundToInt

@Composable
private fun PlayerController(
    modifier: Modifier,
    windowSizeClass: WDSWindowSizeClass,
    playerController: MediaController,
    goReady: Boolean,
    adController: AdController,
    clipPlayerViewModel: ClipPlayerViewModel,
    isReplayRunning: Boolean,
    vodContentModel: VodContentModel,
    onClosePlayerController: () -> Unit,
    onBookMarkClick: (() -> Unit, Runnable) -> Unit,
    onSeekBarProgressChange: (Long) -> Unit,
    onVolumeChangeButtonClick: (Runnable) -> Unit,
    onScreenScaleButtonClick: (Runnable) -> Unit,
    onPlayBackSpeedButtonClick: (Float) -> Unit,
    emitTapClick: () -> Unit = {},
) {
    // Arguments are passed by position in ClipController's order, which differs from this
    // function's order: goReady and vodContentModel come before playerController, so reordering
    // either signature needs care.
    ClipController(
        modifier,
        windowSizeClass,
        goReady,
        vodContentModel,
        playerController,
        adController,
        clipPlayerViewModel,
        isReplayRunning,
        onClosePlayerController,
        onBookMarkClick,
        onSeekBarProgressChange,
        onVolumeChangeButtonClick,
        onScreenScaleButtonClick,
        onPlayBackSpeedButtonClick,
        emitTapClick,
    )
}

@Composable
private fun AnimatedControllerRow(
    windowSizeClass: WDSWindowSizeClass,
    content: @Composable (Modifier, Dp) -> Unit,
    animatedVisibilityScope: AnimatedVisibilityScope,
) {

    // Both width classes get the same 48 dp full-width row and a 96 dp value, so a size-specific
    // change has to be made in its own branch.
    if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) {
        content(
            Modifier
                .height(48.dp)
                .fillMaxWidth()
                .clickableWithNoEffect {},
            96.dp,
        )
    } else {
        content(
            Modifier
                .height(48.dp)
                .fillMaxWidth()
                .clickableWithNoEffect {},
            96.dp,
        )
    }
}

@Composable
private fun ControllerVisibleDoubleTapArea(
    modifier: Modifier = Modifier,
    onTap: () -> Unit,
    onDoubleTap: () -> Unit,
) {
    // pointerInput(Unit) does not restart on recomposition, so these updated states let its
    // long-lived gesture coroutine call the latest lambdas and not the ones captured first.
    val currentOnTap by rememberUpdatedState(onTap)
    val currentOnDoubleTap by rememberUpdatedState(onDoubleTap)
    Box(
        modifier = modifier.pointerInput(Unit) {
            // Because onDoubleTap is set, onTap runs only after the double-tap timeout has passed
            // without a second tap, so single taps arrive slightly late.
            detectTapGestures(
                onDoubleTap = {
                    currentOnDoubleTap()
                },
                onTap = {
                    currentOnTap()
                },
            )
        },
    )
}

private fun ClipPlayerViewModel.adjustVolumeByDrag(
    volumeValue: MutableFloatState,
    audioManager: AudioManager?,
    changeFactor: Float,
) {
    updateControllerShowing(false)

    // The drag factor is divided by 3 to damp it. For example, volume 50 with a factor of 30 gives
    // 60, and anything outside 0..100 is clamped.
    val newVolume = volumeValue.floatValue + changeFactor / 3

    val clampedVolume = newVolume.coerceIn(0f, 100f)
    volumeValue.floatValue = clampedVolume

    // Maps the 0..100 level onto the music stream's own volume range.
    if (audioManager != null) {
        // Raising the maximum to at least 1 keeps the mapping valid. For example, level 60 with a
        // maximum of 15 gives 0.6 × 15 = 9.
        val maxSystemVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).coerceAtLeast(1)
        val targetVolume = (clampedVolume / 100f * maxSystemVolume).roundToInt()
            .coerceIn(0, maxSystemVolume)
        // FLAG_REMOVE_SOUND_AND_VIBRATE stops the system from playing a feedback sound or
        // vibration on each step of the drag.
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            targetVolume,
            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE,
        )
    }

    // The overlay gets the clamped 0..100 level even when audioManager is null, so the on-screen
    // value can still change without the system volume changing.
    setOverlay(OverlayType.VOLUME, clampedVolume)
}

private fun ClipPlayerViewModel.onScreenScaleChange(
    playerViewHolder: MutableState<PlayerViewHolder?>,
    context: Context,
    playerController: MediaController,
    zoomScale: Float,
) {
    // The string form of the value returned by toggleVideoScaleType is stored as the scale type.
    // Nothing happens while no holder is set.
    playerViewHolder.value?.let { holder ->
        updateScaleType(toggleVideoScaleType(context, playerController, holder, zoomScale).toString())
    }
}

private fun ClipPlayerViewModel.seekForward(playerController: MediaController) {
    // The position returned by seekToForward is stored in the ViewModel.
    updateSeekPosition(playerController.seekToForward())
}

private fun ClipPlayerViewModel.onProgressDrag(
    playerViewHolder: MutableState<PlayerViewHolder?>,
    playerController: MediaController,
    dragZoomScale: Float,
) {
    // The controller is hidden even when the holder is null and the zoom step is skipped.
    updateControllerShowing(false)
    playerViewHolder.value?.let { holder ->
        applyZoomScale(playerController, holder, dragZoomScale)
    }
}
