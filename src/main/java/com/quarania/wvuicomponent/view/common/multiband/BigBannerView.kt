/*
 * Renders a big-banner carousel that repeats a cell list without end by giving a `HorizontalPager`
 * `Int.MAX_VALUE` pages and mapping each page to a cell with `page % cellList.size`. One
 * `pagerState` drives the cells, the page-count overlay and the auto-scroll effect. The effect
 * waits an idle delay and then advances one page; because scrolling itself changes its keys, the
 * cycle restarts after every settle. When the list is empty, a gray placeholder shaped by the
 * window width class aspect ratio is drawn instead. A three-page placeholder pager and an Int
 * extension that picks a middle start page aligned to the list size complete the set.
 */
package com.quarania.wvuicomponent.view.common.multiband

import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.definition.fixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import com.quarania.wvuicomponent.view.common.cell.BandCellButton

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Idle time in milliseconds that the auto-scroll effect waits after each settle before it moves to
 * the next page.
 */
private const val DELAY_FOR_BIG_BANNER_LIST_AUTO_SCROLL = 3500L

/**
 * Shows "current | total" as a white current number, a 1 x 8 dp translucent divider and a dimmer
 * total; the caller supplies background, size and alignment through the modifier.
 */
@Composable
private fun BigBannerBottomPageCountView(
    modifier: Modifier = Modifier,
    currentPage: Int,
    pageCount: Int
) {

    Box(
        modifier = modifier, contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The number is shown as given, so the caller must pass it already 1-based.
            Text(
                "$currentPage", style = TextStyle(
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight(
                        weight = 400
                    ),
                    lineHeight = 14.sp
                )
            )

            Spacer(modifier = Modifier.width(3.dp))

            Box(
                modifier = Modifier
                    .width(1.dp)
                    .height(8.dp)
                    .fillMaxHeight()
                    .background(WDSColors.wh_trans_20)
            )

            Spacer(modifier = Modifier.width(3.dp))

            Text(
                "$pageCount", style = TextStyle(
                    color = WDSColors.wh_trans_70,
                    fontSize = 10.sp,
                    fontWeight = FontWeight(
                        weight = 400
                    ),
                    lineHeight = 14.sp,
                )
            )
        }
    }

}

