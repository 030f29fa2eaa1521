/*
 * Renders the search result screen in Compose. SearchResultView gets a SearchViewModel from the
 * given store owner and observes its result reactor's state flow. For a SearchResult state it
 * builds a grid foundation, a list foundation of multi-section bands and click handlers, and
 * passes them all to SearchResultFoundation; Fail and Error states show SearchEmptyView instead.
 * Each band row starts as a skeleton that calls fetchMultiBand, then switches to the real cells
 * once the view model's bandCacheMap holds a MultiBandModel for the band's content URL. Grid
 * column counts and band item widths come from the window's device type and width class and from
 * whether the cell type is portrait.
 */
package com.quarania.search.view

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarania.search.GridFoundation
import com.quarania.search.ListFoundation
import com.quarania.search.R
import com.quarania.search.SearchMainScreens
import com.quarania.search.SearchResultFoundation
import com.quarania.search.isPortrait
import com.quarania.search.util.LogPrinter
import com.quarania.search.viewmodel.ExternalOperation
import com.quarania.search.viewmodel.SearchState
import com.quarania.search.viewmodel.SearchViewModel
import com.quarania.search.viewmodel.SearchViewModelFactory
import com.quarania.search.viewmodel.TagSearchEntryPath
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.MultiSectionViewType
import com.quarania.wvbusiness.definition.SearchResultType
import com.quarania.wvbusiness.definition.celltype.CellType
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvbusiness.domain.model.search.RecommendKeywordModel
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import com.quarania.wvuicomponent.view.common.multiband.TitleViewMoreView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

// 검색결과 로딩중 Skeleton 밴드 사이즈
private const val DUMMY_MULTI_BAND_LIST_ITEM_VIEW_SKELETON_BAND_SIZE = 10

/**
 * Entry composable for search results. It composes only through collectAsStateWithLifecycle, so
 * states other than SearchResult, Fail and Error draw nothing. View-more clicks from any band
 * reach onViewMore with the result type and the keyword resolved for that result.
 */
