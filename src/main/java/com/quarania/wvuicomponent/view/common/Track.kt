/*
 * Draws a horizontal progress bar: a rounded background strip filled from the left in proportion
 * to value over max, with an optional white circular thumb at the end of the fill. The inner strip
 * writes its measured pixel size into state, and the next composition uses that size to compute
 * the fill width. Focus is tracked on the outer box through the supplied FocusRequester, and the
 * thumb appears only when thumbSize is nonzero and that box is focused.
 */
package com.quarania.wvuicomponent.view.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

@Composable
fun Track(
    modifier: Modifier = Modifier,
    thumbSize: Dp = 0.dp,
    height: Dp,
    focusRequester: FocusRequester = FocusRequester(),
    focusable: Boolean = false,
    backgroundColor: Color,
    progressColor: Color,
    value: Float, max: Float
) {
    // Starts at zero, so the first composition draws an empty fill until onSizeChanged reports the
    // real width and triggers recomposition.
    var sizeState by remember { mutableStateOf(IntSize.Zero) }
    var isFocused by remember { mutableStateOf(false) }

    // onFocusChanged sits before focusable so it observes the focus state of the node that
    // focusable adds.
    Box(modifier
        .focusRequester(focusRequester)
        .onFocusChanged { isFocused = it.isFocused }
        .focusable(focusable)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .background(backgroundColor, RoundedCornerShape(4.dp))
                .onSizeChanged { sizeState = it },
        ) {
            val density = LocalDensity.current
            // Example: a 400px track with value 25 and max 100 gives a 100px fill, converted to
            // dp. If max is zero or negative, the fill is zero and no division happens. The value
            // is not clamped.
            val progressWidthDp = if (max > 0) {
                with(density) { (sizeState.width * value / max).toDp() }
            } else {
                0.dp
            }

            Box(
                modifier = Modifier
                    .width(progressWidthDp)
                    .fillMaxHeight()
                    .background(progressColor, RoundedCornerShape(4.dp))
            )

            // The thumb is only drawn while the track has focus
            if (thumbSize != 0.dp) {
                if (isFocused) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .offset(x = progressWidthDp - (thumbSize / 2))
                    ) {
                        Canvas(modifier = Modifier.size(thumbSize)) {
                            // A radius of half the canvas size in pixels makes the circle fill the
                            // whole canvas.
                            drawCircle(color = Color.White, radius = thumbSize.toPx() / 2)
                        }
                    }
                }
            }
        }
    }
}
