/*
 * Shows a horizontal pager of ranked cells, each drawn by BandCellButton with optional live badge
 * and age tag overlays, and tells the caller which page may play an instant video. A
 * LaunchedEffect watches the pager's current page, offset fraction and scroll state. It calls
 * onPlayableChanged with false while a page is dragged away from rest, and with true plus the
 * index and model once scrolling stops near a page. The caller's instantVideoView, highlight flag
 * and visibility flag are applied only to the current page's cell.
 */
package com.quarania.wvuicomponent.view.common.cell.instantplay.rank

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.CellTagType
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.definition.fixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import com.quarania.wvuicomponent.util.getImageAgeTagResource
import com.quarania.wvuicomponent.util.isMobile
import com.quarania.wvuicomponent.view.common.cell.BandCellButton
import com.quarania.wvuicomponent.view.common.cell.LiveBadgeView
import kotlinx.coroutines.flow.distinctUntilChanged

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InstantPlayRankBandHorizontalPager(
    windowSizeClass: WDSWindowSizeClass,
    domainType: DomainType = DomainType.RELEASE,
    cellModelList: List<CellModel> = emptyList(),
    isLoadingToPlayInstantVideoView: Boolean,
    isInstantVideoViewEnabled: Boolean,
    isInstantVideoViewVisible: Boolean = false,
    instantVideoView: @Composable BoxScope.() -> Unit = {},
    onMoveToDetail: (CellModel,EventModel) -> Unit,
    onPlayableChanged: (Boolean, Int, CellModel?) -> Unit,
) {
    // Computed once per composition from the window size class and passed as thumbnailSize to
    // every page.
    val tileSize = MultiSectionCellType.INSTANT_PLAY_RANK_BAND.fixedThumbnailImageSizeInMobile(windowSizeClass)
    // The page count equals the list size, so an empty list gives a pager with no pages.
    val pagerState = rememberPagerState(pageCount = { cellModelList.size })
    // The effect below is launched once with key Unit, so it reads the list and callback through
    // these holders to see values from the latest recomposition rather than those captured at
    // first launch.
    val latestCellModelList = rememberUpdatedState(cellModelList)
    val latestOnPlayableChanged = rememberUpdatedState(onPlayableChanged)

    LaunchedEffect(Unit) {
        // The Triple changes whenever any one of the three values changes. distinctUntilChanged
        // drops equal repeats so the callback is not fired twice for the same pager state.
        snapshotFlow { Triple(pagerState.currentPage, pagerState.currentPageOffsetFraction, pagerState.isScrollInProgress) }
            .distinctUntilChanged()
            .collect {
                val currentPage = it.first
                val offsetFraction = it.second
                val isScrollInProgress = it.third

                // Playback is allowed only while the pager rests close to a page
                if (offsetFraction >= 0.2f || offsetFraction <= -0.2f) {
                    // The -1 index and null model mean no page is playable. For example, offset
                    // 0.35 reports (false, -1, null).
                    latestOnPlayableChanged.value(false, -1, null)
                } else if (isScrollInProgress.not() && offsetFraction in -0.2f..0.2f) {
                    // Reached only after scrolling stops with the offset under 0.2. For example,
                    // page 2 at offset 0.05 reports (true, 2, list[2]). While a scroll is still
                    // running with an offset of, say, 0.1, neither branch runs and the last report
                    // stands. getOrNull yields null when currentPage is outside the list.
                    val selected = latestCellModelList.value.getOrNull(currentPage)
                    latestOnPlayableChanged.value(true, currentPage, selected)
                }
            }
    }

    // The 20dp side padding leaves neighbouring pages partly visible, and beyondViewportPageCount
    // composes one extra page on each side.
    HorizontalPager(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 20.dp),
        state = pagerState,
        pageSpacing = 8.dp,
        beyondViewportPageCount = 1
    ) { page ->
        val bandCellModel = cellModelList[page]
        // derivedStateOf makes this cell recompose only when this page becomes or stops being
        // current, not on every change of currentPage.
        val isCurrentPage = remember { derivedStateOf { pagerState.currentPage == page } }
        val imagePadding =
            if (windowSizeClass.isMobile()) {
                // The inset for the live badge and age tag is 4dp on mobile and 16dp otherwise.
                4.dp
            } else {
                16.dp
            }
        // Any change in the model's hash, contentId or window size class discards the state
        // remembered inside this block and rebuilds the cell.
        key(bandCellModel.hashCode(), bandCellModel.contentId, windowSizeClass) {
            Box(contentAlignment = Alignment.TopStart) {
                // The Compact width class uses the compact aspect ratio and every other width
                // class uses the tablet one. The highlight is shown only on the current page while
                // a video is loading.
                BandCellButton(
                    modifier = if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) Modifier.aspectRatio(
                        RatioType.RATIO_TYPE_INSTANT_PLAYER_RANK_COMPACT.ratio
                    ) else Modifier.aspectRatio(
                        RatioType.RATIO_TYPE_INSTANT_PLAYER_RANK_TABLET.ratio
                    ),
                    windowSizeClass = windowSizeClass,
                    cellType = MultiSectionCellType.INSTANT_PLAY_RANK_BAND,
                    isHighlighted = isCurrentPage.value && isLoadingToPlayInstantVideoView,
                    domainType = domainType,
                    thumbnailSize = tileSize,
                    convertOption = ImageConvertOption.RESIZE,
                    model = bandCellModel,
                    actionInteractor = object : ActionInteractor {
                        override fun action(actionType: ActionType) {
                            when (actionType) {
                                ActionType.OnClick -> {
                                    // Navigation happens only when the model supplies a navigation
                                    // event. Other action types are ignored.
                                    bandCellModel.getOnNavigation()?.let { onMoveToDetail(bandCellModel, it) }
                                }
                                else -> { }
                            }
                        }
                    },
                    isVisible = isCurrentPage.value && isInstantVideoViewVisible,
                    content = if (isCurrentPage.value) {
                        // Other pages get an empty lambda, so the video content is composed only
                        // inside the current page's cell.
                        instantVideoView
                    } else {
                        {}
                    },
                )
                // The badge is drawn at the top start when any top tag equals the LIVE tag name.
                if (bandCellModel.topTagList.any { it == CellTagType.LIVE.tagName }) {
                    LiveBadgeView(
                        Modifier
                            .padding(start = imagePadding, top = imagePadding, end = imagePadding)
                            .align(Alignment.TopStart),
                        1000
                    )
                }

                val ageTagId = getImageAgeTagResource(bandCellModel.ageTag)
                // A value of -1 means no resource exists for this age tag, so no icon is drawn.
                // Otherwise a 20dp icon sits at the top end.
                if (ageTagId != -1) {
                    Image(
                        modifier = Modifier
                            .padding(top = imagePadding, end = imagePadding)
                            .size(20.dp)
                            .align(Alignment.TopEnd),
                        painter = painterResource(ageTagId),
                        contentDescription = ""
                    )
                }
            }
        }
    }
}
