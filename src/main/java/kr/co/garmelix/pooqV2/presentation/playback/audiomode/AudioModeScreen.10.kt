/*
 * Builds parts of the audio mode screen: the flipped-state content, a custom vertical scrollbar
 * for lazy lists, and mappings from screen and fold modes to panel states. The scrollbar works in
 * two steps. toScrollbarState turns the list's layout info into an estimated scroll state, and a
 * Canvas then draws the track and thumb from it. When autoHide is set, a LaunchedEffect and an
 * alpha animation fade the scrollbar out after scrolling stops.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

// ---------------------------------------------------------------------------
// 플립 상태 콘텐츠
// ---------------------------------------------------------------------------

@Composable
private fun AudioModeFlippedContent(
    uiState: AudioModeUiState,
    actions: AudioModeActions,
    viewModel: AudioModeViewModel,
    isLive: Boolean,
    isChatEnabled: Boolean,
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        AudioModeFlippedPanels(isLive, isChatEnabled, uiState, actions, viewModel)
    }
}

// ---------------------------------------------------------------------------
// 세로 스크롤 인디케이터 (커스텀)
// ---------------------------------------------------------------------------

/**
 * 세로 스크롤 인디케이터를 드로우하는 [Canvas].
 * [LazyListState] 의 스크롤 진행도를 관찰하여 인디케이터를 렌더링한다.
 *
 * 별도의 헬퍼 없이 [LazyColumn] 과 같은 Row 내에 직접 사용한다:
 * ```kotlin
 * Row {
 *     LazyColumn(state = listState, ...) { ... }
 *     AudioModeVerticalScrollbar(listState = listState)
 * }
 * ```
 *
 * @param autoHide true 면 스크롤 동안에만 노출하고 멈추면 3초 후 페이드아웃한다. false 면 항상 노출.
 */
@Composable
private fun AudioModeVerticalScrollbar(
    listState: LazyListState,
    autoHide: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // derivedStateOf makes this state change only when the computed scrollbar state changes, not
    // on every layout pass, and keying on listState rebuilds it for a new list.
    val scrollState by remember(listState) {
        derivedStateOf { listState.toScrollbarState() }
    }
    // When the content fits in the viewport, nothing is composed, so no track is drawn.
    if (!scrollState.isScrollable) return

    // 스크롤 중일 때만 인디케이터를 노출하고, 멈추면 3초 후 페이드아웃해 화면을 가리지 않는다.
    // autoHide=false(기본)면 항상 보인다.
    var visible by remember(listState, autoHide) { mutableStateOf(!autoHide) }
    val scrolling = listState.isScrollInProgress
    // The effect restarts whenever scrolling starts or stops, or when autoHide changes. If
    // scrolling resumes during the 3-second delay, the restart cancels the pending hide, so the
    // bar stays visible.
    LaunchedEffect(scrolling, autoHide) {
        if (!autoHide) {
            visible = true
        } else if (listState.isScrollInProgress) {
            visible = true
        } else if (visible) {
            delay(3000)
            visible = false
        }
    }
    val alpha by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(200),
        label = "audioModeScrollbarAlpha",
    )

    Canvas(
        modifier = modifier
            .width(4.dp)
            .graphicsLayer { this.alpha = alpha },
    ) {
        drawRect(color = scrollbarTrackColor, size = size, style = Fill)

        // The thumb height is proportional to the visible share of the content but never below
        // 24px. For example, a view ratio of 0.1 on a 200px track gives 20px, which is raised to
        // 24px.
        val thumbHeightPx = (scrollState.viewRatio * size.height).coerceAtLeast(24f)
        // The thumb moves only over the track minus its own height, so at fraction 1 its bottom
        // meets the track end. For example, fraction 0.5 on a 200px track with a 24px thumb gives
        // a y of 88.
        val thumbY = scrollState.scrollFraction * (size.height - thumbHeightPx)

        drawRect(
            color = colorScrollbarThumb,
            topLeft = Offset(0f, thumbY),
            size = Size(width = size.width, height = thumbHeightPx),
            style = Fill,
        )
    }
}

/**
 * 보이는 아이템들의 평균 높이로 전체 콘텐츠 높이를 추정해
 * 스크롤 가능 여부, 스크롤 진행도(0..1), 뷰포트 비율(0.08..1)을 계산한다.
 */
private fun LazyListState.toScrollbarState(): AudioModeScrollbarState {
    val info = layoutInfo
    val visibleItems = info.visibleItemsInfo
    val totalItemsCount = info.totalItemsCount
    // With no laid-out items, the state reports not scrollable with a view ratio of 1.
    if (visibleItems.isEmpty() || totalItemsCount == 0) {
        return AudioModeScrollbarState(false, 0f, 1f)
    }
    val viewportHeight = (info.viewportEndOffset - info.viewportStartOffset).toFloat().coerceAtLeast(1f)
    // The total height is estimated from the average size of the visible items only, so lists with
    // uneven item sizes make the thumb jump.
    val averageItemSize = visibleItems.map { it.size }.average().toFloat().coerceAtLeast(1f)
    val contentHeight = (totalItemsCount * averageItemSize).coerceAtLeast(viewportHeight)
    val maxScroll = (contentHeight - viewportHeight).coerceAtLeast(0f)
    val firstItem = visibleItems.first()
    // The first visible item's offset is negative when it is partly scrolled off the top, so
    // subtracting it adds the hidden part. For example, index 10, an average of 100 and an offset
    // of -30 give 1030.
    val scrolled = (firstItem.index * averageItemSize - firstItem.offset).coerceIn(0f, maxScroll)
    // For example, 50 items averaging 100px in a 1000px viewport give a content height of 5000, a
    // maxScroll of 4000 and a view ratio of 0.2, which is kept at or above 0.08.
    return AudioModeScrollbarState(
        maxScroll > 0f,
        if (maxScroll != 0f) scrolled / maxScroll else 0f,
        (viewportHeight / contentHeight).coerceIn(0.08f, 1f),
    )
}

// ---------------------------------------------------------------------------
// 패널 상태 매핑
// ---------------------------------------------------------------------------

private fun screenModeToPanelState(screenMode: AudioModeScreenMode): AudioModePanelState =
    when (screenMode) {
        // Portrait and Landscape both map to Opened, and HalfOpenedFullScreen maps to HalfOpened
        // along with HalfOpened.
        AudioModeScreenMode.Portrait,
        AudioModeScreenMode.Landscape -> AudioModePanelState.Opened
        AudioModeScreenMode.HalfOpened,
        AudioModeScreenMode.HalfOpenedFullScreen -> AudioModePanelState.HalfOpened
        AudioModeScreenMode.Flipped -> AudioModePanelState.Flipped
    }

/**
 * Each fold state maps one-to-one onto the panel state of the same name.
 */
private fun foldStateToPanelState(foldState: AudioModeFoldState): AudioModePanelState =
    when (foldState) {
        AudioModeFoldState.Opened -> AudioModePanelState.Opened
        AudioModeFoldState.HalfOpened -> AudioModePanelState.HalfOpened
        AudioModeFoldState.Flipped -> AudioModePanelState.Flipped
    }
