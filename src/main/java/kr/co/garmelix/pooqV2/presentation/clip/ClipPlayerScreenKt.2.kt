/*
 * Helpers for a clip player screen built with Jetpack Compose. The largest, handleTouchEvent,
 * turns the raw touch stream on the player surface into seek, brightness and volume callbacks, and
 * only in fullscreen. It relies on state holders that survive across events: ACTION_DOWN fills
 * them, ACTION_MOVE reads and updates them, and ACTION_UP or ACTION_CANCEL resets them. Around it
 * sit pinch-scale video resizing, seek target arithmetic, brightness and volume read as
 * percentages, quality change and pause steps that keep MediaController and ClipPlayerViewModel in
 * agreement, and recompose entry points that re-invoke composables. Most remaining functions only
 * read or write a single Compose state holder.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wavveplayer.toolkit.ScaleType
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvbusiness.domain.model.playback.PreviewStreamModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipControlType
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel
import kr.co.garmelix.pooqV2.presentation.playback.playerview.metadata.MetadataBuilder
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong

/**
 * No-op that returns Unit, usable wherever a callback with no effect is needed.
 */
private fun emptyAction(): Unit {
    return Unit
}

/**
 * Stores a measured IntSize as floats in two separate holders, width through setFloatState and
 * height through writeFloatState.
 */
private fun updateViewSize(widthState: MutableFloatState, heightState: MutableFloatState, size: IntSize): Unit {
    setFloatState(widthState, size.width.toFloat())
    writeFloatState(heightState, size.height.toFloat())
    return Unit
}

fun updateBooleanState4(state: MutableState<Boolean>, value: Boolean) {
    setBooleanState4(state, value)
}

// 배율에 맞춘 영상 크기가 화면 높이 기준 허용 범위 안일 때만 적용
private fun resizeVideoForScale(controller: MediaController, sizes: VideoSizeInfo, scale: Float) {
    // A non-positive video dimension counts as unknown, so the view dimension is scaled instead.
    val videoWidth = sizes.videoSize.width.takeIf { it > 0 } ?: sizes.viewSize.width
    val videoHeight = sizes.videoSize.height.takeIf { it > 0 } ?: sizes.viewSize.height
    val scaledWidth = (videoWidth * scale).toInt()
    val scaledHeight = (videoHeight * scale).toInt()
    // Pixel window that is open at both ends. Example: view height 1000 and video height 540 at
    // scale 2 gives 1080, which lies inside (900, 1200) and is applied. At scale 2.5 it gives
    // 1350, which is rejected and leaves the video unchanged.
    val maxHeight = sizes.viewSize.height + 200
    val minHeight = sizes.viewSize.height - 100
    if (scaledHeight < maxHeight && scaledHeight > minHeight) {
        // ASPECT_FIT is set on every applied resize, just before the explicit width and height are
        // passed to the controller.
        controller.setScaleMode(ScaleType.ASPECT_FIT)
        controller.resizeVideoSize(scaledWidth, scaledHeight)
    }
}

private fun getPreviewStream(state: MutableState<PreviewStreamModel?>): PreviewStreamModel? {
    return state.value
}

// 화면 전체 너비 드래그가 최대 5분(300000ms) 이동에 해당
private fun calculateSeekTarget(
    durationState: State<Long>,
    positionState: State<Long>,
    dragDistance: Float,
    totalWidth: Float
): SeekTarget? {
    // Returns null instead of a target when the width is zero or negative or the duration is not
    // yet known, which also rules out dividing by zero.
    if (!(totalWidth <= 0f) && getPlaybackDuration(durationState) > 0L) {
        // For short clips the cap is the clip length itself. Example: a 120000 ms clip dragged 270
        // px on a 1080 px span gives 120000 * 0.25 = 30000 ms. A one-hour clip with the same drag
        // gives 300000 * 0.25 = 75000 ms.
        val deltaMs = (min(getPlaybackDuration(durationState), 300000L) * dragDistance / totalWidth).roundToLong()
        // The target is clamped to [0, duration]. Example: at position 10000 with a delta of
        // -75000 the target becomes 0.
        val targetMs = (getPlaybackPosition(positionState) + deltaMs).coerceIn(0L, getPlaybackDuration(durationState))
        // The second value is the delta after clamping (-10000 in that example), so it can be
        // smaller than the raw drag delta.
        return SeekTarget(targetMs, targetMs - getPlaybackPosition(positionState))
    }
    return null
}

