/*
 * Builds the popular-search screen: a header with two tag-group buttons above a tabbed, paged set
 * of popular lists. SearchPopularView gets a SearchViewModel from the given owner and turns header
 * taps and item taps into view-model operations and logs, then hides the keyboard. The outer
 * Column and the pager share one ScrollState. The pager's nested scroll connection feeds upward
 * drags into that state first, so the header scrolls away before the page content moves. The tab
 * indicator reads per-tab widths from a shared state list and animates to them through
 * searchTabIndicatorOffset.
 */
package com.quarania.search.view

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarania.search.R
import com.quarania.search.viewmodel.ExternalOperation
import com.quarania.search.viewmodel.SearchViewModel
import com.quarania.search.viewmodel.SearchViewModelFactory
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.search.PopularListModel
import com.quarania.wvuicomponent.R as WvR
import com.quarania.wvuicomponent.resource.ColorStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.search.TagGroupButton

/**
 * Lays out two equal-weight buttons with an 8dp gap between them; onClick receives 0 from the
 * series button and 1 from the movie button.
 */
@Composable
private fun SearchPopularHeaderView(
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        run {
            // The base colour and the colour added for state 1 are both white, so the text colour
            // does not change with that state.
            val contentTextColorStateList = ColorStateList(Color.White).apply {
                addState(1, Color.White)
            }
            TagGroupButton(
                modifier = Modifier
                    .weight(1F)
                    .height(48.dp),
                text = stringResource(R.string.search_popular_tag_group_button_title_series),
                icon = WvR.drawable.ic_tag_series_w,
                icon2 = WvR.drawable.ic_arrow_next_w,
                list = contentTextColorStateList
            ) {
                onClick(0)
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        run {
            val contentTextColorStateList = ColorStateList(Color.White).apply {
                addState(1, Color.White)
            }
            TagGroupButton(
                modifier = Modifier
                    .weight(1F)
                    .height(48.dp),
                text = stringResource(R.string.search_popular_tag_group_button_title_movie),
                icon = WvR.drawable.ic_tag_movie_w,
                icon2 = WvR.drawable.ic_arrow_next_w,
                list = contentTextColorStateList
            ) {
                onClick(1)
            }
        }
    }
}

/**
 * Draws the top cell list of one PopularListModel. Item taps are forwarded unchanged as
 * onMoveByDeepLink.
 */
@Composable
internal fun SearchPopularListView(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    model: PopularListModel,
    type: DomainType = DomainType.RELEASE,
    onHideIME: () -> Unit,
    onItemClick: (CellModel, Int) -> Unit
) {
    val lazyListState = rememberLazyListState()

    // 스크롤 되면 키보드 닫기
    val isScrollInProgress = lazyListState.isScrollInProgress
    // Keyed on the scrolling flag, this effect restarts both when scrolling starts and when it
    // stops. Only the start calls onHideIME.
    LaunchedEffect(isScrollInProgress) {
        if (isScrollInProgress) { onHideIME() }
    }
    // If the top cells, their type or their list is null, nothing is drawn.
    val cellTopList = model.cellTopList ?: return
    val cellType = cellTopList.cellType ?: return
    val cellList = cellTopList.cellList ?: return

    SearchPopularListItemContent(
        modifier = modifier,
        state = lazyListState,
        cellModels = cellList,
        windowSizeClass = windowSizeClass,
        cellType = cellType,
        domainType = type,
        onMoveByDeepLink = onItemClick
    )
}

/**
 * Pairs a TabRow with a HorizontalPager that share one PagerState, so selecting a tab and swiping
 * a page stay in step.
 */
@Composable
private fun SearchPopularMainView(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    scrollState: ScrollState,
    type: DomainType = DomainType.RELEASE,
    list: List<PopularListModel>,
    onHideIME: () -> Unit,
    onItemClick: (CellModel, Int) -> Unit
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // The titles are read from resources once and then restored from saved state, so they are not
    // rebuilt on recomposition.
    val tabs = rememberSaveable {
        listOf(
            context.getString(R.string.search_popular_tab_button_title_series),
            context.getString(R.string.search_popular_tab_button_title_movie)
        )
    }
    val coroutineScope = rememberCoroutineScope()
    // The page count is capped by both sources. With 2 tabs and 3 lists there are 2 pages. With 1
    // list there is 1 page while the row still shows both tabs.
    val pagerState = rememberPagerState(pageCount = { minOf(tabs.size, list.size) })
    // Holds one width per tab, all starting at 0dp. SearchPopularTabsContent receives this list,
    // and the indicator reads the entry for the current page.
    val tabWidths = remember { mutableStateListOf<Dp>().apply { repeat(tabs.size) { add(0.dp) } } }

    // Remembered once and bound to the outer scrollState. Downward drags (y > 0) are left to the
    // page content. For an upward drag of 30px, dispatchRawDelta(30) scrolls the outer column. If
    // it can only consume 20, the result is Offset(0, -20) and the remaining -10 reaches the page.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                return if (available.y > 0) Offset.Zero else Offset(
                    x = 0f,
                    y = -scrollState.dispatchRawDelta(-available.y)
                )
            }
        }
    }

    Column(modifier = modifier) {
        // The selected tab follows pagerState.currentPage, so a swipe moves the highlight as well.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth()
                .height(40.dp)
                .background(WDSColors.gray_800),
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.searchTabIndicatorOffset(
                        tabPositions[pagerState.currentPage],
                        tabWidths[pagerState.currentPage]
                    ),
                    height = 4.dp,
                    color = WDSExColors.color_ff1351f9
                )
            },
            divider = {}
        ) {
            SearchPopularTabsContent(
                tabs = tabs,
                pagerState = pagerState,
                coroutineScope = coroutineScope,
                localDensity = density,
                tabWidths = tabWidths
            )
        }
        // weight(1F) gives the pager the height left below the tab row. beyondViewportPageCount =
        // tabs.size keeps the neighbouring pages composed. Each page is keyed by its
        // PopularListModel.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1F)
                .nestedScroll(nestedScrollConnection),
            beyondViewportPageCount = tabs.size,
            key = { page -> list[page] }
        ) { page ->
            SearchPopularPagerContent(
                page = page,
                popularSearchList = list,
                windowSizeClass = windowSizeClass,
                domainType = type,
                onHideIME = onHideIME,
                onMoveByDeepLink = onItemClick
            )
        }
    }
}

