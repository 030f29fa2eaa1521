/*
 * Draws a rounded gray scrollbar thumb inside its own box, sizing and placing it from a
 * ScrollState's current offset and maximum and from the box's measured size, so it moves with the
 * scrolled column it is paired with.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview.component

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.quarania.wvuicomponent.resource.color.WDSColors

@Composable
fun ColumnScrollbar(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    width : Dp = 2.dp
) {
    // Reading the derived value during composition makes this composable recompose whenever the
    // scroll position or maximum changes.
    val scrollOffset = remember { derivedStateOf { scrollState.value } }
    val px = scrollOffset.value
    val dpOffset = with(LocalDensity.current) { px.toDp() }
    val maxState = remember { derivedStateOf { scrollState.maxValue } }
    val maxPx = maxState.value
    val maxDp = with(LocalDensity.current) { maxPx.toDp() }
    // Holds the box's measured pixel size, written by onSizeChanged; it starts at zero, so no
    // thumb is drawn until layout reports a size.
    val state = remember { mutableStateOf(IntSize.Zero) }
    val current = state.value
    Box(
        modifier = modifier.clip(RoundedCornerShape(width))
            .onSizeChanged { state.value = it },
        contentAlignment = Alignment.TopStart
    ) {
        // No thumb when the content does not scroll, because maxValue is then zero.
        if (current != IntSize.Zero && maxDp > 0.dp) {
            val wDp = with(LocalDensity.current) { current.width.toDp() }
            val hDp = with(LocalDensity.current) { current.height.toDp() }
            // Share of the whole scrollable content that is visible in the viewport
            val ratio = hDp.value / (maxDp.value + hDp.value)
            // Example: box height 100dp and max 300dp give ratio 0.25, so the thumb is 25dp tall,
            // and at offset 300dp it starts at 75dp, ending exactly at the bottom.
            val topOffset: Dp = dpOffset * ratio
            val barHeight: Dp = hDp * ratio
            // Top padding keeps the background out of the first topOffset of the height, so only
            // the barHeight part is painted.
            Spacer(
                modifier = Modifier
                    .width(wDp)
                    .height(barHeight + topOffset)
                    .padding(top = topOffset )
                    .background(WDSColors.gray_200, shape = RoundedCornerShape(width))
            )
        }
    }
}
