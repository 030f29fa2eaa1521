/*
 * Shows search suggestions as a fixed-column grid of band cells and routes cell clicks through a
 * SearchViewModel. The view model is tied to the supplied ViewModelStoreOwner. It supplies the
 * domain type for every cell and handles navigation and logging on click. The window width class
 * sets the column count, and the same count decides which cells get a top spacer. When a scroll
 * starts, onHideIME is called.
 */
package com.quarania.search.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarania.search.viewmodel.SearchViewModel
import com.quarania.search.viewmodel.SearchViewModelFactory
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.model.TextStyleModel
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import com.quarania.wvuicomponent.view.common.cell.BandCellButton

/**
 * Column count for Compact width. Any other width class uses the expanded value below.
 */
private const val SEARCH_KEYWORD_VIEW_COLUMN_SIZE = 3
private const val SEARCH_KEYWORD_VIEW_COLUMN_SIZE_FOR_EXPANDED = 7

@Composable
fun SearchKeywordView(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    viewModelStoreOwner: ViewModelStoreOwner,
    handle: SavedStateHandle = SavedStateHandle(),
    expectedSearchList: List<CellModel>,
    onHideIME: () -> Unit,
) {
    // The same SearchViewModel instance comes back for the same owner. The factory, and with it
    // the handle, only matters the first time the view model is created for that owner.
    val viewModel = viewModel<SearchViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = SearchViewModelFactory(handle),
    )

    val state = rememberLazyGridState()
    // This value is read during composition, so starting or stopping a scroll recomposes the view
    // and passes a new key to the effect below.
    val scrollState = state.isScrollInProgress

    // The effect restarts each time the scroll flag flips. Only the flip to true hides the
    // keyboard, so it runs once per scroll start, not per frame.
    LaunchedEffect(key1 = scrollState) {
        if (scrollState) {
            // 스크롤할때 키보드 제거
            onHideIME()
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {

        // Computed once per composition of the Box. It is used for both the grid columns and the
        // first-row spacer check, so the two always agree.
        val columnSize = getLazyVerticalGridFixedColumnSize(windowSizeClass)

        LazyVerticalGrid(
            columns =
            GridCells.Fixed(columnSize),
            modifier =
            Modifier
                .padding(horizontal = 12.dp)
                .fillMaxWidth(),
            state = state,
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Items are produced by position, so index here matches the position passed to the
            // click log.
            items(expectedSearchList.size) { index ->
                val model = expectedSearchList[index]
                val type = MultiSectionCellType.PORTRAIT_BAND_3

                // Keying on both index and contentId makes a new content at the same position
                // rebuild its cell instead of reusing the old composition state.
                key(index, model.contentId) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Only first-row cells get this spacer. With 3 columns, indices 0, 1 and 2
                        // are pushed down 20dp, matching the 20dp gap between rows.
                        if(index < columnSize){
                            Spacer(modifier = Modifier.height(20.dp))
                        }
                        BandCellButton(
                            windowSizeClass = windowSizeClass,
                            cellType = type,
                            domainType = viewModel.getCurrentDomainType(),
                            thumbnailSize = getFixedThumbnailSizeInSearchKeywordView(),
                            convertOption = ImageConvertOption.RESIZE,
                            textStyleModel = TextStyleModel(altTextStyle = TextStyle(fontSize = 14.sp, color = WDSColors.gray_200)),
                            model = model,
                            actionInteractor = object : ActionInteractor {
                                override fun action(actionType: ActionType) {
                            when (actionType) {
                                ActionType.OnClick -> {
                                    // A cell with no navigation URL ignores the click, and none of
                                    // the three calls below run.
                                    val url = model.getOnNavigation()?.url ?: return
                                    // The deep link is posted first. The UI event and the click
                                    // log with the cell's position follow.
                                    viewModel.postMoveByDeepLink(url)
                                    viewModel.sendSearchClickUIEvent(model)
                                    viewModel.sendClickAutoCompleteKeywordContentLog(url, index)
                                }

                                else -> Unit
                            }
                                }
                            }
                        )
                        // Only the very last item gets bottom space, not the rest of its row. For
                        // example, 7 items in 3 columns pads index 6 alone.
                        if(index == expectedSearchList.lastIndex){
                            Spacer(modifier = Modifier.height(20.dp))
                        }
                    }
                }
            }
        }
    }

}

/**
 * 검색 키워드 컬럼 수 : compact 3개, 그 외 7개
 */
private fun getLazyVerticalGridFixedColumnSize(windowSizeClass: WDSWindowSizeClass): Int {
    // Compact gives 3 columns, and every other width class gives 7.
    return if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) {
        SEARCH_KEYWORD_VIEW_COLUMN_SIZE
    } else {
        SEARCH_KEYWORD_VIEW_COLUMN_SIZE_FOR_EXPANDED
    }
}

/**
 * 지정사항
 * compact: width 138
 * medium, expanded : width 138
 */
private fun getFixedThumbnailSizeInSearchKeywordView(): FixedThumbnailImageSize {
    // A new object is returned on each call, and its width is 138 whatever the window size.
    return object : FixedThumbnailImageSize {
        override val width: Int
            get() = 138
    }
}
