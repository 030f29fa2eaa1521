/*
 * Draws one cell of the search result grid for a given index. The class holds the screen state,
 * the view model and the window size class. For each grid item, invoke reads the cell list and the
 * section cell type from the state. It then hands the cell to BandCellButton with fixed gray 14sp
 * text styles and a CellClickAction that wraps the same cell and view model.
 */
package com.quarania.search.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.search.getFixedThumbnailSizeInMultiBandView
import com.quarania.search.viewmodel.SearchState
import com.quarania.search.viewmodel.SearchViewModel
import com.quarania.wvbusiness.definition.celltype.CellType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.model.TextStyleModel
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.cell.BandCellButton

/**
 * Content of a single cell in the search result grid.
 */
internal class SearchResultGridItem(
    private val state: State,
    private val searchViewModel: SearchViewModel,
    private val windowSizeClass: WDSWindowSizeClass
) {

    /**
     * Called once per grid item, and index must point into the result's cell list for anything to
     * appear.
     */
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // The state must be SearchState.SearchResult at this point, since any other state makes
        // this cast throw ClassCastException.
        val searchResultState = state as SearchState.SearchResult
        // This is null when the list model or its top list is missing, and the button call below
        // then falls back to NOT_DEFINED and the default mobile thumbnail size.
        val multiSectionCellType: CellType? =
            searchResultState.resultModel.listModel?.cellTopList?.multiSectionCellType

        // Keyed on the result state and index, so the lookup reruns when either changes.
        val cellModel = remember(searchResultState, index) {
            // getOrNull gives null for a negative or too-large index instead of throwing, so for
            // example index 5 in a 3-cell list yields null.
            searchResultState.resultModel.listModel?.cellTopList?.cellList?.getOrNull(index)
        }

        // When no cell is found, nothing is emitted and the grid slot stays empty.
        cellModel?.let { cell ->
            key(index) {
                // The 20dp bottom padding sets the vertical gap between grid rows.
                Box(
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                ) {
                    // The click interactor is built from the same cell that is drawn, so a tap
                    // acts on the item shown.
                    BandCellButton(
                        windowSizeClass = windowSizeClass,
                        cellType = multiSectionCellType ?: MultiSectionCellType.NOT_DEFINED,
                        domainType = searchViewModel.getCurrentDomainType(),
                        thumbnailSize = multiSectionCellType?.getFixedThumbnailSizeInMultiBandView()
                            ?: DefaultBandFixedThumbnailImageSizeInMobile(),
                        convertOption = ImageConvertOption.RESIZE,
                        textStyleModel = TextStyleModel(
                            altTextStyle = TextStyle(
                                color = WDSColors.gray_200,
                                fontSize = 14.sp
                            ),
                            titleTopTextStyle = TextStyle(
                                color = WDSColors.gray_200,
                                fontSize = 14.sp
                            ),
                            titleMiddleTextStyle = TextStyle(
                                color = WDSColors.gray_200,
                                fontSize = 14.sp
                            )
                        ),
                        model = cell,
                        actionInteractor = CellClickAction(
                            cellModel = cell,
                            searchViewModel = searchViewModel
                        )
                    )
                }
            }
        }
    }
}
