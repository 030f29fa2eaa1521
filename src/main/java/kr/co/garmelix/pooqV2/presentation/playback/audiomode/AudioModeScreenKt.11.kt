/*
 * Renders the audio-mode progress row: elapsed time, a seekable track drawn by progressBarContent,
 * and total time. The bar's fraction comes from one of three sources: the live finger position
 * while dragging, a pending seek target after a tap or drag ends, or the playback position
 * otherwise. Tap and drag handlers report the chosen millisecond position through
 * callbacks.onSeekTo. Two effects clear the pending target, either when playback reaches it or
 * after a timeout, so the bar does not snap back to the old position while a seek is in flight.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvuicomponent.resource.color.WDSColors
import kotlinx.coroutines.delay
import kotlin.math.abs
import kr.co.garmelix.pooqV2.R

object AudioModeScreenKt {
    // Audio mode progress bar: the time labels, the track, and the tap and drag seek handling.
    @Composable
    private fun AudioModeProgress(
        type: ContentType,
        positionMs: Long,
        durationMs: Long,
        callbacks: AudioModeCallbacks,
        modifier: Modifier = Modifier
    ) {
        // Elapsed fraction clamped to 0..1. A zero or negative duration yields 0 instead of
        // dividing by it. For example, 30000 of 120000 ms gives 0.25.
        val progress =
            if (durationMs > 0L) {
                (positionMs.toFloat() / durationMs).coerceIn(0f, 1f)
            } else {
                0f
            }
        val isDragging = remember { mutableStateOf(false) }
        // Pending seek target as a fraction. It is non-null from the end of a tap or drag until
        // playback reaches it or the timeout clears it.
        val dragOffset = remember { mutableStateOf<Float?>(null) }
        // Fraction under the finger during a drag. It is also written by taps and by the idle sync
        // effect below.
        val dragProgress = remember { mutableFloatStateOf(0f) }
        // Priority order: a live drag wins, then a pending target, then actual playback.
        val currentProgress = if (isDragging.value) {
            dragProgress.floatValue
        } else {
            dragOffset.value ?: progress
        }
        // QVOD content gets a resource color for the fill; every other type is white.
        val progressColor = if (type == ContentType.QVOD) {
            colorResource(R.color.dp_progress_quick_vod)
        } else {
            Color.White
        }
        // While idle, dragProgress follows playback, so a cancelled drag or the next gesture
        // starts from the real position.
        LaunchedEffect(progress) {
            if (!isDragging.value) {
                dragProgress.floatValue = progress
            }
        }
        // Clear the pending seek target once playback has come within a second of it.
        LaunchedEffect(progress, dragOffset.value, durationMs) {
            val targetProgress = dragOffset.value
            if (targetProgress != null) {
                // Without a valid duration the target can never be matched, so it is dropped at
                // once.
                if (durationMs <= 0L) {
                    dragOffset.value = null
                } else if (abs(durationMs * targetProgress - durationMs * progress) <= 1000f) {
                    dragOffset.value = null
                }
            }
        }
        // Drop a pending seek target that playback did not reach in time.
        LaunchedEffect(dragOffset.value) {
            if (dragOffset.value != null) {
                // The effect is keyed on dragOffset, so each new target restarts and gets its own
                // 1200 ms window.
                delay(1200L)
                dragOffset.value = null
            }
        }

        Row(
            modifier = modifier,
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                modifier = Modifier.padding(bottom = 1.dp),
                text = formatPlaybackTime(positionMs.coerceAtLeast(0L)),
                style = TextStyle(
                    color = WDSColors.wh_trans_70,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Start,
                    lineHeight = 18.sp
                )
            )
            Spacer(Modifier.width(10.dp))
            BoxWithConstraints(
                modifier = Modifier
                    .weight(1f)
                    .height(18.dp)
                    .pointerInput(durationMs) {
                        // Without a duration no tap handler is installed. Because pointerInput is
                        // keyed on durationMs, the handler is installed once a duration arrives.
                        if (durationMs <= 0L) return@pointerInput
                        detectTapGestures { offset ->
                            val value = (offset.x / size.width).coerceIn(0f, 1f)
                            dragProgress.floatValue = value
                            dragOffset.value = value
                            callbacks.onSeekTo((durationMs * value).toLong())
                        }
                    }
                    .pointerInput(durationMs) {
                        if (durationMs <= 0L) return@pointerInput
                        // A drag start clears any pending target so the bar follows the finger. At
                        // the end, the target is set before isDragging goes false, so the
                        // displayed value stays the same instead of flashing the old position. A
                        // cancel restores actual progress.
                        detectDragGestures(
                            onDragStart = { offset ->
                                isDragging.value = true
                                dragOffset.value = null
                                dragProgress.floatValue = (offset.x / size.width).coerceIn(0f, 1f)
                            },
                            onDragEnd = {
                                dragOffset.value = dragProgress.floatValue
                                callbacks.onSeekTo((durationMs * dragProgress.floatValue).toLong())
                                isDragging.value = false
                            },
                            onDragCancel = {
                                isDragging.value = false
                                dragOffset.value = null
                                dragProgress.floatValue = progress
                            }
                        ) { change, _ ->
                            change.consume()
                            // The fraction is clamped, so dragging past either end pins the seek
                            // to 0 or durationMs.
                            dragProgress.floatValue = (change.position.x / size.width).coerceIn(0f, 1f)
                        }
                    },
                contentAlignment = Alignment.CenterStart,
            ) {
                // The current fraction, the dragging state and the BoxWithConstraints scope are
                // passed so the track can size itself to the measured width.
                progressBarContent(currentProgress, durationMs, isDragging, progressColor, this)
            }
            Spacer(Modifier.width(10.dp))
            Text(
                modifier = Modifier.padding(bottom = 1.dp),
                text = formatPlaybackTime(durationMs),
                style = TextStyle(
                    color = WDSColors.wh_trans_70,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.End,
                    lineHeight = 18.sp
                )
            )
        }
    }
}