/** Multiband Big Banner List */
@Composable
fun BigBannerViewByHorizontalPager(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    initialPage: Int = 0,
    multiSectionCellType: MultiSectionCellType,
    domainType: DomainType = DomainType.RELEASE,
    cellList: List<CellModel>,
    isAbleToScrollAutomatically: Boolean = true,
    onMoveToDetail: (CellModel, EventModel) -> Unit,
) {
    // Auto-scroll runs in this composition scope and not inside the LaunchedEffect, because the
    // animation flips isScrollInProgress. That flip restarts the effect, and a restart would
    // cancel a coroutine launched within the effect itself.
    val coroutineScope = rememberCoroutineScope()
    // Holds the last launched scroll so it can be cancelled before the next launch or when the
    // user scrolls.
    var autoRunningJob: Job? = null
    // Third key of the auto-scroll effect; setting it to true lets the effect run once more even
    // while a scroll is reported in progress.
    var isRestartingToScrollAutomatically = remember { mutableStateOf(false) }

    // With this page count the pager is effectively endless, and every page resolves to a cell by
    // modulo.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = {
            Int.MAX_VALUE // 무한 스크롤
        }
    )

    // Width seen on the last layout; 0.dp means no width has been recorded yet.
    var currentMaxWidth by remember { mutableStateOf(0.dp) }

    // Big Banner - Auto Running
    LaunchedEffect(
        isAbleToScrollAutomatically,
        pagerState.isScrollInProgress,
        isRestartingToScrollAutomatically.value
    ) {
        // With auto-scroll off, the effect ends without scheduling anything, and the pending job
        // is cancelled.
        if (isAbleToScrollAutomatically.not()) {// AutoRunning을 사용하지 않으면 종료
            autoRunningJob?.cancel()
            isRestartingToScrollAutomatically.value = false
            return@LaunchedEffect
        }
        // A user drag or a running animation sets isScrollInProgress to true and restarts the
        // effect, which exits here. When scrolling stops, the key returns to false and the code
        // below schedules again, so each settle starts a fresh 3500 ms wait.
        if (pagerState.isScrollInProgress && !isRestartingToScrollAutomatically.value) { // 사용자가 직접 Scroll 하면 Coroutine 취소
            autoRunningJob?.cancel()
            isRestartingToScrollAutomatically.value = false
            return@LaunchedEffect
        }

        // Reset so that a later true value changes the key again and re-keys the effect.
        isRestartingToScrollAutomatically.value = false
        // If any key changes during this wait, such as a touch, this coroutine is cancelled and no
        // scroll is launched.
        delay(DELAY_FOR_BIG_BANNER_LIST_AUTO_SCROLL) // IDLE 상태로 지정된 시간(DELAY_FOR_BIG_BANNER_LIST_AUTO_SCROLL) 이후 스크롤

        autoRunningJob?.cancel() // 이전 auto scroll 제거
        autoRunningJob = coroutineScope.launch {
            if (isActive) {
                if (pagerState.currentPage < Int.MAX_VALUE) {
                    // Moves one page with a 400 ms tween, for example from page 1073741824 to
                    // 1073741825.
                    pagerState.animateScrollToPage(pagerState.currentPage + 1, animationSpec = tween(400))
                } else {
                    // 무한 스크롤의 끝에 도달하면 중간 페이지로 되돌린다
                    pagerState.scrollToPage(Int.MAX_VALUE / 2)

                    // Changing this key re-runs the effect after the jump, so the timing cycle
                    // resumes from the middle page.
                    isRestartingToScrollAutomatically.value = true
                }
            }
        }
    }

    // BoxWithConstraints exposes maxWidth, which the rotation handling below reads.
    BoxWithConstraints(modifier = modifier) {
        if (cellList.isNotEmpty()) {
            // 모바일은 Max Width를 키값으로 pager의 현재 페이지도 초기화 (Rotation)
            if(isAbleToScrollAutomatically) {
                // Runs only when maxWidth changes. The first run just records the width; a later
                // different width, as after rotation, snaps the current page back with a zero
                // offset fraction so that no partial offset from the old width remains.
                LaunchedEffect(this.maxWidth) {
                    if (currentMaxWidth == 0.dp) {
                        currentMaxWidth = this@BoxWithConstraints.maxWidth
                    } else {
                        if (this@BoxWithConstraints.maxWidth != currentMaxWidth) {
                            currentMaxWidth = this@BoxWithConstraints.maxWidth
                            pagerState.scrollToPage(pagerState.currentPage, 0f)
                        }
                    }
                }
            }

            // Computed once per composition from the cell type and window class, and shared by
            // every page.
            val bigBannerThumbnailSize = multiSectionCellType.fixedThumbnailImageSizeInMobile(windowSizeClass)

            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 20.dp),
                beyondViewportPageCount = 1,
                pageSpacing = 8.dp,
            ) { page ->
                val model = remember(cellList, page) { cellList[page % cellList.size] }
                // derivedStateOf makes a page recompose only when it gains or loses current
                // status, not on every page change; only the current page is enabled, so
                // neighbours that peek through the padding ignore taps.
                val isCurrentPage = remember {
                    derivedStateOf {
                        pagerState.currentPage == page
                    }
                }

                // Keying on windowSizeClass discards the cell's remembered state when the window
                // class changes.
                key(
                    page, windowSizeClass
                ) {
                    // Big Banner - Cell
                    Box{
                        BandCellButton(
                            modifier = Modifier
                                .fillMaxWidth(),
                            model = model,
                            windowSizeClass = windowSizeClass,
                            cellType = multiSectionCellType,
                            domainType = domainType, //뮤직을 안쓰는 경우 일반 y/n
                            thumbnailSize = bigBannerThumbnailSize,
                            convertOption = ImageConvertOption.RESIZE,
                            actionInteractor = object : ActionInteractor {
                                // Only OnClick is handled, and it is forwarded only when the model
                                // returns a navigation event; every other action type does
                                // nothing.
                                override fun action(actionType: ActionType) {
                                    when (actionType) {
                                        ActionType.OnClick -> {
                                            model.getOnNavigation()?.let {
                                                onMoveToDetail(model, it)
                                            }
                                        }
                                        else -> {}
                                    }
                                }
                            },
                            isEnabled = isCurrentPage.value
                        )

                        // 1-based position in the list. For example, with 3 cells on page
                        // 1073741824: 1073741824 % 3 = 1, plus 1 gives 2.
                        val intValue = remember(cellList.size, page) {
                            page % cellList.size + 1
                        }

                            // 40% Opacity를 갖는 background + rounded corner(100.dp)
                            BigBannerBottomPageCountView(
                                modifier = Modifier
                                    .padding(
                                        end = 12.dp, bottom = 12.dp
                                    )
                                    .width(32.dp)
                                    .height(20.dp)
                                    .background(
                                        WDSColors.bk_trans_40,
                                        RoundedCornerShape(100.dp)
                                    )
                                    .align(Alignment.BottomEnd),
                                currentPage = intValue,
                                pageCount = cellList.size
                            )


                    }
                }
            }
        }
        // 응답을 받기 전에는 "gray700" 컬러로 light/dark mode 상관 없이 동일 처리함.
        else {
            // Uses the same width-class ratio as the loaded banners, so the placeholder matches
            // their shape.
            val bigBannerRatio = windowSizeClass.getBigBannerViewAspectRatio().ratio

            Box(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .aspectRatio(bigBannerRatio)
                    .background(WDSColors.gray_700, RoundedCornerShape(6.dp))
            )
        }
    }
}

