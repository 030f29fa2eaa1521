/*
 * Draws a media seek bar with elapsed and total time labels above a Slider that spans the
 * duration, plus a rounded time bubble that appears only while the user drags. Dragging stores the
 * slider value in trackingInUser. That value shows the bubble, is passed to onValueChangeFinished,
 * and is then reset to -1. Sizes measured in onSizeChanged callbacks (full width, slider width,
 * bubble width) feed the bubble's pixel offset, so its position depends on those measurements
 * having run. The private scale helpers map a value from one range into another, clamped to the
 * target range.
 */
package com.quarania.wvuicomponent.view.common.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.formatHourMinSec

@Composable
fun ContentProgressView(
    modifier: Modifier,
    currentPositionInMillis: Float,
    durationInMillis: Float,
    trackColor: Color = WDSColors.primary_100_0d7,
    style: TextStyle?,
    textStyle: TextStyle,
    onValueChange: (newValue: Float) -> Unit,
    onValueChangeFinished: (Float) -> Unit,
) {
    // -1 means no drag is in progress; any other value is the dragged position in milliseconds.
    val trackingInUser = remember { mutableFloatStateOf(-1f) }

    // Pixel distance the thumb centre can travel: the slider's constraint width minus one thumb
    // width.
    val maxWidth = remember { mutableFloatStateOf(0f) }
    val sliderWidth = remember { mutableIntStateOf(0) }
    val fullWidth = remember { mutableFloatStateOf(0f) }

    // X position in pixels of the thumb centre at value 0, measured from the left edge of the
    // full-width column.
    val startOffset = remember { mutableFloatStateOf(0f) }
    val density = LocalDensity.current
    // Thumb width in pixels, used for both the travel distance and the start offset; at density 2
    // it is 40.
    val thumbSize = with(density) { 20.dp.toPx() }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Box(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(fraction = 0.5f)
                .onSizeChanged {
                    fullWidth.floatValue = it.width.toFloat()
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The bubble is drawn only during a drag and only when a style is supplied; otherwise
            // this Box stays empty.
            if (trackingInUser.floatValue == -1f || style == null) {

            } else {
                // Converts the dragged time to a pixel distance along the track; for example,
                // 30000 of 60000 ms with maxWidth 800 gives 400.
                val newOffset = scale(
                    0f,
                    durationInMillis,
                    trackingInUser.floatValue,
                    0f,
                    maxWidth.floatValue,
                )
                Box(
                    modifier = Modifier
                        .offset {
                            // Subtracting half the bubble's width centres it on the thumb; for
                            // example, 140 + 400 - 50 = 490 for a bubble 100 px wide.
                            IntOffset(
                                startOffset.floatValue.toInt() + (newOffset.toInt() - (sliderWidth.intValue / 2)),
                                0
                            )
                        }
                        .onSizeChanged {
                            // Holds 0 until the bubble has been measured once, so centring uses
                            // the real width only after that layout.
                            sliderWidth.intValue = it.width
                        }
                        .background(WDSColors.white_tv, RoundedCornerShape(12.dp))
                        .padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = formatHourMinSec(millis = trackingInUser.floatValue),
                        modifier = Modifier,
                        style = style
                    )
                }
            }

        }

        Box(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(), contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = formatHourMinSec(millis = currentPositionInMillis),
                    modifier = Modifier,
                    style = textStyle
                )
                Text(
                    text = formatHourMinSec(millis = durationInMillis),
                    modifier = Modifier,
                    style = textStyle
                )
            }
        }

        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 120.dp)
                .height(6.dp)
        ) {
            // Set on every composition from the width left after the 120dp side padding.
            maxWidth.floatValue = constraints.maxWidth - thumbSize
            // A zero duration gives the single-point range 0..0.
            val range: ClosedFloatingPointRange<Float> = 0f..durationInMillis
            val seekBarColors = SliderDefaults.colors(
                thumbColor = Color.White,
                activeTrackColor = trackColor, // 재생된 seek bar 컬러
                inactiveTrackColor = WDSColors.wh_trans_20
            )

            // The thumb follows currentPositionInMillis, so it moves only when the caller feeds
            // back new positions; the finished callback receives the last dragged value before the
            // bubble is hidden.
            Slider(
                value = currentPositionInMillis,
                onValueChange = {
                    trackingInUser.floatValue = it
                    onValueChange(it)
                },
                modifier = Modifier
                    .fillMaxSize()
                    .onSizeChanged {
                        // Half the space outside the slider plus half a thumb; for example, (1000
                        // - 760) / 2 + 20 = 140.
                        startOffset.floatValue = (fullWidth.floatValue - it.width) / 2 + thumbSize / 2
                    },
                valueRange = range,
                onValueChangeFinished = {
                    onValueChangeFinished(trackingInUser.floatValue)
                    trackingInUser.floatValue = -1f
                },
                colors = seekBarColors
            )

        }
    }
}

/**
 * Returns where pos lies within a..b, clamped to 0..1. A zero-length range returns 0 instead of
 * dividing by zero.
 */
private fun calculateFraction(a: Float, b: Float, pos: Float) =
    (if (b - a == 0f) 0f else (pos - a).div(b - a)).coerceIn(0f, 1f)
/**
 * Linear interpolation; for example, fraction 0.25 between 0 and 800 gives 200.
 */
private fun lerp(start: Float, stop: Float, fraction: Float) =
    ((1 - fraction) * start) + (fraction * stop)

/**
 * Maps pos1 from a1..b1 into a2..b2; values outside the source range stick to the target range's
 * ends.
 */
private fun scale(
    a1: Float, b1: Float,
    pos1: Float,
    a2: Float, b2: Float
): Float = lerp(a2, b2, calculateFraction(a1, b1, pos1))
/**
 * Maps each end of the range on its own with the single-value overload.
 */
private fun scale(
    a1: Float, b1: Float,
    pos1: ClosedFloatingPointRange<Float>,
    a2: Float, b2: Float
): ClosedFloatingPointRange<Float> =
    scale(a1, b1, pos1.start, a2, b2)..scale(a1, b1, pos1.endInclusive, a2, b2)