/**
 * Returns the offset unchanged.
 */
private fun enterOffset(offset: Int): Int {
    return offset
}

/** 플레이어 영역의 터치 제스처 처리 */
private fun handleTouchEvent(
    gestureDetector: GestureDetector,
    scaleGestureDetector: ScaleGestureDetector,
    requestControllerVisibility: State<(() -> Unit)>,
    touchSlop: Float,
    isFullscreen: State<Boolean>,
    onBrightnessChange: State<((Float) -> Unit)>,
    onVolumeChange: State<((Float) -> Unit)>,
    onSeekProgress: State<((Float, Float) -> Unit)>,
    onSeekRelease: State<((Float, Float) -> Unit)>,
    viewWidth: MutableFloatState,
    viewHeight: MutableFloatState,
    startTouchX: MutableFloatState,
    startTouchY: MutableFloatState,
    prevTouchX: MutableFloatState,
    prevTouchY: MutableFloatState,
    isDragging: MutableState<Boolean>,
    swipeLocked: MutableState<Boolean>,
    controlDirection: MutableState<GestureAxis>,
    event: MotionEvent
): Boolean {
    // Both detectors see every event first, so taps and pinch scaling are still detected when the
    // steps below return early.
    gestureDetector.onTouchEvent(event)
    scaleGestureDetector.onTouchEvent(event)

    // 시크 기준 길이: 짧은 변, 없으면 너비, 둘 다 없으면 1
    val totalTime = min(readFloatState(viewWidth), readProgressFloat(viewHeight)).takeIf { it > 0f }
        ?: readFloatState(viewWidth).takeIf { it > 0f }
        ?: 1.0f

    when (event.actionMasked) {
        MotionEvent.ACTION_DOWN -> {
            // Each gesture starts fresh: start and previous positions take the down point, and the
            // drag flag, swipe lock and axis are cleared.
            setFloatState3(startTouchX, event.x)
            setTouchStartY(startTouchY, event.y)
            setLastTouchX(prevTouchX, event.x)
            setWidth(prevTouchY, event.y)
            setBooleanState5(isDragging, false)
            setVisibilityState(swipeLocked, false)
            setControllerState(controlDirection, GestureAxis.NONE)
        }

        MotionEvent.ACTION_POINTER_DOWN -> {
            // A second finger locks swiping for the rest of the gesture, so a pinch never turns
            // into seek, brightness or volume. Only UP or CANCEL releases the lock.
            setVisibilityState(swipeLocked, true)
            setControllerState(controlDirection, GestureAxis.NONE)
            requestControllerVisibility.value.invoke()
        }

        MotionEvent.ACTION_MOVE -> {
            // A multi-finger move is handled like POINTER_DOWN, while the previous position is
            // still kept current.
            if (event.pointerCount > 1) {
                setVisibilityState(swipeLocked, true)
                setControllerState(controlDirection, GestureAxis.NONE)
                requestControllerVisibility.value.invoke()
                setLastTouchX(prevTouchX, event.x)
                setWidth(prevTouchY, event.y)
                return true
            }
            // While locked, only the previous position is tracked.
            if (getFlagState(swipeLocked)) {
                setLastTouchX(prevTouchX, event.x)
                setWidth(prevTouchY, event.y)
                return true
            }

            // These offsets are measured from the down point, not from the previous event.
            val deltaX = event.x - readMutableFloat(startTouchX)
            val deltaY = event.y - getTouchStartY(startTouchY)

            // The drag starts once the larger axis offset passes touchSlop. After that it stays
            // set until UP or CANCEL.
            if (!getMutableBoolean(isDragging) &&
                max(abs(deltaX), abs(deltaY)) > touchSlop
            ) {
                setBooleanState5(isDragging, true)
            }

            // Outside fullscreen the drag flag is still tracked, but the axis stays NONE. UP then
            // always takes the requestControllerVisibility path.
            if (!isFullscreen.value) {
                setLastTouchX(prevTouchX, event.x)
                setWidth(prevTouchY, event.y)
                return true
            }

            // The axis is fixed once per gesture, on the first move after the drag starts, and the
            // dominant axis wins. A tie such as 40 by 40 picks VERTICAL.
            if (getControllerState(controlDirection) == GestureAxis.NONE && getMutableBoolean(isDragging)) {
                setControllerState(
                    controlDirection,
                    if (abs(deltaX) > abs(deltaY)) {
                        GestureAxis.HORIZONTAL
                    } else {
                        GestureAxis.VERTICAL
                    }
                )
            }

            when (getControllerState(controlDirection)) {
                GestureAxis.HORIZONTAL -> {
                    // The seek callback receives the total offset from the down point, not the
                    // per-event step, together with the span from totalTime.
                    onSeekProgress.value.invoke(
                        event.x - readMutableFloat(startTouchX),
                        totalTime
                    )

                    setLastTouchX(prevTouchX, event.x)
                    setWidth(prevTouchY, event.y)
                }

                GestureAxis.VERTICAL -> {
                    // This step is measured from the previous Y, so it is incremental and positive
                    // when the finger moves up.
                    val delta = readWidth(prevTouchY) - event.y

                    // Steps under 3 px return without updating the previous position, so small
                    // movements add up until one exceeds 3 px.
                    if (abs(delta) < 3f) {
                        return true
                    }

                    // The side is checked on every move against half the view width: the left half
                    // drives brightness and the right half drives volume. Crossing the middle
                    // mid-drag switches the target.
                    if (getLastTouchX(prevTouchX) < readFloatState(viewWidth) / 2f) {
                        onBrightnessChange.value.invoke(delta)
                    } else {
                        onVolumeChange.value.invoke(delta)
                    }
                    setLastTouchX(prevTouchX, event.x)
                    setWidth(prevTouchY, event.y)
                }

                else -> {
                    setLastTouchX(prevTouchX, event.x)
                    setWidth(prevTouchY, event.y)
                }
            }
        }

        MotionEvent.ACTION_UP -> {
            // The seek is committed only for an unlocked horizontal drag. Taps, vertical drags,
            // pinches and non-fullscreen gestures all call requestControllerVisibility instead.
            if (getFlagState(swipeLocked) ||
                getControllerState(controlDirection) != GestureAxis.HORIZONTAL || !getMutableBoolean(isDragging)
            ) {
                requestControllerVisibility.value.invoke()
            } else {
                onSeekRelease.value.invoke(
                    event.x - readMutableFloat(startTouchX),
                    totalTime
                )
            }
            // Reset so the next ACTION_DOWN sees no leftover drag, lock or axis.
            setBooleanState5(isDragging, false)
            setVisibilityState(swipeLocked, false)
            setControllerState(controlDirection, GestureAxis.NONE)
        }

        MotionEvent.ACTION_CANCEL -> {
            // A cancelled gesture never calls onSeekRelease, so a cancelled horizontal drag
            // commits no seek.
            requestControllerVisibility.value.invoke()
            setBooleanState5(isDragging, false)
            setVisibilityState(swipeLocked, false)
            setControllerState(controlDirection, GestureAxis.NONE)
        }
    }

    // Always returns true, so the caller treats every event as consumed.
    return true
}