@SuppressLint("RememberReturnType")
@Composable
fun SearchResultView(
  modifier: Modifier,
  windowSizeClass: WDSWindowSizeClass,
  viewModelStoreOwner: ViewModelStoreOwner,
  savedStateHandle: SavedStateHandle = SavedStateHandle(),
  bundle: Bundle,
  // (검색결과 유형, 검색 키워드 값, 더보기대상의 타입코드, 더보기 대상 MultiSectionModel, EventModel(logEvent, fetchEvent..))
  onViewMore: (SearchResultType?, String, String, MultiSectionModel, EventModel) -> Unit
) {
  // A new factory is built on every recomposition, but viewModel() returns the instance already
  // held in the owner's store, so the factory only matters when that instance is first created.
  val factory = SearchViewModelFactory(savedStateHandle = savedStateHandle)

  // The owner's default creation extras are forwarded when it provides them; otherwise empty
  // extras are used.
  val searchViewModel: SearchViewModel = viewModel(
    viewModelStoreOwner = viewModelStoreOwner,
    factory = factory,
    extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) viewModelStoreOwner.defaultViewModelCreationExtras else CreationExtras.Empty
  )

  // Both scroll states are remembered above the state branch, so they live on when the view model
  // emits a new SearchResult.
  val gridState = rememberLazyGridState()
  val listState = rememberLazyListState()

  collectAsStateWithLifecycle(searchViewModel) { state ->
    when (state) {
      is SearchState.SearchResult -> {
        val keyword = state.keyword
        val tagList = state.tagList

        val modifierWithBackgroundAndPadding = modifier
          .background(WDSColors.gray_800)
          .padding(horizontal = 8.dp)

        val resultModel = state.resultModel

        // GridFoundation calls this with a size class to get the column count. It returns 3 when
        // listModel, cellTopList or its cell type is missing. Example: a mobile device in the
        // Medium width class with a portrait cell type gives 5.
        val gridItemCount: (WDSWindowSizeClass) -> Int = remember(state) {
          {
            val multiSectionCellType = state.resultModel.listModel?.cellTopList?.multiSectionCellType
            if (multiSectionCellType == null) 3
            else (
              // deviceType : 0 모바일, 1 TV, 그 외 차량
              if (it.deviceType == 0) (
                mobileGridItemCount(it, multiSectionCellType)
              )
              else if (it.deviceType == 1) (
                tvGridItemCount(it, multiSectionCellType)
              )
              else (
                automotiveGridItemCount(it, multiSectionCellType)
              )
            )
          }
        }
        val gridItemContent: LazyGridScope.() -> Unit = remember(state, searchViewModel, windowSizeClass) {
          {
            // When listModel or cellTopList is missing, the count falls back to 0 and the grid has
            // no items.
            val childItemSize = state.resultModel.listModel?.cellTopList?.cellList?.size ?: 0

            items(childItemSize, itemContent = { index ->
              SearchResultGridItem(
                state = state,
                searchViewModel = searchViewModel,
                windowSizeClass = windowSizeClass
              ).invoke(this, index)
            })
          }
        }

        val gridListModel = GridFoundation(
          gridItemCount = gridItemCount,
          lazyGridState = gridState,
          lazyGridContent = gridItemContent
        )

        // onViewMore is part of the key, so a new callback from the caller rebuilds the column
        // content rather than keeping a stale lambda.
        val columnItemContent: LazyListScope.() -> Unit = remember(
          windowSizeClass,
          searchViewModel,
          state,
          onViewMore
        ) {

          {
            // A missing multiSectionList becomes an empty list, so no bands are emitted.
            val multiSectionList = state.resultModel.multiSectionListModel?.multiSectionList
            ?: java.util.ArrayList()

            this.MultiSectionColumnView(
              windowSizeClass = windowSizeClass,
              searchViewModel = searchViewModel,
              multiSectionModelList = multiSectionList
            ) { cellType: String, multiSectionModel: MultiSectionModel, eventModel: EventModel ->
              // (검색결과 유형, 검색 키워드 값, 더보기대상의 타입코드, 더보기 대상 MultiSectionModel, EventModel(logEvent, fetchEvent..))
              val resultType = state.resultModel.type
              var keyword = state.keyword

              // For MODIFIED results the keyword passed on is the list model's changeKeyword. It
              // falls back to state.keyword when the list model or changeKeyword is null. Example:
              // the user searched "abc", the result was changed to "abd", and view more receives
              // "abd".
              if (resultType == SearchResultType.MODIFIED) {
                keyword = state.resultModel.multiSectionListModel?.let {
                  it.changeKeyword ?: state.keyword
                } ?: keyword
              }
              onViewMore(resultType, keyword, cellType, multiSectionModel, eventModel)
            }
          }
        }

        val columnListModel = ListFoundation(
          lazyListState = listState,
          lazyListContent = columnItemContent
        )

        val onMoveToTagSearch: () -> Unit = remember(
          searchViewModel, state
        ) {{
            val args = bundleOf()
            // Tab index 0 is used for VOD; any other content type, including null, selects tab 1.
            // The tags are copied into an ArrayList because putParcelableArrayList takes that
            // type.
            args.putInt("tagTabIdx", if (state.contentType == ContentType.VOD) 0 else 1)
            args.putParcelableArrayList("tags", ArrayList(state.tagList))
            searchViewModel.postOperateByExternal(
              ExternalOperation.MoveToTagSearch(bundle = args)
            )
          }
        }

        // A click from the TagList entry path removes that tag and searches again. A click from
        // any other path searches again with the full list and an index for the clicked tag.
        val onTagItemClick: (TagSearchEntryPath, TagModel) -> Unit = remember(state, searchViewModel, bundle) {{ tagSearchEntryPath, tagModel ->
            if (tagSearchEntryPath == TagSearchEntryPath.TagList) { // 태그삭제 : o. (이 외 : x)

              val newTagList = run {
                val newTagList = ArrayList<TagModel>()
                // The filter uses equality, so every entry equal to the clicked tag is dropped,
                // including duplicates.
                state.tagList.forEach { if (it != tagModel) newTagList.add(it) }
                newTagList
              }
              // Removing the last tag leaves nothing to search, so the screen goes to the popular
              // view instead.
              if (newTagList.isEmpty()) {
                searchViewModel.postSearchNavigation(SearchMainScreens.Popular())
              }
              else {
                // The search uses the entry path stored in the bundle, not the path of the click.
                // If "entryPath" is missing or is not a TagSearchEntryPath, nothing happens. A
                // null content type defaults to VOD.
                bundle.getSerializable("entryPath")?.let { paramEntryPath ->
                  if (paramEntryPath is TagSearchEntryPath) {
                    searchViewModel.fetchTagSearchResult(
                      entryPath = paramEntryPath,
                      contentType = state.contentType ?: ContentType.VOD,
                      tagList = newTagList.toList()
                    )
                  }
                }
              }
            }
            else { // 태그삭제 : x.
              bundle.getSerializable("entryPath")?.let { paramEntryPath ->
                if (paramEntryPath is TagSearchEntryPath) {
                  // The full tag list is kept, and index marks the clicked tag. indexOf gives -1 if
                  // the tag is not in the list.
                  searchViewModel.fetchTagSearchResult(
                    entryPath = paramEntryPath,
                    contentType = state.contentType ?: ContentType.VOD,
                    tagList = state.tagList,
                    index = state.tagList.indexOf(tagModel)
                  )
                }
              }
            }
          }
        }

        // A keyword without a link does nothing: there is no navigation and no log. The log is
        // sent after the deep link move is posted.
        val onRecommendKeywordClick: (RecommendKeywordModel) -> Unit = remember(searchViewModel, state) {{ recommendKeywordModel: RecommendKeywordModel ->
            recommendKeywordModel.link?.let {
              searchViewModel.postMoveByDeepLink(deepLinkUrl = it)
              searchViewModel.sendRecommendKeywordSearchLog(keyword = state.keyword, recommendKeywordModel = recommendKeywordModel)
            }
          }
        }

        SearchResultFoundation(
          keyword = keyword,
          metaInfo = bundle,
          tags = tagList,
          modifier = modifierWithBackgroundAndPadding,
          windowSizeClass = windowSizeClass,
          resultModel = resultModel,
          gridFoundation = gridListModel,
          listFoundation = columnListModel,
          onClick = onMoveToTagSearch,
          onTagItemClicked = onTagItemClick,
          onRecommendKeywordClick = onRecommendKeywordClick
        )
      }
      is State.Fail -> {
        // Fail shows a fixed string resource, while Error shows the message carried by the state.
        // Both are placed 60dp below the top at full width.
        val emptyViewModifier = Modifier
          .padding(top = 60.dp)
          .fillMaxWidth()
        SearchEmptyView(
          modifier = emptyViewModifier,
          message = stringResource(R.string.search_popular_empty_message)
        )
      }
      is State.Error -> {
        val emptyViewModifier = Modifier
          .padding(top = 60.dp)
          .fillMaxWidth()
        SearchEmptyView(
          modifier = emptyViewModifier,
          message = state.errorMessage
        )
      }
      else -> {}
    }
  }
}

