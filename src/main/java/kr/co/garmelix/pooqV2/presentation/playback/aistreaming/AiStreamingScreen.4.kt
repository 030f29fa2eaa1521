/*
 * Draws a thin playback seek bar: a Slider with transparent built-in tracks, a custom white track,
 * and a time label above the thumb while dragging. The playback position becomes a 0..1 fraction.
 * During a drag, a local fraction overrides it, and on release that fraction is turned back into
 * milliseconds for onSeekTo. onSeekingChanged reports true on each drag step and false on release
 * or disposal. A custom Layout sizes the slider and places the label using the measured track
 * width.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiStreamingSeekBar(
    positionMs: Long,
    durationMs: Long,
    onSeekTo: (Long) -> Unit,
    onSeekingChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    withGap: Boolean = false,
) {
    // -1 means no drag is in progress. Any value from 0 to 1 is the dragged fraction and takes
    // precedence over the playback position.
    val dragFraction = remember { mutableFloatStateOf(-1f) }

    val onOnSeekingChanged by rememberUpdatedState(onSeekingChanged)
    // Runs once. On leaving composition it reports false through the latest callback, so the
    // caller is not left in a seeking state if the bar disappears mid-drag.
    DisposableEffect(Unit) {
        onDispose {
            onOnSeekingChanged(false)
        }
    }

    // For example, 30000 of 120000 ms gives 0.25. A non-positive duration gives 0, and a position
    // past the end is clamped to 1.
    val currentFraction = (if (durationMs > 0) positionMs.toFloat() / durationMs else 0f).coerceIn(0f, 1f)
    val fraction = dragFraction.floatValue.let { if (it >= 0f) it else currentFraction }

    // Track width as reported by onSizeChanged. It stays 0 until the track is measured, and until
    // then the full slider width is used.
    val labelWidth = remember { mutableIntStateOf(0) }
    Layout(
        modifier = modifier.height(6.dp),
        // Widens the slider by the gap on both sides and places the time label above the thumb.
        measurePolicy = remember(withGap, fraction) {
            // Keyed on fraction because the lambda captures it, so each change produces a new
            // policy and the label is laid out again.
            MeasurePolicy { measurables, constraints ->
                val l10 = if (withGap) 10.dp.roundToPx() else 0
                // The slider is measured twice the gap wider, the reported width subtracts that
                // again, and it is placed at minus the gap, so it overhangs both edges.
                val sliderPlaceable = measurables.first().measure(
                    constraints.copy(
                        minWidth = constraints.minWidth + l10 * 2,
                        maxWidth = constraints.maxWidth + l10 * 2,
                    )
                )
                // The label is present only while dragging. Its minimums and height cap are
                // dropped so it keeps its natural size instead of being squeezed into the 6dp bar.
                val labelPlaceable = measurables.getOrNull(1)?.measure(
                    constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Int.MAX_VALUE)
                )
                val effectiveWidth = labelWidth.intValue.takeIf { it > 0 } ?: sliderPlaceable.width
                // Maps track coordinates to layout coordinates. For example, a 320 px slider with
                // a 300 px track and a 10 px gap gives (320 - 300) / 2 - 10 = 0.
                val offset = (sliderPlaceable.width - effectiveWidth) / 2f - l10
                layout(sliderPlaceable.width - l10 * 2, sliderPlaceable.height) {
                    sliderPlaceable.placeRelative(-l10, 0)
                    labelPlaceable?.let {
                        val scrubberOffsetX = effectiveWidth * fraction - it.width / 2f
                        // Centres the label on the thumb but keeps it inside the track. With a 300
                        // px track, fraction 0.5 and a 60 px label this gives 150 - 30 = 120,
                        // which lies within 0..240.
                        val lx = scrubberOffsetX.coerceIn(0f, (effectiveWidth - it.width).coerceAtLeast(0).toFloat())
                        // The label's bottom sits 14dp above the bar's centre, outside the 6dp
                        // layout height.
                        val ly = sliderPlaceable.height / 2f - 10.dp.toPx() - 4.dp.toPx() - it.height
                        it.placeRelative((lx + offset).roundToInt(), ly.roundToInt())
                    }
                }
            }
        },
        content = {
            Slider(
                value = fraction,
                onValueChange = { dragFraction.floatValue = it; onSeekingChanged(true) },
                modifier = Modifier.fillMaxSize(),
                enabled = durationMs > 0,
                valueRange = 0f..1f,
                onValueChangeFinished = {
                    if (durationMs > 0) onSeekTo((dragFraction.floatValue * durationMs).toLong())
                    dragFraction.floatValue = -1f
                    onSeekingChanged(false)
                },
                colors = SliderDefaults.colors(
                    thumbColor = Color.White,
                    activeTrackColor = Color.Transparent,
                    inactiveTrackColor = Color.Transparent,
                ),
                track = {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(4.dp)
                            .onSizeChanged { size -> labelWidth.intValue = size.width }
                            .background(Color.White.copy(alpha = 0.3f))
                    ) {
                        // The filled part of the track follows the same fraction as the thumb,
                        // including during a drag.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(fraction)
                                .fillMaxHeight()
                                .background(Color.White)
                        )
                    }
                }
            )
            if (dragFraction.floatValue >= 0f && durationMs > 0) {
                // The time under the finger rather than the playback position. For example, 0.5 of
                // 120000 ms gives 60000.
                val previewMs = (dragFraction.floatValue * durationMs).toLong()
                Text(
                    text = formatTime(previewMs),
                    modifier = Modifier
                        .background(Color.Black, RoundedCornerShape(4.dp))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    maxLines = 1,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 18.sp,
                    )
                )
            }
        }
    )
}