/**
 * Three placeholder pages starting on page 1, so both neighbours peek through the 20 dp padding;
 * key = { it } uses the page index as each item key.
 */
@Composable
fun BigBannerViewByHorizontalPagerByDummyData(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass
) {
    val pagerState = rememberPagerState(
        initialPage = 1,
        pageCount = { 3 }
    )

    val bigBannerRatio =
        windowSizeClass.getBigBannerViewAspectRatio().ratio

    BoxWithConstraints(modifier = modifier) {
        HorizontalPager(
            state       = pagerState,
            key = { it },
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 20.dp),
            beyondViewportPageCount = 1,
            pageSpacing = 8.dp
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(bigBannerRatio)
                    .background(WDSColors.gray_700, RoundedCornerShape(6.dp))

            )
        }

    }
}

/**
 * Compact width maps to the mobile banner ratio; every other width class maps to the tablet ratio.
 */
fun WDSWindowSizeClass.getBigBannerViewAspectRatio() : RatioType {
    return when (this.widthSizeClass) {
        WDSWindowWidthSizeClass.Compact -> RatioType.RATIO_TYPE_BIG_BANNER_MOBILE
        else -> RatioType.RATIO_TYPE_BIG_BANNER_TABLET
    }
}

// 무한 페이저의 중간 지점부터 이 값의 배수가 되는 첫 페이지를 찾는다.
fun Int.getInitialPageInInfiniteHorizontalPager(): Int {
    // Starting at the midpoint, 1073741823, leaves about a billion pages to scroll in either
    // direction.
    var result = Int.MAX_VALUE / 2
    // Advances until the page is a multiple of the receiver, so the page maps to cell index 0.
    // With 4 cells, 1073741823 % 4 = 3, so one step gives 1073741824. A positive receiver needs at
    // most receiver - 1 steps, and a receiver of 0 throws ArithmeticException at the modulo.
    while (result % this != 0) {
        result++
    }
    return result
}