/**
 * Collects the reactor's state flow in a lifecycle-aware way and passes only SearchResult, Fail
 * and Error states to the content. Any other state, such as a loading state, renders nothing.
 */
@Composable
private fun collectAsStateWithLifecycle(searchViewModel: SearchViewModel, function: @Composable (State) -> Unit) {
  val stateFlowAsState = searchViewModel.resultReactor.reactor.stateFlow.collectAsStateWithLifecycle()

  when (val state = stateFlowAsState.value) {
    is SearchState.SearchResult -> function(state)
    is State.Fail -> function(state)
    is State.Error -> function(state)
    else -> {}
  }
}

// url 에 해당하는 밴드 캐시를 수집해 전달
@Composable
private fun SearchViewModel.collectAsBandStateWithLifecycle(
  title: String? = null,
  url: String? = null,
  onCollected: (MultiBandModel?) -> Unit
) {
  // This runs on every recomposition and calls onCollected during composition with the cached band
  // for url, or null when the map has no entry for that key.
  onCollected(bandCacheMap.collectAsStateWithLifecycle().value[url])
}

// 가로 폭 구간별 그리드 열 수 (세로형 셀은 열 수가 더 많음)
private fun mobileGridItemCount(windowSizeClass: WDSWindowSizeClass, cellType: CellType): Int {
  // Examples: Expanded or Wide gives 6 columns for portrait and 4 otherwise; Medium gives 5 or 3;
  // every other width class gives 3 or 2.
  return when (windowSizeClass.widthSizeClass) {
    WDSWindowWidthSizeClass.Expanded, WDSWindowWidthSizeClass.Wide -> if (cellType.isPortrait()) 6 else 4
    WDSWindowWidthSizeClass.Medium -> if (cellType.isPortrait()) 5 else 3
    else -> if (cellType.isPortrait()) 3 else 2
  }
}

