/*
 * Draws a vertical scroll indicator for a ScrollState, LazyListState or LazyGridState: an up
 * arrow, a rounded track with a thumb, and a down arrow, shown only while the content can scroll.
 * Each public IndicatorBar overload subtracts the two 76dp arrows and two 8dp spacers from the
 * given height. It then passes its state to the matching private ScrollTrack and arrow overloads.
 * ScrollTrack estimates the total content height and the scrolled distance, measures its own track
 * through onSizeChanged, and scales both onto the track. Arrow taps animate the same state by a
 * fixed pixel step, and the thumb follows through recomposition.
 */
package com.quarania.wvuicomponent.view.automotive

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Distance of one arrow tap in pixels, the unit animateScrollBy takes; up arrows pass the negative
 * value.
 */
private const val SCROLL_VALUE = 350f

/**
 * ScrollState overload, with the arrows stacked from the top of the column.
 */
@SuppressLint("CoroutineCreationDuringComposition", "UnrememberedMutableState")
@Composable
fun IndicatorBar(
    modifier: Modifier,
    indicatorHeight: Dp,
    scrollState: ScrollState
) {
    // When the content cannot scroll in either direction, nothing is laid out, so content that
    // fits shows no bar.
    if (scrollState.canScrollBackward || scrollState.canScrollForward) {
        BoxWithConstraints(modifier) {
            val density = LocalDensity.current
            // The track gets what the two 76dp arrows and two 8dp spacers leave, so 168dp less
            // than indicatorHeight; 600dp gives a 432dp track.
            val trackHeight = indicatorHeight - 76.dp * 2 - 8.dp * 2
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                UpArrowIndicator(Modifier.size(76.dp), scrollState)
                Spacer(Modifier.height(8.dp))
                // The BoxWithConstraints max height goes in as the viewport height used to size
                // the thumb; the track's own height comes from the modifier.
                ScrollTrack(
                    this@BoxWithConstraints.maxHeight,
                    Modifier
                        .width(6.dp)
                        .height(trackHeight),
                    scrollState
                )
                Spacer(Modifier.height(8.dp))
                DownArrowIndicator(Modifier.size(76.dp), scrollState)
            }
        }
    }
}

/**
 * LazyListState overload; maxCount, when set, replaces the list's own item count in the track
 * maths.
 */
@SuppressLint("CoroutineCreationDuringComposition", "UnrememberedMutableState")
@Composable
fun IndicatorBar(
    modifier: Modifier,
    indicatorHeight: Dp,
    maxCount: Int? = null,
    listState: LazyListState,
) {
    if (listState.canScrollBackward || listState.canScrollForward) {
        BoxWithConstraints(modifier) {
            val density = LocalDensity.current
            val trackHeight = indicatorHeight - 76.dp * 2 - 8.dp * 2
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                UpArrowIndicator(Modifier.size(76.dp), listState)
                Spacer(Modifier.height(8.dp))
                ScrollTrack(
                    this@BoxWithConstraints.maxHeight,
                    Modifier
                        .width(6.dp)
                        .height(trackHeight),
                    maxCount,
                    listState
                )
                Spacer(Modifier.height(8.dp))
                DownArrowIndicator(Modifier.size(76.dp), listState)
            }
        }
    }
}

/**
 * LazyGridState overload; columnSize turns item indices and counts into rows for the track maths.
 */
@SuppressLint("CoroutineCreationDuringComposition", "UnrememberedMutableState")
@Composable
fun IndicatorBar(
    modifier: Modifier,
    indicatorHeight: Dp,
    columnSize: Int,
    maxCount: Int? = null,
    gridState: LazyGridState,
) {
    if (gridState.canScrollBackward || gridState.canScrollForward) {
        BoxWithConstraints(modifier) {
            val density = LocalDensity.current
            val trackHeight = indicatorHeight - 76.dp * 2 - 8.dp * 2
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                UpArrowIndicator(Modifier.size(76.dp), gridState)
                Spacer(Modifier.height(8.dp))
                ScrollTrack(
                    this@BoxWithConstraints.maxHeight,
                    Modifier
                        .width(6.dp)
                        .height(trackHeight),
                    columnSize,
                    maxCount,
                    gridState
                )
                Spacer(Modifier.height(8.dp))
                DownArrowIndicator(Modifier.size(76.dp), gridState)
            }
        }
    }
}