/**
 * Entry point of the screen. It resolves the view model, wires header taps to tag search, and
 * shows either the tabbed lists or an empty message.
 */
@Composable
fun SearchPopularView(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    viewModelStoreOwner: ViewModelStoreOwner,
    handle: SavedStateHandle = SavedStateHandle(),
    isPopularMainViewVisible: Boolean,
    popularSearchList: List<PopularListModel>,
    onHideIME: () -> Unit
) {
    // A new factory is built on every recomposition. viewModel() only uses it when the owner's
    // store has no SearchViewModel yet; otherwise the stored instance is returned.
    val factory = SearchViewModelFactory(handle)
    // The owner's default creation extras are used when it provides them, and empty extras
    // otherwise.
    val creationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    val model = viewModel<SearchViewModel>(viewModelStoreOwner = viewModelStoreOwner, factory = factory, extras = creationExtras)

    // BoxWithConstraints supplies the viewport's maxHeight. The main column below is sized from
    // it.
    BoxWithConstraints {
        val scrollState = rememberScrollState()

        // Scrolling is turned off while the list is empty, so the header cannot be scrolled away
        // over nothing.
        Column(modifier = modifier.verticalScroll(scrollState, enabled = popularSearchList.isNotEmpty())) {
            // header
            SearchPopularHeaderView(modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 20.dp)
                .fillMaxWidth()) {
                // Carries the tapped header index (0 or 1) under "tagTabIdx" into the tag-search
                // operation.
                val tabTag = bundleOf().apply {
                    putInt("tagTabIdx", it)
                }
                // The view model receives the operation first, then the click is logged, then the
                // keyboard is hidden.
                model.postOperateByExternal(ExternalOperation.MoveToTagSearch(tabTag))
                model.sendClickTagSearchTabLog(it)
                onHideIME()
            }

            // main view
            Column(modifier = Modifier
                .fillMaxWidth()
                .height(this@BoxWithConstraints.maxHeight)) {
                // When the main view is visible but the list is empty, nothing is drawn here. The
                // empty message appears only when the main view is not visible.
                if (isPopularMainViewVisible) {
                    if (popularSearchList.isNotEmpty()) {
                        SearchPopularMainView(
                            windowSizeClass = windowSizeClass,
                            scrollState = scrollState,
                            type = model.getCurrentDomainType(),
                            list = popularSearchList,
                            onHideIME = onHideIME
                        ) { cellModel, tabIndex ->
                            cellModel.getOnNavigation()?.url?.let { url ->
                                model.postMoveByDeepLink(url)
                                // These calls run only when the cell has a navigation url.
                                // Otherwise a tap does nothing. The log records the url together
                                // with the tab index.
                                model.sendClickSearchPopularContentLog(url, tabIndex)
                                // The whole cell, not just its url, is sent for the UI click
                                // event.
                                model.sendSearchClickUIEvent(cellModel)
                            }
                        }
                    }
                } else {
                    SearchEmptyView(
                        Modifier
                            .padding(top = 60.dp)
                            .fillMaxWidth(), 
                        stringResource(R.string.search_popular_empty_message)
                    )
                }
            }
        }
    }
}

// Places the indicator centered under the current tab with the given width, animating both.
fun Modifier.searchTabIndicatorOffset(
    currentTabPosition: TabPosition,
    tabWidth: Dp
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        // Reports the modifier name and current tab position to inspector tooling.
        name = "searchTabIndicatorOffset"
        value = currentTabPosition
    }
) {
    // When the tab width changes, the indicator width animates to it over 250ms.
    val currentTabWidth by animateDpAsState(
        targetValue = tabWidth,
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
        label = ""
    )
    // Centers the indicator under the tab. For a tab from 0dp to 100dp with width 40dp, the offset
    // is (0 + 100 - 40) / 2 = 30dp, which leaves 30dp on each side.
    val indicatorOffset by animateDpAsState(
        targetValue = (currentTabPosition.left + currentTabPosition.right - tabWidth) / 2,
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
        label = ""
    )
    // The indicator first fills the row width, then is pinned to the bottom-start corner. From
    // there the animated offset and width move and size it.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffset)
        .width(currentTabWidth)
}
