/*
 * Renders a full-screen tag picker with a header and close button, a two-tab pager of tag groups,
 * and a bottom refresh/search bar that appears once something is selected. SearchTagView asks
 * SearchViewModel for the tag group list, shows a spinner until the state flow emits
 * SearchState.TagGroupList, then copies that list into saveable local state. The selection is a
 * single list held in SearchTagView and passed down through SearchTagGroupListView and
 * SearchTagGroupView, whose chip clicks come back through onChecked so the parent can build a new
 * list. Each tab label's width is measured during layout and stored, so the indicator matches the
 * label rather than the whole tab. Close and search both log through the view model before calling
 * the caller's callbacks.
 */
package com.quarania.search.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarania.search.R
import com.quarania.search.viewmodel.SearchState
import com.quarania.search.viewmodel.SearchViewModel
import com.quarania.search.viewmodel.SearchViewModelFactory
import com.quarania.wvbusiness.domain.model.search.TagGroupListModel
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvbusiness.util.withHttps
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.ColorStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.view.common.search.TagButton
import kotlinx.coroutines.launch

/**
 * Header bar with a centred white title and a close icon pinned 22dp from the end; tapping the
 * icon calls onAction with no ripple.
 */
@Composable
private fun SearchTagHeaderView(
    modifier: Modifier,
    onAction: () -> Unit
) {
    Box(modifier = modifier) {
        Text(
            text = stringResource(R.string.search_tag_header_view_title),
            style = TextStyle(color = Color.White, fontSize = 16.sp),
            modifier = Modifier
                .align(Alignment.Center)
        )

        Image(
            painter = painterResource(id = R.drawable.ic_gnb_close_w),
            contentDescription = "image_icon_close",
            modifier = Modifier
                .padding(end = 22.dp)
                .align(Alignment.CenterEnd)
                .size(24.dp)
                .clickableWithNoEffect {
                    onAction()
                }
        )
    }
}

/**
 * Two equal-weight 50dp halves, refresh on the left and search on the right, where each whole half
 * is the click target.
 */
@Composable
private fun SearchTagBottomButton(
    modifier: Modifier,
    onRefresh: () -> Unit,
    onSearch: () -> Unit
) {
    Row(modifier = modifier) {
        Box(
            modifier = Modifier
                .weight(1f)
                .height(50.dp)
                .background(WDSExColors.color_ff151515)
                .clickableWithNoEffect { onRefresh() },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.search_tag_bottom_button_title_refresh),
                style = TextStyle(color = Color.White, fontSize = 14.sp)
            )
        }

        Box(
            modifier = Modifier
                .weight(1f)
                .height(50.dp)
                .background(WDSExColors.color_ff1351f9)
                .clickableWithNoEffect { onSearch() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.search_tag_bottom_button_title_search),
                style = TextStyle(color = Color.White, fontSize = 14.sp)
            )
        }
    }
}

/**
 * Lays tags out as wrapping chips, 8dp apart in a row and 12dp between rows; tagList is the
 * current selection and tags are the chips to draw, so a chip shows as selected when tagList
 * contains an equal TagModel.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchTagGroupView(
    modifier: Modifier,
    tagList: List<TagModel>,
    tags: List<TagModel>,
    onChecked: (Boolean, TagModel) -> Unit,
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        tags.forEach { tag ->
            val title = tag.title
            // Tags with a null title are not drawn at all, so they can never be picked from this
            // row.
            if (title == null) {
                return@forEach
            }
            val isSelected = tagList.contains(tag)
            // onChecked receives the Boolean that TagButton passes to onClick together with this
            // tag, and SearchTagView uses it to decide between adding and removing.
            TagButton(
                enabled = true,
                text = title,
                selected = isSelected,
                onClick = {
                    onChecked(it, tag)
                },
                fontSize = 14.sp,
                colors = ColorStateList(
                    WDSColors.gray_200,
                ).apply {
                    addState(
                        3,
                        Color.White
                    )
                }
            )
        }
    }
}

/**
 * Builds one tab's lazy list: for each title group, a heading item, then one item per sub-group
 * holding its heading, optional icon and chip row. Inside the loop, model is the title group and
 * shadows the TagGroupListModel parameter.
 */
