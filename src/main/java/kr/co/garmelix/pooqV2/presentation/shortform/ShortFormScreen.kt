/*
 * Builds parts of a short-form video screen: a factory that creates a QuaraniaVideoView wired to a
 * controller, callbacks and a restriction listener; a seekable progress bar; small state
 * accessors; and a text helper. The progress bar turns progress and duration into a fill fraction
 * and draws a track, a fill and a knob, which appears only while playing. It reports its window
 * bounds to the caller. Tap and drag detectors run side by side, and both turn a touch x position
 * into a playback position. They call the seek callbacks in start, seek, end order. The callbacks
 * are read through updated-state holders so the long-lived gesture coroutine always sees current
 * values.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wavveplayer.player.RestrictionListener
import com.quarania.wavveplayer.player.QuaraniaVideoView
import com.quarania.wvuicomponent.resource.color.WDSColors
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

private val largeSize = 240.dp
private val borderWidth = 3.dp
private val cornerRadius2 = 16.dp
private val knobSize = 13.dp
/**
 * Together with barHeight these give the bar's touch area height: 10 dp above the visible line, 2
 * dp for the line and 1 dp below, so 13 dp in all.
 */
private val paddingSmallAlias = 10.dp
private val paddingMediumAlias = 1.dp
private val barHeight = 2.dp

private fun setupVideoView(
    controller: MediaController,
    callbacks: PlayerCallbacks,
    restrictionListener: RestrictionListener,
    context: Context,
): QuaraniaVideoView {
    // The cache, controller, video callback and restriction listener are all attached before the
    // view is returned, so callers get a fully wired view.
    return QuaraniaVideoView(context = context).apply {
        useMultiThumbnailCache()
        setMediaController(controller)
        setVideoCallback(callbacks)
        setRestrictionListener(restrictionListener)
    }
}

@Composable
private fun ShortFormProgressBar(
    progress: Long,
    duration: Long,
    isPlaying: Boolean,
    isDraggingEnabled: Boolean,
    onBoundsChanged: (Rect) -> Unit,
    onSeekStart: () -> Unit,
    onSeek: (Long) -> Unit,
    onSeekEnd: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Example: progress 30000 and duration 120000 give 0.25. Progress past the duration clamps to
    // 1. A zero or negative duration gives 0 and avoids dividing by zero.
    val fraction = if (duration > 0) {
        (progress.toFloat() / duration.toFloat()).coerceIn(0f, 1f)
    } else 0f

    // pointerInput(Unit) never restarts, so its lambdas would keep the first values they saw;
    // these holders let the gestures read the latest enabled flag, duration and callbacks.
    val draggingEnabledState = rememberUpdatedState(isDraggingEnabled)
    val durationState = rememberUpdatedState(duration)
    val onSeekStartState = rememberUpdatedState(onSeekStart)
    val onSeekState = rememberUpdatedState(onSeek)
    val onSeekEndState = rememberUpdatedState(onSeekEnd)

    // The touch area is taller than the drawn line, so touches just above the line still seek;
    // bounds are reported again on every layout pass.
    Box(
        modifier = modifier
            .height(paddingSmallAlias + barHeight + paddingMediumAlias)
            .onGloballyPositioned { coords ->
                onBoundsChanged(coords.boundsInWindow())
            }
            .pointerInput(Unit) {
                // Maps a horizontal touch position to a playback position within the duration.
                fun seekPosition(x: Float): Long {
                    // size is the touch area in pixels. Example: width 400, x 100 gives ratio
                    // 0.25, and with duration 120000 that is 30000. Touches outside the area clamp
                    // to 0 or to the full duration.
                    val ratio = (x / size.width).coerceIn(0f, 1f)
                    return (ratio * durationState.value.toFloat()).toLong()
                }

                // coroutineScope keeps pointerInput suspended while both launched detectors listen
                // at the same time.
                coroutineScope {
                    launch {
                        detectTapGestures(
                            onTap = { offset ->
                                if (draggingEnabledState.value) {
                                    // A tap sends one seek followed at once by an end, with no
                                    // start call.
                                    onSeekState.value(seekPosition(offset.x))
                                    onSeekEndState.value()
                                }
                            },
                        )
                    }

                    launch {
                        detectDragGestures(
                            onDragStart = { offset ->
                                if (draggingEnabledState.value) {
                                    // Start is sent before the first seek, so the caller always
                                    // sees start first.
                                    onSeekStartState.value()
                                    onSeekState.value(seekPosition(offset.x))
                                }
                            },
                            onDrag = { change, _ ->
                                if (draggingEnabledState.value) {
                                    // Consuming the move stops other pointer handlers from acting
                                    // on the same drag.
                                    change.consume()
                                    onSeekState.value(seekPosition(change.position.x))
                                }
                            },
                            onDragEnd = {
                                if (draggingEnabledState.value) {
                                    // Both end and cancel close the seek. If dragging was disabled
                                    // partway through a drag, no end is sent.
                                    onSeekEndState.value()
                                }
                            },
                            onDragCancel = {
                                if (draggingEnabledState.value) {
                                    onSeekEndState.value()
                                }
                            },
                        )
                    }
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .padding(top = paddingSmallAlias)
                .height(barHeight),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(borderWidth)
                    .clip(RoundedCornerShape(cornerRadius2))
                    .background(Color.White.copy(alpha = 0.2f)),
                contentAlignment = Alignment.TopStart,
            ) {
                // The fill covers the given fraction of the track and uses the primary color while
                // playing, white otherwise.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(fraction)
                        .fillMaxHeight()
                        .background(
                            if (isPlaying) WDSColors.primary_100 else Color.White,
                        ),
                )
            }

            if (isPlaying) {
                BoxWithConstraints(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Subtracting the knob width keeps the knob inside the bar at both ends.
                    // Example: maxWidth 300 dp and fraction 0.5 give 287 × 0.5 = 143.5 dp.
                    val knobOffsetX = (maxWidth - knobSize) * fraction
                    Box(
                        modifier = Modifier
                            .offset(x = knobOffsetX, y = 0.dp)
                            .size(knobSize)
                            .clip(CircleShape)
                            .background(Color.White),
                    )
                }
            }
        }
    }
}

/**
 * These thin accessors read or write Compose state; a read during composition subscribes that
 * composition to later changes.
 */
private fun isFlagSet(source: MutableState<Boolean>): Boolean {
    return source.value
}

private fun setProgress(target: MutableLongState, value: Long) {
    target.longValue = value
}

private fun readProgress(source: MutableLongState): Long {
    return source.longValue
}

/**
 * A U+200B is appended after every character, including the last, so "ab" becomes four characters.
 * That doubled length matches the builder's starting capacity. Empty input gives an empty string.
 * The zero-width spaces let text wrap between any two characters.
 */
private fun insertZeroWidthSpaces(text: String): String {
    return buildString(text.length * 2) {
        text.forEach { char ->
            append(char)
            append('\u200B')
        }
    }
}
