package com.quarania.catalog.view.mobile

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.snapshotFlow
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 목록에서 즉시 재생(Instant Play) 트리거를 관리하는 함수입니다.
 *
 * 1. 인터럽션 트리거: [previousIndex] 아이템의 가시 비율이 80% 미만인지 여부를 추적하여 [onScrolledOutOverThreshold] 처리를 수행합니다.
 * 2. 재생 확정: 스크롤이 멈추었을 때 화면 중앙에 가장 근접한 아이템을 찾아 [onPlayableIndexConfirmed]를 호출합니다.
 *
 * @param lazyRowListState 목록의 스크롤 상태 객체입니다.
 * @param previousIndex 현재 재생 중인 아이템의 인덱스입니다. -1이면 인터럽션 감지를 하지 않습니다.
 * @param onScrolledOutOverThreshold 재생 중인 아이템이 임계점 이상 화면 밖으로 나갔을 때 실행될 콜백입니다.
 * @param onPlayableIndexConfirmed 스크롤 안정화 후 새로운 재생 대상 인덱스가 확정되었을 때 실행될 콜백입니다.
 */
@Composable
fun NormalInstantPlayTriggerHandler(
    lazyRowListState: LazyListState,
    previousIndex: Int,
    onScrolledOutOverThreshold: () -> Unit,
    onPlayableIndexConfirmed: (Int) -> Unit
) {
    // [인터럽션 감지 로직]: 사용자가 스크롤을 진행하여 현재 재생 중인 아이템이 화면에서 상당 부분 벗어났는지 추적합니다.
    if (previousIndex != -1) {
        // Keyed on previousIndex, so a new index restarts tracking. When it becomes -1, this
        // effect leaves composition and is cancelled.
        LaunchedEffect(previousIndex) {
            snapshotFlow {
                val layoutInfo = lazyRowListState.layoutInfo
                val item = layoutInfo.visibleItemsInfo.find { it.index == previousIndex }
                
                val viewportStartOffset = layoutInfo.viewportStartOffset
                val viewportEndOffset = layoutInfo.viewportEndOffset
                
                if (item == null) {
                    // 화면에 없는 아이템은 가시 비율 0으로 간주합니다.
                    true
                } else {
                    val itemStart = item.offset
                    val itemEnd = item.offset + item.size
                    
                    val visibleStart = maxOf(itemStart, viewportStartOffset)
                    val visibleEnd = minOf(itemEnd, viewportEndOffset)
                    val visibleSize = (visibleEnd - visibleStart).coerceAtLeast(0)
                    
                    // Example: size 400, offset -100, viewport 0..1000 gives 300 visible, ratio
                    // 0.75, so true. A zero size yields NaN, which compares false.
                    val ratio = visibleSize.toFloat() / item.size
                    ratio < 0.8f
                }
            }
            .distinctUntilChanged()
            .collect(NormalInstantPlayTriggerCollector(onScrolledOutOverThreshold))
        }
    }
    
    // [재생 확정 로직]: 스크롤(Fling 포함)이 멈추었을 때 보이는 아이템 중 화면 중앙에 가장 가까운 것을 찾아 최종 재생을 확정합니다.
    val isScrolling = lazyRowListState.isScrollInProgress
    LaunchedEffect(isScrolling) {
        // Reads the live state rather than the captured key, so confirmation happens only once
        // scrolling has actually stopped.
        if (!lazyRowListState.isScrollInProgress) {
            val layoutInfo = lazyRowListState.layoutInfo
            val viewportCenter =
                (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2
            val closest = layoutInfo.visibleItemsInfo.minByOrNull { item ->
                // 아이템의 중앙점과 화면의 중앙점 사이의 거리를 계산
                val itemCenter = item.offset + item.size / 2
                // On equal distances minByOrNull keeps the first item in visibleItemsInfo.
                kotlin.math.abs(itemCenter - viewportCenter)
            }
            // Null when nothing is visible, and then no index is confirmed.
            if (closest != null) {
                onPlayableIndexConfirmed(closest.index)
            }
        }
    }
}

/**
 * 현재 화면 표시 리스트 내에 특정 인덱스가 포함되어 있는지 확인합니다.
 */
private fun List<CurrentShownLazyColumnIndex>.isCurrentIndexShownInLazyColumn(index: Int): Boolean {
    return this.any { it.value == index }
}


private fun LazyListState.isItemMoreThanHalfVisible(
    index: Int,
    externalTopComponentOffsetY: Int = 0
): Boolean {
    val layoutInfo = layoutInfo

    val itemCoverInfo = layoutInfo
        .visibleItemsInfo
        .find { it.index == index } ?: return false

    // 상단 외부 컴포넌트 높이만큼 확장한 가시 영역의 시작점
    val screenCenterOffsetY = layoutInfo.viewportStartOffset - externalTopComponentOffsetY
    val viewportEndOffset = layoutInfo.viewportEndOffset

    val itemTop = itemCoverInfo.offset
    val itemBottom = itemCoverInfo.offset + itemCoverInfo.size

    val visibleTop = maxOf(itemTop, screenCenterOffsetY)
    val visibleBottom = minOf(itemBottom, viewportEndOffset)

    val visibleHeight = (visibleBottom - visibleTop)
        .coerceAtLeast(0)

    // Inclusive, so exactly half counts as visible.
    return visibleHeight >= itemCoverInfo.size * 0.5f
}

@Composable
private fun rememberActivePlayableItemIndex(
    state: LazyListState,
    isMobile: Boolean,
    canAutoPlayOnWifi: Boolean,
    externalTopComponentOffsetY: Int,
    items: List<HomeCatalogModel>
): Int? {
    // 1. LazyListState와 관련된 모든 읽기 작업을 produceState 블록 안에서 수행
    val activeIndex by produceState<Int?>(initialValue = null, state, isMobile, canAutoPlayOnWifi, externalTopComponentOffsetY, items) {

        // 2. state.layoutInfo가 변경될 때만 collect 블록이 실행되도록 설정
        //    이 시점에는 스냅샷 리딩이 유효함
        snapshotFlow { state.layoutInfo }
            .collect(
                RememberActivePlayableItemIndexCollector(
                    this,
                    items,
                    canAutoPlayOnWifi,
                    isMobile,
                    state,
                    externalTopComponentOffsetY
                )
            )
    }
    return activeIndex
}