@Composable
private fun SearchTagGroupListView(
    modifier: Modifier,
    model: TagGroupListModel,
    tagList: List<TagModel>,
    onChecked: (Boolean, TagModel) -> Unit,
) {
    LazyColumn(modifier = modifier) {
        // A null title list or a null sub-group list yields no items instead of failing.
        model.tagGroupTitleList?.forEachIndexed { index, model ->
            item(key = model.title) {
                SearchTagGroupTitleView(title = model.title.orEmpty())
            }

            // Sub-group items are added by position without keys.
            model.tagSubGroupList?.let { tagSubGroupList ->
                this.items(tagSubGroupList.size) { subIndex ->
                    val subGroup = tagSubGroupList[subIndex]
                    Column {
                        SearchTagGroupTitleView(title = subGroup.title.orEmpty(), image = subGroup.iconImage.orEmpty())
                        SearchTagGroupView(
                            modifier = Modifier.fillMaxWidth(),
                            tagList = tagList,
                            tags = subGroup.list.orEmpty(),
                            onChecked = onChecked
                        )
                    }
                }
            }

            // Adds an item with no content after each group, keyed by the group's index.
            item(key = index) {
            }
        }
    }
}

/**
 * Row with an optional 20dp icon before the title; the icon is requested only when image is
 * non-empty, so the default empty string shows the text alone.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SearchTagGroupTitleView(
    modifier: Modifier = Modifier,
    title: String,
    image: String = "",
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (image.isNotEmpty()) {
            // The icon URL goes through withHttps before Glide loads it.
            GlideImage(
                modifier = Modifier
                    .padding(start = 8.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
                    .size(20.dp),
                model = image.withHttps(),
                contentDescription = "image_sub_tag_group_icon"
            )
        }

        Text(
            text = title,
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp
            )
        )
    }
}

/**
 * Tab row whose indicator width comes from tabWidths rather than from the full tab, with the
 * default divider replaced by nothing. tabWidths and tabs must both have an entry at currentPage,
 * or the indexing inside the indicator throws.
 */
@Composable
private fun SearchTagTabRow(
    modifier: Modifier,
    currentPage: Int,
    tabWidths: List<Dp>,
    tabs: List<String>,
    onClickTab: (index: Int) -> Unit,
    onInitTabWidth: (index: Int, width: Dp) -> Unit
) {
    // Read here because onTextLayout runs outside composition and needs the density to turn pixel
    // widths into Dp.
    val density = LocalDensity.current
    TabRow(
        modifier = modifier,
        selectedTabIndex = currentPage,
        indicator = { tabPositions: List<TabPosition> ->
            TabRowDefaults.Indicator(
                modifier = Modifier.searchTabIndicatorOffset(
                    currentTabPosition = tabPositions[currentPage],
                    tabWidth = tabWidths[currentPage]
                ),
                height = 4.dp,
                color = WDSExColors.color_ff1351f9
            )
        },
        divider = {}
    ) {
        tabs.forEachIndexed { index, title ->
            val selected = currentPage == index
            Tab(
                selected = selected,
                onClick = {
                    if (!selected) {
                        onClickTab(index)
                    }
                },
                selectedContentColor = Color.White,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp)
                    .background(WDSColors.gray_800)
            ) {
                // onTextLayout fires on every layout pass of the label, so the stored width is
                // rewritten each time. For example, a 96px label at density 2.0 is stored as 48dp.
                Text(
                    text = title,
                    color = if (selected) Color.White else WDSColors.gray_200,
                    // 탭 텍스트 폭을 인디케이터 폭으로 기록
                    onTextLayout = { onInitTabWidth(index, with(density) { it.size.width.toDp() }) }
                )
            }
        }
    }
}