// TV 는 폭과 관계없이 6 열
private fun tvGridItemCount(windowSizeClass: WDSWindowSizeClass, cellType: CellType): Int {
  return 6
}

private fun automotiveGridItemCount(windowSizeClass: WDSWindowSizeClass, cellType: CellType): Int {
  // Orientation is not used here: Compact gives 2, Medium gives 3, and every other width class
  // gives 4.
  return when (windowSizeClass.widthSizeClass) {
    WDSWindowWidthSizeClass.Compact -> 2
    WDSWindowWidthSizeClass.Medium -> 3
    WDSWindowWidthSizeClass.Expanded, WDSWindowWidthSizeClass.Wide -> 4
    else -> 4
  }
}

// 밴드 한 줄에 보이는 셀 개수 (다음 셀이 0.3 개만큼 보이도록 더함)
private fun calculateBandWidth(windowSizeClass: WDSWindowSizeClass, multiSectionModel: MultiSectionModel): Float {
  // Example: a mobile device in the Compact width class with a non-portrait cell type gives 0 +
  // 0.3 + 2 = 2.3 cells across the row. additionalCount is 0 and adds nothing.
  val additionalWidth = 0.3f
  val additionalCount = 0

  // deviceType : 0 모바일, 1 TV, 그 외 차량
  return additionalCount + additionalWidth + when (windowSizeClass.deviceType) {
    0 -> mobileGridItemCount(windowSizeClass, multiSectionModel.multiSectionCellType)
    1 -> tvGridItemCount(windowSizeClass, multiSectionModel.multiSectionCellType)
    else -> automotiveGridItemCount(windowSizeClass, multiSectionModel.multiSectionCellType)
  }

}

/**
 * Emits one lazy item per multi-section model. Each item is a MultiBandRowView that loads its own
 * band data.
 */
