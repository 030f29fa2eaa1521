/*
 * Shows an item in a row that can be swiped left to uncover a red delete button behind it. The
 * swipeable state has two anchors, 0 for the resting position and minus 80 dp for the open
 * position. The front box reads that state's offset when it is placed, so the content follows the
 * finger and then settles at one of the two anchors. The delete button passes its click to onClick
 * only while the state is at anchor 1.
 */
package kr.co.garmelix.pooqV2.presentation.download.component.common

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DownloadBaseAnimatedItemView(
    itemContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Anchor value 0 means closed and 1 means open, and the row starts closed.
    val swipeableState = rememberSwipeableState(0)
    // Converts the 80 dp button width to pixels at the current density, so the open anchor matches
    // the button width set below; at density 2.0 this gives 160 px.
    val buttonSizePx = with(LocalDensity.current) { 80.dp.toPx() }
    // Maps pixel offsets to states, and the negative offset slides the content left; with 160 px
    // the anchors are 0f to 0 and -160f to 1.
    val anchors = mapOf(0f to 0, -buttonSizePx to 1)
    val orientation = Orientation.Horizontal
    // IntrinsicSize.Min makes the fillMaxHeight children take the content's height. With a 0.3
    // threshold, a release past 30% of the gap (48 px of 160) settles at the next anchor.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .swipeable(
                state = swipeableState,
                anchors = anchors,
                orientation = orientation,
                thresholds = { _, _ -> FractionalThreshold(0.3f) }
            )
    ) {
        // Composed before the content box, so it is drawn underneath it at the right edge.
        Box(modifier = Modifier.align(Alignment.CenterEnd).background(Color(0xFFFF3B30))) {
            // Clicks made while the state is 0 are dropped, so onClick runs only once the row has
            // settled open.
            TextButton(
                onClick = {
                    if (swipeableState.currentValue == 0) {
                        // initial state. do nothing
                    } else {
                        // swiped
                        onClick()
                    }
                },
                modifier = Modifier
                    .width(80.dp)
                    .fillMaxHeight()
                    .align(Alignment.Center),
            ) {
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        }
        // Composed last, so it is drawn on top. It reads the offset inside the placement lambda,
        // so drag frames move it without recomposing.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
        ) {
            itemContent()
        }
    }
}
