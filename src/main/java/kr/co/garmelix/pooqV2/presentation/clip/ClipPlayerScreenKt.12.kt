/*
 * Turns raw touch events on a full-screen Box into player gestures: single taps, left or right
 * double taps, vertical swipes for volume or brightness, horizontal seek drags and pinch scaling.
 * Each event goes to a GestureDetector (skipped while a scale is in progress) and a
 * ScaleGestureDetector, then through a hand-written state machine keyed on the masked action. Both
 * paths share remembered state: drag origin, last position, layout size, dragging and pinching
 * flags, and a pending tap Runnable. ACTION_DOWN resets most of it. Callbacks and flags are read
 * through rememberUpdatedState, so detectors created once still call the latest lambdas.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewConfiguration
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import kotlin.math.abs

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun FullscreenGestureLayer(
    modifier: Modifier = Modifier,
    isPinchToZoomEnabled: Boolean,
    isVideoDoubleTapEnabled: Boolean,
    onSingleTapCallback: () -> Unit,
    onDoubleTapLeftCallback: () -> Unit,
    onDoubleTapRightCallback: () -> Unit,
    onVolumeSwipeUpdateCallback: (Float) -> Unit,
    onBrightnessSwipeUpdateCallback: (Float) -> Unit,
    onSeekDragCallback: (Float, Float) -> Unit,
    onSeekDragEndCallback: (Float, Float) -> Unit,
    onPinchStartCallback: () -> Unit,
    onPinchUpdateCallback: (Float) -> Unit,
    onPinchEndCallback: (Float) -> Unit
) {
    val context = LocalContext.current
    // Computed once per composition lifetime; a move must exceed this many pixels on either axis
    // before a drag mode is chosen.
    val touchSlop = remember {
        ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    }
    // The detectors and their listeners are remembered once, so they read flags and callbacks
    // through these delegates to get the values from the latest recomposition rather than the
    // first.
    val currentIsPinchToZoomEnabled by rememberUpdatedState(isPinchToZoomEnabled)
    val currentIsVideoDoubleTapEnabled by rememberUpdatedState(isVideoDoubleTapEnabled)
    val currentOnPinchUpdate by rememberUpdatedState(onPinchUpdateCallback)
    val currentOnPinchEnd by rememberUpdatedState(onPinchEndCallback)
    val currentOnSingleTap by rememberUpdatedState(onSingleTapCallback)
    val currentOnDoubleTapLeft by rememberUpdatedState(onDoubleTapLeftCallback)
    val currentOnDoubleTapRight by rememberUpdatedState(onDoubleTapRightCallback)
    val currentOnVolumeSwipeUpdate by rememberUpdatedState(onVolumeSwipeUpdateCallback)
    val currentOnBrightnessSwipeUpdate by rememberUpdatedState(onBrightnessSwipeUpdateCallback)
    val currentOnSeekDrag by rememberUpdatedState(onSeekDragCallback)
    val currentOnSeekDragEnd by rememberUpdatedState(onSeekDragEndCallback)
    val currentOnPinchStart by rememberUpdatedState(onPinchStartCallback)

    // The drag origin is fixed at ACTION_DOWN and is used both to choose the mode and for seek
    // offsets. lastDragX and lastDragY hold the previous move, so volume and brightness receive
    // per-event increments.
    val dragStartX = remember { mutableFloatStateOf(0f) }
    val dragStartY = remember { mutableFloatStateOf(0f) }
    val lastDragX = remember { mutableFloatStateOf(0f) }
    val lastDragY = remember { mutableFloatStateOf(0f) }
    // Filled by onSizeChanged and 0 until the first layout. While it is 0, deltaY is 0 and the
    // double-tap split sends every tap to the right side.
    val layoutWidth = remember { mutableFloatStateOf(0f) }
    val layoutHeight = remember { mutableFloatStateOf(0f) }
    val isDragging = remember { mutableStateOf(false) }
    val isPinching = remember { mutableStateOf(false) }
    val dragMode = remember { mutableStateOf(DragOverlayKind.NONE) }
    val mainHandler = remember { Handler(Looper.getMainLooper()) }
    val pendingTap = remember { mutableStateOf<Runnable?>(null) }

    // Removes a still-pending single tap when the layer leaves composition, so its callback cannot
    // run afterwards.
    DisposableEffect(Unit) {
        onDispose {
            pendingTap.value?.let(mainHandler::removeCallbacks)
            pendingTap.value = null
        }
    }

    val gestureDetector = remember {
        GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                // Single taps wait for the double-tap timeout so that a double tap can cancel them.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // A tap that ends a drag or pinch is ignored. An earlier pending tap is
                    // cancelled, so only the newest one is posted.
                    if (!isDragging.value && !isPinching.value) {
                        pendingTap.value?.let(mainHandler::removeCallbacks)
                        val r = Runnable {
                            pendingTap.value = null
                            currentOnSingleTap()
                        }
                        pendingTap.value = r
                        mainHandler.postDelayed(
                            r,
                            ViewConfiguration.getDoubleTapTimeout().toLong()
                        )
                    }
                    return true
                }

                // The delayed single tap is cancelled first, so a double tap yields only a side
                // callback. When double tap is disabled, the pending tap is still dropped and
                // false is returned. For example, with width 1080 and x 400, 400 < 540 calls the
                // left callback.
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    pendingTap.value?.let(mainHandler::removeCallbacks)
                    pendingTap.value = null
                    if (!currentIsVideoDoubleTapEnabled) return false
                    val w = layoutWidth.floatValue
                    if (e.x < w / 2f) {
                        currentOnDoubleTapLeft()
                    } else {
                        currentOnDoubleTapRight()
                    }
                    return true
                }

                // Claiming the down event keeps the detector receiving the rest of the sequence,
                // which it needs to recognise taps.
                override fun onDown(e: MotionEvent): Boolean = true
            },
        )
    }
    val scaleGestureDetector = remember {
        ScaleGestureDetector(
            context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                // Running product of per-event scale factors, clamped to 0.5..2 at each step. For
                // example, factors 1.5 then 1.5 give 2.25, which is stored as 2.
                private var scaleFactorAccum = 1f
                private var scaling = false

                // Resets the accumulator and reports the start. The return value lets the detector
                // continue only when pinch zoom is enabled.
                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    scaling = currentIsPinchToZoomEnabled
                    scaleFactorAccum = 1f
                    currentOnPinchStart()
                    return scaling
                }

                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // The flag is rechecked on every step because it can change mid-gesture
                    // through rememberUpdatedState.
                    if (!scaling || !currentIsPinchToZoomEnabled) return false
                    scaleFactorAccum = (scaleFactorAccum * detector.scaleFactor).coerceIn(0.5f, 2f)
                    currentOnPinchUpdate(scaleFactorAccum)
                    return true
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    if (scaling && currentIsPinchToZoomEnabled) {
                        // The end value is reported only if scaling actually ran. The state is
                        // then reset for the next pinch.
                        currentOnPinchEnd(scaleFactorAccum.coerceIn(0.5f, 2f))
                    }
                    scaling = false
                    scaleFactorAccum = 1f
                }
            },
        )
    }

    Box(
        modifier = modifier.onSizeChanged { size ->
            layoutWidth.floatValue = size.width.toFloat()
            layoutHeight.floatValue = size.height.toFloat()
        }.pointerInteropFilter { event ->
            if (!scaleGestureDetector.isInProgress) {
                gestureDetector.onTouchEvent(event)
            }
            scaleGestureDetector.onTouchEvent(event)
            val width = layoutWidth.floatValue
            val height = layoutHeight.floatValue

            when (event.actionMasked) {
                // A new gesture clears all flags and the mode, and records the finger position as
                // both origin and last position.
                MotionEvent.ACTION_DOWN -> {
                    isDragging.value = false
                    isPinching.value = false
                    dragMode.value = DragOverlayKind.NONE
                    dragStartX.floatValue = event.x
                    dragStartY.floatValue = event.y
                    lastDragX.floatValue = event.x
                    lastDragY.floatValue = event.y
                    true
                }

                // A second finger switches to pinching. The flag stays set until UP or CANCEL, so
                // later moves in this sequence are ignored even after one finger lifts.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    if (currentIsPinchToZoomEnabled) {
                        isPinching.value = true
                        dragMode.value = DragOverlayKind.NONE
                        currentOnPinchStart()
                    }
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    if (isPinching.value || event.pointerCount > 1) {
                        return@pointerInteropFilter true
                    }
                    val dx = event.x - dragStartX.floatValue
                    val dy = event.y - dragStartY.floatValue
                    // The mode is chosen once per gesture. Horizontal dominance selects seek;
                    // otherwise the side of the starting point picks volume or brightness. For
                    // example, with width 1080, start x 800, dx 5, dy -40 and slop 16, the result
                    // is VOLUME.
                    if (dragMode.value == DragOverlayKind.NONE) {
                        if (abs(dx) < touchSlop && abs(dy) < touchSlop) {
                            return@pointerInteropFilter true
                        }
                        isDragging.value = true
                        dragMode.value = when {
                            abs(dx) > abs(dy) -> DragOverlayKind.SEEK
                            dragStartX.floatValue > width / 2f -> DragOverlayKind.VOLUME
                            else -> DragOverlayKind.BRIGHTNESS
                        }
                    }
                    // Positive when the finger moves up, as a fraction of height. For example,
                    // height 2000 with last y 1000 and current y 980 gives 0.01.
                    val deltaY = if (height > 0f) (lastDragY.floatValue - event.y) / height else 0f
                    when (dragMode.value) {
                        // Seek receives the total horizontal offset from the drag origin, not the
                        // per-event increment.
                        DragOverlayKind.SEEK -> currentOnSeekDrag(dx, width)
                        DragOverlayKind.VOLUME -> currentOnVolumeSwipeUpdate(deltaY)
                        DragOverlayKind.BRIGHTNESS -> currentOnBrightnessSwipeUpdate(deltaY)
                        else -> Unit
                    }
                    lastDragX.floatValue = event.x
                    lastDragY.floatValue = event.y
                    true
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                    -> {
                    // The final seek offset uses the last recorded move position, not the
                    // coordinates of this UP or CANCEL event.
                    if (dragMode.value == DragOverlayKind.SEEK) {
                        currentOnSeekDragEnd(lastDragX.floatValue - dragStartX.floatValue, width)
                    }
                    dragMode.value = DragOverlayKind.NONE
                    isDragging.value = false
                    // Clearing the flags here means a tap in the next gesture is not mistaken for
                    // the end of a drag or pinch.
                    isPinching.value = false
                    true
                }

                else -> true
            }
        },
    )
}