private fun LazyListScope.MultiSectionColumnView(
  windowSizeClass: WDSWindowSizeClass,
  searchViewModel: SearchViewModel,
  multiSectionModelList: List<MultiSectionModel>,
  onViewMoreClick: (String, MultiSectionModel, EventModel) -> Unit // (더보기 대상의 타입코드, MultiSectionModel, EventModel(logEvent, fetchEvent..))
) {
  // Logs every time the list content lambda is run, not once per item.
  LogPrinter.d("MultiBandRowView", "called ")
  this.items(count = multiSectionModelList.size) { index ->
    val multiSectionModel = multiSectionModelList[index]

    // Keying on both index and model ties the row's remembered band state to that pair, so a
    // different model at the same index starts again from the skeleton.
    key(index, multiSectionModel) {
      MultiBandRowView(
        index = index,
        modifier = Modifier.fillMaxWidth(),
        searchViewModel = searchViewModel,
        windowSizeClass = windowSizeClass,
        multiSectionModel = multiSectionModel,
        onViewMoreClick = onViewMoreClick
      )
    }
  }
}

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
private fun MultiBandRowView(
  index: Int,
  modifier: Modifier = Modifier,
  searchViewModel: SearchViewModel,
  windowSizeClass: WDSWindowSizeClass,
  multiSectionModel: MultiSectionModel,
  onViewMoreClick: (String, MultiSectionModel, EventModel) -> Unit // (더보기 대상의 타입코드, MultiSectionModel, EventModel(logEvent, fetchEvent..))
) {

  // Holds the last non-null band for this row. The collector below never resets it to null.
  val multiBandModelState = remember { mutableStateOf<MultiBandModel?>(null) }

  val bandTitle: String? = multiSectionModel.title

  val onContent = multiSectionModel.getOnContent()
  // A section without on-content looks up the cache with an empty-string key.
  val onContentUrl = onContent?.url ?: ""

  val apiFetchScope = CoroutineScope(Dispatchers.IO)

  // Only non-null results are written, so a row that has data keeps it even if the cache entry for
  // its URL goes away.
  searchViewModel.collectAsBandStateWithLifecycle(
    title = bandTitle,
    url = onContentUrl,
  ) { multiBandModel ->
    if (multiBandModel != null) multiBandModelState.value = multiBandModel
  }

  // Measured row width in pixels. It starts at zero and is updated by onSizeChanged after the
  // first layout, which triggers a recomposition with the real width.
  var rowWidth by remember {
    mutableStateOf(IntSize.Zero)
  }

  val rowWidthDp = LocalDensity.current.run { rowWidth.width.toDp() }

  val multiSectionCellType = multiSectionModel.multiSectionCellType

  // 한 줄에 보이는 셀 개수
  val bandWidth: Float = calculateBandWidth(windowSizeClass, multiSectionModel)
  val cellWidthInSpace: Int = 8 // Dp
  // Splits the row width among bandWidth cells, leaving 8dp between cells. Example: a 360dp row
  // with bandWidth 2.3 gives (360 - 8 × 1.3) / 2.3 = 349.6 / 2.3 ≈ 152dp per item.
  val itemWidth = (rowWidthDp.value - cellWidthInSpace.times(bandWidth.minus(1))).div(bandWidth)

  val viewModifier = modifier.onSizeChanged { rowWidth = it }

  Column(
    modifier = viewModifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // The list state is remembered in the Column and passed to both the skeleton row and the data
    // row, so the same state object carries over when the row switches from one to the other.
    val listState = rememberLazyListState()

    val onViewMore = multiSectionModel.getOnViewMore()
    val onViewMoreContentUrl = onViewMore?.url ?: ""

    // This is true only when band data has loaded and the view-more URL is empty. While the row is
    // still a skeleton, the view-more handler is always provided.
    val isNoneBandMoreData = !(
      if (multiBandModelState.value != null)
        (onViewMoreContentUrl.isNotEmpty())
      else
        true
      )
    val multiBandModel = multiBandModelState.value

    // With no band yet, the row shows the skeleton, which starts the fetch, followed by a 21dp
    // gap.
    if (multiBandModel == null) {
      MultiBandRowViewByDummyData(
        // API Context 전용 CoroutineScope
        scope = apiFetchScope, // Dispatchers.IO
        index = index,
        modifier = Modifier.fillMaxWidth(),
        windowSizeClass = windowSizeClass,
        multiSectionModel = multiSectionModel,
        searchViewModel = searchViewModel,
        onContentUrl = onContentUrl,
        listState = listState,
        // Row Item Width( dp )
        itemWidth = itemWidth,
        // 밴드 UI 코드, 스켈레톤
        type = multiSectionCellType,
        onViewMoreClick = if (isNoneBandMoreData.not()) remember(onViewMore, onViewMoreClick, multiSectionCellType, multiSectionModel) {{
            // The handler does nothing when the section has no view-more event.
            if (onViewMore != null) onViewMoreClick(multiSectionCellType.type, multiSectionModel, onViewMore)
          }
        } else null
      )
      Spacer(modifier = Modifier.height(21.dp))
    }
    else {
      val bandModel = multiBandModel.bandModel

      // A loaded band with a null bandModel or no cells renders nothing, not even the spacer, so
      // empty bands take up no height.
      val foundCellList: List<CellModel> = bandModel?.cellList ?: listOf()

      val isEmptyData: Boolean = foundCellList.isEmpty()
      if (!isEmptyData) {
        MultiBandRowViewByCellListData(
          modifier = Modifier.fillMaxWidth(),
          windowSizeClass = windowSizeClass,
          listState = listState,
          itemWidth = itemWidth,
          searchViewModel = searchViewModel,
          multiSectionModel = multiSectionModel,
          // 밴드 UI 코드
          type = multiSectionCellType,
          cellList = foundCellList,
          onViewMoreClick = if (isNoneBandMoreData.not()) remember(onViewMore, onViewMoreClick, multiSectionCellType, multiSectionModel) {{
              if (onViewMore != null) onViewMoreClick(multiSectionCellType.type, multiSectionModel, onViewMore)
            }
          } else null
        )
        Spacer(modifier = Modifier.height(21.dp))
      }
    }
  }
}