fun currentIntState(state: MutableIntState): Int {
    return readIntState(state)
}

/**
 * Resets the pending quality pair to false with an empty string.
 */
private fun clearPendingQuality(state: MutableState<Pair<Boolean, String>>) {
    state.value = false to ""
}

private fun setPreviewStream(state: MutableState<PreviewStreamModel?>, model: PreviewStreamModel?) {
    state.value = model
}

private fun emptyCallback(): Unit {
    return Unit
}

/**
 * Returns the offset unchanged.
 */
private fun exitOffset(offset: Int): Int {
    return offset
}

/**
 * Re-invokes FullscreenGestureLayer with the captured arguments. changed is ORed with 1 before
 * updateChangedFlags, and changed1 and defaults pass through unchanged.
 */
private fun recomposeFullscreenGestureLayer(
    modifier: Modifier,
    isFullscreen: Boolean,
    zoomEnabled: Boolean,
    onSingleTap: () -> Unit,
    onDoubleTap: () -> Unit,
    onLongPress: () -> Unit,
    onSeekStart: (Float) -> Unit,
    onSeekEnd: (Float) -> Unit,
    onScale: (Float, Float) -> Unit,
    onPinch: (Float, Float) -> Unit,
    onPinchOut: () -> Unit,
    onSeek: (Float) -> Unit,
    onVolumeChange: (Float) -> Unit,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: Composer,
    force: Int
): Unit {
    FullscreenGestureLayer(
        modifier, isFullscreen, zoomEnabled, onSingleTap, onDoubleTap, onLongPress, onSeekStart, onSeekEnd,
        onScale, onPinch, onPinchOut, onSeek, onVolumeChange, composer,
        updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaults
    )
    return Unit
}