/**
 * Entry point for the picker. currentPosition picks the starting tab and selectedTags seeds the
 * selection, and a search hands the current page and chosen tags to onCompleteToSelect.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchTagView(
    modifier: Modifier = Modifier,
    viewModelStoreOwner: ViewModelStoreOwner,
    savedStateHandle: SavedStateHandle = SavedStateHandle(),
    currentPosition: Int,
    selectedTags: List<TagModel> = listOf(),
    onCompleteToSelect: (Int, List<TagModel>) -> Unit,
    onBackPressed: () -> Unit,
) {
    // The view model is scoped to the given store owner, so any caller passing the same owner
    // shares it; the factory receives savedStateHandle, which defaults to a new empty handle.
    val viewModel = viewModel<SearchViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = SearchViewModelFactory(savedStateHandle)
    )
    val state by viewModel.reactor.stateFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Labels are resolved once and saved, and their count of two sets both the pager's page count
    // and the size of tabWidths.
    val tabs = rememberSaveable {
        listOf(
            context.getString(R.string.search_tag_tab_button_title_vod),
            context.getString(R.string.search_tag_tab_button_title_movie)
        )
    }
    // Starts on currentPosition. Pages index into tagGroupListResponse by position, so page 0
    // shows the first group list.
    val pagerState = rememberPagerState(
        initialPage = currentPosition,
        pageCount = { tabs.size }
    )

    // Starts at 0dp per tab and is filled by onInitTabWidth after each label's layout. Because it
    // uses plain remember, the widths are measured again after recreation.
    val tabWidths = remember { mutableStateListOf<Dp>().apply { repeat(tabs.size) { add(0.dp) } } }
    // Kept in rememberSaveable so that a restored screen keeps the loaded groups and skips the
    // fetch below.
    var tagGroupListResponse by rememberSaveable { mutableStateOf(listOf<TagGroupListModel>()) }
    // The initial value only: once tagList is remembered, later changes to selectedTags from the
    // caller don't reach it.
    var tagList by rememberSaveable { mutableStateOf(selectedTags) }
    val coroutineScope = rememberCoroutineScope()

    // Restarts on every new state. After the list is copied out and refreshSearchState is called,
    // this screen reads the groups from tagGroupListResponse, not from state.
    LaunchedEffect(key1 = state) {
        if (state is SearchState.TagGroupList) {
            tagGroupListResponse = (state as SearchState.TagGroupList).tagGroupList
            viewModel.refreshSearchState()
        }
    }

    // Keyed on Unit, so it runs once when SearchTagView enters composition; a non-empty list
    // restored by rememberSaveable skips the request.
    LaunchedEffect(
        key1 = Unit,
        block = {
            if (tagGroupListResponse.isEmpty()) {
                viewModel.fetchTagGroupList()
            }
        }
    )
    Column(
        modifier = modifier
            .background(WDSColors.gray_800),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Close logs the page shown at the moment of the tap before handing control back to the
        // caller.
        SearchTagHeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            onAction = {
                viewModel.sendClickCloseButtonInTagSearchLog(pagerState.currentPage)
                onBackPressed()
            },
        )

        // Until the list arrives, a centred spinner takes the place of the tab row and the pager.
        if (tagGroupListResponse.isNotEmpty()) {
            SearchTagTabRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp)
                    .background(WDSColors.gray_800),
                currentPage = pagerState.currentPage,
                tabWidths = tabWidths,
                tabs = tabs,
                onClickTab = { index ->
                    // The preselected tags only apply to the tab they were chosen on
                    tagList = if (index == currentPosition && selectedTags.isNotEmpty()) {
                        // Example: opened with currentPosition 1 and two preselected tags,
                        // switching to tab 0 clears the selection. Switching back to tab 1
                        // restores those two tags and drops any edits made since.
                        selectedTags
                    } else {
                        ArrayList()
                    }
                    coroutineScope.launch {
                        // scrollToPage jumps without animation and must run in a coroutine, so it
                        // is launched on the remembered scope.
                        pagerState.scrollToPage(index)
                    }
                },
                onInitTabWidth = { index, width ->
                    tabWidths[index] = width
                },
            )

            // Paging by swipe is off, so a tab click is the only way to change pages.
            // beyondViewportPageCount = tabs.size keeps the other page composed, so switching tabs
            // doesn't rebuild its list.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 1f),
                beyondViewportPageCount = tabs.size,
                userScrollEnabled = false,
                key = { tagGroupListResponse[it] }
            ) { page ->
                val model = tagGroupListResponse[page]
                // Both pages share the one tagList. Each check builds and assigns a new list
                // instead of changing tagList in place, because mutableStateOf only notices a new
                // value.
                SearchTagGroupListView(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(WDSColors.gray_800),
                    model = model,
                    tagList = tagList,
                    onChecked = { isChecked, selectedTagModel ->
                        val newTags = ArrayList<TagModel>(tagList)
                        if (isChecked) {
                            newTags.add(selectedTagModel)
                        } else {
                            // remove drops only the first TagModel equal to the unchecked one.
                            newTags.remove(selectedTagModel)
                        }
                        tagList = newTags
                    },
                )
            }
        } else {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier.size(40.dp),
                    color = WDSExColors.color_ff3887ff
                )
            }
        }

        // The bottom bar appears only while at least one tag is selected, so refresh, which
        // empties tagList, also hides the bar.
        if (tagList.isNotEmpty()) {
            SearchTagBottomButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                onRefresh = { tagList = ArrayList() },
                onSearch = {
                    if (tagList.isNotEmpty()) {
                        // The page in view at tap time is sent with the list, first to the log
                        // call and then to the caller.
                        val selectedTagList = tagList
                        viewModel.sendClickTagSearchResultLog(pagerState.currentPage, selectedTagList)
                        onCompleteToSelect(pagerState.currentPage, selectedTagList)
                    }
                },
            )
        }
    }
}