@Composable
private fun MultiBandRowViewByDummyData(
  // API Context 전용 CoroutineScope
  scope: CoroutineScope, // Dispatchers.IO
  index: Int,
  modifier: Modifier = Modifier,
  windowSizeClass: WDSWindowSizeClass,
  multiSectionModel: MultiSectionModel,
  searchViewModel: SearchViewModel,
  onContentUrl: String,
  listState: LazyListState,
  // Row Item Width( dp )
  itemWidth: Float,
  // 밴드 UI 코드, 스켈레톤
  type: CellType,
  onViewMoreClick: (() -> Unit)? = null
) {
  // Keyed on the model, the fetch runs once per section while the skeleton is composed. When the
  // skeleton leaves composition, for example after data arrives and the row switches to the data
  // branch, onDispose cancels the scope's context.
  DisposableEffect(multiSectionModel) {
    LogPrinter.d("SearchResultView", "fetchMultiSection : ${multiSectionModel.title}")
    searchViewModel.fetchMultiBand(
      index = index,
      multiSectionModel = multiSectionModel,
      context = scope.coroutineContext
    )

    onDispose { scope.coroutineContext.cancel() }
  }

  val multiBandHeaderViewModifier = Modifier
    .fillMaxWidth()
    .height(46.dp)

  // The header shows the section title and view-more link. A tap calls onViewMoreClick only when
  // it is non-null.
  TitleViewMoreView(
    modifier = multiBandHeaderViewModifier,
    windowSizeClass = windowSizeClass,
    type = MultiSectionViewType.SEARCH,
    model = multiSectionModel,
    style = TextStyle(color = Color.White, fontSize = 16.sp, lineHeight = 48.sp, fontWeight = FontWeight(500)),
    secondaryStyle = TextStyle(color = WDSColors.primary_200, fontSize = 16.sp, lineHeight = 48.sp, fontWeight = FontWeight(500)),
    onViewMore = { onViewMoreClick?.invoke() }
  )

  val multiBandGridHorizontalArrangement = Arrangement.spacedBy(8.dp)

  // The skeleton always shows a fixed number of placeholder cells, and user scrolling is turned
  // off.
  val rowListItemCount = DUMMY_MULTI_BAND_LIST_ITEM_VIEW_SKELETON_BAND_SIZE

  // The item count is constant, so it is not part of the key; a change of width, size class, cell
  // type or view model rebuilds the content.
  val rowContentRemember: LazyListScope.() -> Unit = remember(
    searchViewModel,
    itemWidth,
    windowSizeClass,
    type
  ) {
    {
      this.items(count = rowListItemCount) { index ->
        DummyBandRowItem(
          calculatedBandWidth = itemWidth,
          viewModel = searchViewModel,
          windowSizeClass = windowSizeClass,
          cellType = type
        ).invoke(this, index)
      }
    }
  }

  LazyRow(
    modifier = modifier,
    state = listState,
    reverseLayout = false,
    horizontalArrangement = multiBandGridHorizontalArrangement,
    userScrollEnabled = false,
    content = rowContentRemember
  )
}

@Composable
private fun MultiBandRowViewByCellListData(
  modifier: Modifier = Modifier,
  windowSizeClass: WDSWindowSizeClass,
  listState: LazyListState,
  itemWidth: Float,
  searchViewModel: SearchViewModel,
  multiSectionModel: MultiSectionModel,
  // 밴드 UI 코드
  type: CellType,
  cellList:  List<CellModel>,
  onViewMoreClick: (() -> Unit)? = null,
) {
  val multiBandHeaderViewModifier = Modifier
    .fillMaxWidth()
    .height(46.dp)

  TitleViewMoreView(
    modifier = multiBandHeaderViewModifier,
    windowSizeClass = windowSizeClass,
    type = MultiSectionViewType.SEARCH,
    model = multiSectionModel,
    style = TextStyle(color = Color.White, fontSize = 16.sp, fontWeight = FontWeight(500)),
    secondaryStyle = TextStyle(color = WDSColors.primary_200, fontSize = 16.sp, fontWeight = FontWeight(500)),
    onViewMore = { onViewMoreClick?.invoke() }
  )

  val rowHorizontalArrangement = Arrangement.spacedBy(8.dp)

  // cellList is part of the key, so a new list from the cache rebuilds the row content.
  val rowContentRemember: LazyListScope.() -> Unit = remember(
    cellList,
    itemWidth,
    type,
    searchViewModel,
    windowSizeClass
  ) {
    {
      // Each item gets the whole list and its index, and CellListBandRowItem picks the cell to
      // draw from them.
      this.items(count = cellList.size) { index ->
        CellListBandRowItem(
          calculatedBandWidth = itemWidth,
          cellType = type,
          viewModel = searchViewModel,
          windowSizeClass = windowSizeClass,
          cellList = cellList,
        ).invoke(this, index)
      }
    }
  }

  LazyRow(
    modifier = modifier,
    state = listState,
    reverseLayout = false,
    horizontalArrangement = rowHorizontalArrangement,
    userScrollEnabled = true,
    content = rowContentRemember
  )
}