/**
 * List track. It assumes every item has the height of the last visible one, so content height is
 * itemSize × count. The scrolled distance is itemSize × firstVisibleItemIndex plus the first
 * item's pixel offset. Both are scaled by track height divided by content height.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun ScrollTrack(
    maxHeight: Dp,
    modifier: Modifier = Modifier,
    maxCount: Int?,
    listState: LazyListState,
) {
    val density = LocalDensity.current
    // These derivedStateOf reads of the list state make recomposition follow layout and scroll
    // changes.
    val listLayoutInfo by remember {
        derivedStateOf {
            listState.layoutInfo
        }
    }
    val firstVisibleItemIndex by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex
        }
    }
    val firstVisibleItemScrollOffset by remember {
        derivedStateOf {
            listState.firstVisibleItemScrollOffset
        }
    }
    val totalItemsCount = maxCount ?: listLayoutInfo.totalItemsCount
    // Last visible item's size, converted from pixels to dp; 0dp when no item is visible.
    val itemSize = listLayoutInfo.visibleItemsInfo.lastOrNull()?.size?.let {
        with(density) { it.toDp() }
    } ?: 0.dp
    val viewportHeight = with(density) { listLayoutInfo.viewportSize.height.toDp() }
    val scrollOffset = with(density) { firstVisibleItemScrollOffset.toDp() }

    // Scrollable range, which is content height minus the viewport. For example, 20 items of 100dp
    // in a 500dp viewport give 2000 - 500 = 1500dp.
    val totalItemSize = (itemSize * totalItemsCount - viewportHeight)
    // Estimated distance scrolled from the top; index 3 with a 40dp offset gives 3 × 100 + 40 =
    // 340dp.
    val indicatorPositionOffset =
        (itemSize * firstVisibleItemIndex + (scrollOffset))

    // Track size in pixels, filled in by onSizeChanged. It is zero until the first layout, which
    // keeps the thumb hidden on the first frame; the update then triggers recomposition.
    val indicatorSize = remember {
        mutableStateOf(IntSize.Zero)
    }

    Box(
        modifier = modifier
            .background(Color(0x0AFFFFFF), RoundedCornerShape(16.dp))
            .onSizeChanged {
                indicatorSize.value = it
            }
    ) {
        // The thumb is drawn only after the track has been measured and there is at least one item
        // to scale by.
        if (indicatorSize.value.height > 0 && totalItemsCount > 0) {
            val indicatorHeight = with(density) { indicatorSize.value.height.toDp() }
            // Viewport plus range equals the whole content height, so the ratio maps content dp to
            // track dp. For example, 432dp / 2000dp = 0.216, which gives an offset of 340 × 0.216
            // = 73.44dp.
            val indicatorOffsetRatio = indicatorHeight / (viewportHeight + totalItemSize)
            val offset = indicatorPositionOffset * indicatorOffsetRatio
            // The box is the offset plus the visible length tall and padded at the top by the
            // offset, so the coloured part starts at the offset. With maxHeight 600dp the visible
            // length is 432 × 600 / (1500 + 600) ≈ 123.4dp.
            Box(
                modifier = Modifier
                    .size(
                        width = LocalDensity.current.run { indicatorSize.value.width.toDp() },
                        height = (indicatorHeight * maxHeight.value / (totalItemSize + maxHeight).value) + offset
                    )
                    .padding(top = offset)
                    .background(WDSColors.wh_trans_20_0d7, RoundedCornerShape(16.dp))
            )
        }
    }
}

/**
 * ScrollState track. scrollState.value and maxValue are already in pixels, so the scrolled
 * distance and the range need no item sizes, and maxHeight stands in for the viewport.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun ScrollTrack(
    maxHeight: Dp,
    modifier: Modifier = Modifier,
    scrollState: ScrollState
) {
    // Reading scrollState.value and maxValue during composition ties recomposition to scrolling;
    // both collected values start at 0.
    val scrollValue by mutableStateOf(scrollState.value)
    val firstVisibleItemPosition = snapshotFlow {
        scrollValue
    }.collectAsStateWithLifecycle(0)
    val scrollMaxValue by mutableStateOf(scrollState.maxValue)
    val totalItemSize = snapshotFlow {
        scrollMaxValue
    }.collectAsStateWithLifecycle(0)
    val indicatorSize = remember {
        mutableStateOf(IntSize.Zero)
    }

    with(LocalDensity.current) {
        val totalVal = totalItemSize.value.toDp()
        Box(
            modifier = modifier
                .background(Color(0x0AFFFFFF), RoundedCornerShape(16.dp))
                .onSizeChanged {
                    indicatorSize.value = it
                }
        ) {
            // A zero range, which includes the initial collected 0, leaves only the empty track.
            if (indicatorSize.value.height > 0 && 0.dp < totalVal) {
                val indicatorHeight = indicatorSize.value.height.toDp()
                val scrollIndicatorPositionOffset = (firstVisibleItemPosition.value).toDp()
                // For example, with maxHeight 600dp, a range of 1200dp, a position of 300dp and a
                // 432dp track, the ratio is 432 / 1800 = 0.24. That gives an offset of 72dp and a
                // visible length of 432 × 600 / 1800 = 144dp.
                val indicatorOffsetRatio = indicatorHeight / (maxHeight + totalVal)
                val indicatorPositionOffset = scrollIndicatorPositionOffset * indicatorOffsetRatio
                Box(
                    modifier = Modifier
                        .size(
                            width = LocalDensity.current.run { indicatorSize.value.width.toDp() },
                            height = (indicatorHeight * maxHeight.value / (maxHeight + totalVal).value) + indicatorPositionOffset
                        )
                        .padding(top = indicatorPositionOffset)
                        .background(WDSColors.wh_trans_20_0d7, RoundedCornerShape(16.dp))
                )
            }
        }
    }
}

/**
 * Grid track, worked in rows. Content height is the number of rows times the first visible cell's
 * height. The scrolled distance comes from the first visible index passed through divide with
 * columnSize.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun ScrollTrack(
    maxHeight: Dp,
    modifier: Modifier = Modifier,
    columnSize: Int,
    maxCount: Int?,
    gridState: LazyGridState,
) {
    val density = LocalDensity.current
    val gridLayoutInfo by remember {
        derivedStateOf {
            gridState.layoutInfo
        }
    }
    val firstVisibleItemIndex by remember {
        derivedStateOf {
            gridState.firstVisibleItemIndex
        }
    }
    val firstVisibleItemScrollOffset by remember {
        derivedStateOf {
            gridState.firstVisibleItemScrollOffset
        }
    }
    val totalItemsCount = maxCount ?: gridLayoutInfo.totalItemsCount
    // Row height taken from the first visible cell; 0dp when nothing is visible.
    val itemSize = gridLayoutInfo.visibleItemsInfo.firstOrNull()?.size?.height?.let {
        with(density) { it.toDp() }
    } ?: 0.dp
    val viewportHeight = with(density) { gridLayoutInfo.viewportSize.height.toDp() }
    val scrollOffset = with(density) { firstVisibleItemScrollOffset.toDp() }

    // Fewer items than columns still counts as one row. For example, 10 items in 3 columns are 4
    // rows, and at 150dp each in a 400dp viewport the range is 600 - 400 = 200dp.
    val totalItemSize =
        ((if (totalItemsCount < columnSize) 1 else divide(totalItemsCount, columnSize)) * itemSize - viewportHeight)
    val indicatorPositionOffset =
        (itemSize * divide(firstVisibleItemIndex, columnSize) + (scrollOffset))

    val indicatorSize = remember {
        mutableStateOf(IntSize.Zero)
    }

    Box(
        modifier = modifier
            .background(Color(0x0AFFFFFF), RoundedCornerShape(16.dp))
            .onSizeChanged {
                indicatorSize.value = it
            }
    ) {
        if (indicatorSize.value.height > 0 && totalItemsCount > 0) {
            val indicatorHeight = with(density) { indicatorSize.value.height.toDp() }
            val indicatorOffsetRatio = indicatorHeight / (viewportHeight + totalItemSize)
            val offset = indicatorPositionOffset * indicatorOffsetRatio
            // Unlike the list track, the visible length divides by range plus viewport height,
            // which is the full content height, while maxHeight stays in the numerator.
            Box(
                modifier = Modifier
                    .size(
                        width = LocalDensity.current.run { indicatorSize.value.width.toDp() },
                        height = (indicatorHeight * maxHeight.value / (totalItemSize + viewportHeight).value) + offset
                    )
                    .padding(top = offset)
                    .background(WDSColors.wh_trans_20_0d7, RoundedCornerShape(16.dp))
            )
        }
    }
}

/**
 * Up arrow for ScrollState. The icon shows as enabled only while backward scrolling is possible,
 * and it starts disabled because the collected value starts at false.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun UpArrowIndicator(modifier: Modifier = Modifier, state: ScrollState) {
    val coroutineScope = rememberCoroutineScope()
    val canScrollBackward by mutableStateOf(state.canScrollBackward)
    val isEnabled = snapshotFlow {
        canScrollBackward
    }.collectAsStateWithLifecycle(false)
    Image(
        painter = painterResource(
            id = if (isEnabled.value) R.drawable.ico_scroll_up_enable else R.drawable.ico_scroll_up_disable
        ),
        contentDescription = "scroll_up",
        modifier = modifier.clickableWithNoEffect(onClick = {
            coroutineScope.launch(Dispatchers.Main) {
                // Launched on the main dispatcher from a scope remembered in composition, so a
                // running animation is cancelled when the arrow leaves the composition.
                state.animateScrollBy(-SCROLL_VALUE)
            }
        })
    )
}

/**
 * Down arrow for ScrollState; it mirrors the up arrow, using canScrollForward and a positive step.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun DownArrowIndicator(modifier: Modifier = Modifier, state: ScrollState) {
    val coroutineScope = rememberCoroutineScope()
    val canScrollForward by mutableStateOf(state.canScrollForward)
    val isEnabled = snapshotFlow {
        canScrollForward
    }.collectAsStateWithLifecycle(false)
    Image(
        painter = painterResource(
            id = if (isEnabled.value) R.drawable.ico_scroll_down_enable else R.drawable.ico_scroll_down_disable
        ),
        contentDescription = "scroll_down",
        modifier = modifier.clickableWithNoEffect(onClick = {
            coroutineScope.launch(Dispatchers.Main) {
                state.animateScrollBy(SCROLL_VALUE)
            }
        })
    )
}

/**
 * Down arrow for LazyListState, with the same icon choice and step as the ScrollState version.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun DownArrowIndicator(modifier: Modifier = Modifier, state: LazyListState) {
    val coroutineScope = rememberCoroutineScope()
    val canScrollForward by mutableStateOf(state.canScrollForward)
    val isEnabled = snapshotFlow {
        canScrollForward
    }.collectAsStateWithLifecycle(false)
    Image(
        painter = painterResource(
            id = if (isEnabled.value) R.drawable.ico_scroll_down_enable else R.drawable.ico_scroll_down_disable
        ),
        contentDescription = "scroll_down",
        modifier = modifier.clickableWithNoEffect(onClick = {
            coroutineScope.launch(Dispatchers.Main) {
                state.animateScrollBy(SCROLL_VALUE)
            }
        })
    )
}

/**
 * Up arrow for LazyListState, which scrolls back by the same pixel step.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun UpArrowIndicator(modifier: Modifier = Modifier, state: LazyListState) {
    val coroutineScope = rememberCoroutineScope()
    val canScrollBackward by mutableStateOf(state.canScrollBackward)
    val isEnabled = snapshotFlow {
        canScrollBackward
    }.collectAsStateWithLifecycle(false)
    Image(
        painter = painterResource(
            id = if (isEnabled.value) R.drawable.ico_scroll_up_enable else R.drawable.ico_scroll_up_disable
        ),
        contentDescription = "scroll_up",
        modifier = modifier.clickableWithNoEffect(onClick = {
            coroutineScope.launch(Dispatchers.Main) {
                state.animateScrollBy(-SCROLL_VALUE)
            }
        })
    )
}

/**
 * Down arrow for LazyGridState; the step is in pixels, not rows or items.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun DownArrowIndicator(modifier: Modifier = Modifier, state: LazyGridState) {
    val coroutineScope = rememberCoroutineScope()
    val canScrollForward by mutableStateOf(state.canScrollForward)
    val isEnabled = snapshotFlow {
        canScrollForward
    }.collectAsStateWithLifecycle(false)
    Image(
        painter = painterResource(
            id = if (isEnabled.value) R.drawable.ico_scroll_down_enable else R.drawable.ico_scroll_down_disable
        ),
        contentDescription = "scroll_down",
        modifier = modifier.clickableWithNoEffect(onClick = {
            coroutineScope.launch(Dispatchers.Main) {
                state.animateScrollBy(SCROLL_VALUE)
            }
        })
    )
}

/**
 * Up arrow for LazyGridState, which scrolls back by the same pixel step.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun UpArrowIndicator(modifier: Modifier = Modifier, state: LazyGridState) {
    val coroutineScope = rememberCoroutineScope()
    val canScrollBackward by mutableStateOf(state.canScrollBackward)
    val isEnabled = snapshotFlow {
        canScrollBackward
    }.collectAsStateWithLifecycle(false)
    Image(
        painter = painterResource(
            id = if (isEnabled.value) R.drawable.ico_scroll_up_enable else R.drawable.ico_scroll_up_disable
        ),
        contentDescription = "scroll_up",
        modifier = modifier.clickableWithNoEffect(onClick = {
            coroutineScope.launch(Dispatchers.Main) {
                state.animateScrollBy(-SCROLL_VALUE)
            }
        })
    )
}

// Number of rows needed for the items, rounded up; 0 when there are fewer items than columns.
private fun divide(itemTotalCount: Int, spanCount: Int): Int = try {
    // For example, 2 items in 3 columns give 0 here; the grid track replaces this with 1 for its
    // content height.
    if (itemTotalCount < spanCount) 0
    else {
        // Exact fits divide evenly, so 9 in 3 columns is 3 rows, while 10 in 3 columns rounds up
        // to 4.
        if (itemTotalCount % spanCount == 0) {
            itemTotalCount / spanCount
        } else {
            (itemTotalCount / spanCount) + 1
        }
    }
} catch (e: Exception) {
    // A span count of 0 makes the % above throw ArithmeticException, which ends here as 0 rows.
    0
}