fun updateIntState2(state: MutableIntState, value: Int) {
    setIntState2(state, value)
}

private fun getScreenBrightnessPercent(context: Context): Float {
    // A missing activity or window counts as -1, the Android value for no window override.
    val screenBrightness = findActivity(context)?.window?.attributes?.screenBrightness ?: -1.0f
    // A window override in 0..1 is scaled to a percentage. Example: 0.4 gives 40.
    if (screenBrightness >= 0f) {
        return (screenBrightness * 100f).coerceIn(0f, 100f)
    }
    // Otherwise the system setting on its 0..255 scale is used. Example: 128 / 255 * 100 ≈ 50.2. A
    // missing setting reads as raw 30 (about 11.8 percent), while an exception yields 30 percent.
    return try {
        (Settings.System.getInt(context.contentResolver, "screen_brightness", 30) / 255f * 100f)
            .coerceIn(0f, 100f)
    } catch (e: Exception) {
        30f
    }
}

private fun getMutableFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun readFlag(state: State<Boolean>): Boolean {
    return state.value
}

/**
 * Draws the 48 dp, full-width controller strip and passes 60.dp to content, wrapped in trace start
 * and end when tracing is active.
 */
@Suppress("UNCHECKED_CAST")
private fun animatedControllerArea(
    windowSizeClass: WDSWindowSizeClass,
    content: (Modifier, Dp, Composer, Int) -> Unit,
    scope: AnimatedVisibilityScope,
    composer: Composer,
    changed: Int
): Unit {
    if (isTraceInProgress()) {
        traceEventStart(
            -1391619301, changed, -1,
            "kr.co.garmelix.pooqV2.presentation.clip.ControllerFoundation.<anonymous>.<anonymous> (ClipPlayerScreen.kt:2651)"
        )
    }
    // Compact width and every other width class use separate replaceable groups with different
    // click handlers, though both build the same modifier.
    if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) {
        composer.startReplaceableGroup(1588812236)
        val modifier = Modifier.height(48.dp).fillMaxWidth()
        composer.startReplaceableGroup(1849434622)
        // The click lambda is created once and cached in the composer slot, so recompositions
        // reuse the same instance.
        var onClick = composer.rememberedValue()
        if (onClick === Composer.Empty) {
            onClick = { onCompactControllerAreaClick() }
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceableGroup()
        content(modifier.clickableWithNoEffect(onClick = onClick as () -> Unit), 60.dp, composer, 48)
        composer.endReplaceableGroup()
    } else {
        composer.startReplaceableGroup(1589186220)
        val modifier = Modifier.height(48.dp).fillMaxWidth()
        composer.startReplaceableGroup(1849434622)
        var onClick = composer.rememberedValue()
        if (onClick === Composer.Empty) {
            onClick = { onExpandedControllerAreaClick() }
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceableGroup()
        content(modifier.clickableWithNoEffect(onClick = onClick as () -> Unit), 60.dp, composer, 48)
        composer.endReplaceableGroup()
    }
    if (isTraceInProgress()) {
        traceEventEnd()
    }
    return Unit
}

private fun getTouchStartY(state: MutableFloatState): Float {
    return state.floatValue
}

fun currentStateBoolean(state: State<Boolean>): Boolean {
    return getStateBoolean(state)
}

/**
 * A null AudioManager reports 0.
 */
private fun getVolumePercent(manager: AudioManager?): Float {
    if (manager == null) {
        return 0f
    }
    // The music-stream maximum is forced to at least 1 to avoid dividing by zero. Example: volume
    // 7 of 15 gives about 46.7 percent.
    val maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).coerceAtLeast(1)
    return (manager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / maxVolume * 100f).coerceIn(0f, 100f)
}

private fun setMutableFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getClipControlType(state: State<ClipControlType>): ClipControlType {
    return state.value
}

private fun onCompactControllerAreaClick(): Unit {
    return Unit
}

private fun setTouchStartY(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

fun updateFlagState2(state: MutableState<Boolean>, value: Boolean) {
    setFlagState2(state, value)
}

/**
 * The index defaults to null and is handed to MetadataBuilder.create unchanged.
 */
private fun buildMetadataMap(type: ContentType, model: VodContentModel, index: Int? = null): Map<*, *> {
    return MetadataBuilder.create(type, model, index).build()
}

/**
 * Order of steps: changeQuality runs first and returns a callback, then playback is paused on the
 * controller and in the view model. The returned callback is left for the caller to run.
 */
private fun requestQualityChange(
    viewModel: ClipPlayerViewModel,
    content: VodContentModel,
    controller: MediaController,
    quality: String
): () -> Unit {
    val contentId = content.contentId
    // A null contentId is sent as an empty string.
    val onQualityChanged = viewModel.changeQuality(contentId ?: "", quality)
    controller.pause()
    viewModel.setPlaying(false)
    return onQualityChanged
}

private fun readFloatValue(state: State<Float>): Float {
    return state.value.toFloat()
}

private fun onExpandedControllerAreaClick(): Unit {
    return Unit
}

private fun getLastTouchX(state: MutableFloatState): Float {
    return state.floatValue
}

fun currentStateFlag(state: State<Boolean>): Boolean {
    return getStateFlag(state)
}

/**
 * Pauses the controller and records not-playing in the view model, so both agree.
 */
private fun pausePlayback(controller: MediaController, viewModel: ClipPlayerViewModel): Unit {
    controller.pause()
    viewModel.setPlaying(false)
    return Unit
}

private fun getPlaybackPosition(state: State<Long>): Long {
    return state.value.toLong()
}

/**
 * Re-invokes ControllerFoundation with the captured arguments, ORing changed with 1 before
 * updateChangedFlags.
 */
private fun recomposeControllerFoundation(
    modifier: Modifier,
    windowSizeClass: WDSWindowSizeClass,
    controller: MediaController,
    enabled: Boolean,
    title: String,
    model: VodContentModel,
    fullscreen: Boolean,
    titleContent: (Any?, Any?, Any?) -> Unit,
    topEndContent: (Any?, Any?, Any?) -> Unit,
    bottomContent: (Modifier, Dp, Composer, Int) -> Unit,
    centerContent: (Any?, Any?, Any?) -> Unit,
    viewModel: ClipPlayerViewModel,
    onClose: () -> Unit,
    onSeek: (Float) -> Unit,
    onSeekEnd: (Float) -> Unit,
    onQualityChange: (Float) -> Unit,
    onFullscreenChange: (Float) -> Unit,
    onControllerClick: () -> Unit,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: Composer,
    force: Int
): Unit {
    ControllerFoundation(
        modifier, windowSizeClass, controller, enabled, title, model, fullscreen, titleContent, topEndContent,
        bottomContent, centerContent, viewModel, onClose, onSeek, onSeekEnd, onQualityChange, onFullscreenChange,
        onControllerClick, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaults
    )
    return Unit
}

private fun setLastTouchX(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

fun updatePlayerState(state: MutableState<PlayerState>, playerState: PlayerState) {
    setPlayerState(state, playerState)
}

/**
 * Reads the scale type saved under the key "video_scale_type". ASPECT_FIT is returned both when
 * nothing is saved and when findByValue does not recognize the stored string.
 */
private fun getSavedScaleType(): ScaleType {
    val defaultType = ScaleType.ASPECT_FIT
    val savedType = ScaleType.findByValue(PrefMgr.getString("video_scale_type", defaultType.toString()))
    if (savedType == null) {
        return defaultType
    }
    return savedType
}

private fun readEnabledFlag(state: State<Boolean>): Boolean {
    return state.value
}

private fun getPlaybackDuration(state: State<Long>): Long {
    return state.value.toLong()
}

private fun readVisibleFlag(state: State<Boolean>): Boolean {
    return state.value
}
