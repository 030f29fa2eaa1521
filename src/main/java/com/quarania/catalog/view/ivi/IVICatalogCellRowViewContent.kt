/*
 * Lays out one automotive catalog band as a single column, sized to the width of the enclosing
 * BoxWithConstraints. It works out a per-cell width from the column count for the cell type and
 * window size. It then shows the real cell row when the band response is a Success that holds a
 * band model, or a dummy placeholder row otherwise. Both rows share one remembered LazyListState
 * and are followed by a 64dp spacer.
 */
package com.quarania.catalog.view.ivi

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.definition.fixedBandColumnSizeInAutomotive
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

@Suppress("FunctionName")
internal class IVICatalogCellRowViewContent constructor(
    private val multiSectionCellType: MultiSectionCellType,
    private val windowSizeClass: WDSWindowSizeClass,
    private val modifier: Modifier,
    private val multiBandModelResponse: DataResponse<MultiBandModel>?,
    private val homeCatalogModel: HomeCatalogModel,
    private val domainType: DomainType,
    private val fontFamily: FontFamily,
    private val onViewMore: (
        contentId: String,
        type: MultiSectionCellType,
        bandId: String,
        cellId: String,
        isAll: Boolean
    ) -> Unit,
    private val onMoveDetail: (cellModel: CellModel, event: EventModel) -> Unit,
    private val onMovePlayer: (cellModel: CellModel, event: EventModel) -> Unit
) {
    @Suppress("NAME_SHADOWING")
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Available width minus the 24dp gaps between columns, split evenly per column
        val columnSize = multiSectionCellType.fixedBandColumnSizeInAutomotive(
            windowSizeClass
        )
        // For example, a maxWidth of 1200 with 4 columns gives (1200 - 3 * 24) / 4 = 1128 / 4 =
        // 282.
        val calculatedBandWidth =
            (scope.maxWidth.value - (columnSize - 1) * 24f) / columnSize
        Column(modifier, verticalArrangement = Arrangement.Top) {
            // The same state object is handed to whichever row is drawn, so scroll position
            // survives recomposition and is kept when one row replaces the other.
            val listState: LazyListState = rememberLazyListState()

            // This value is null when the response is null, when it is not a Success, or when it
            // has no data or band model. If a band model exists, the value is non-null even when
            // its cell list is empty or null, and in that case neither the real row nor the dummy
            // row is drawn.
            val cellDummyData = multiBandModelResponse?.let {
                val bandDummyData =
                    (multiBandModelResponse as? DataResponse.Success<MultiBandModel>)?.data?.bandModel

                bandDummyData?.let { bandModel ->
                    val cellModels = bandModel.cellList ?: emptyList()
                    // A null cellList has already been turned into an empty list, so this check
                    // covers both cases.
                    if (cellModels.isNotEmpty()) {
                        // The band model decides showViewMore for the current window size. A
                        // view-more tap passes the catalog model, the cell type and the caller's
                        // onViewMore into doViewMore.
                        IVICatalogCellRowViewByCellListData(
                            modifier = Modifier.fillMaxWidth(),
                            windowSizeClass = windowSizeClass,
                            lazyListState = listState,
                            itemWidth = calculatedBandWidth,
                            showViewMore = bandModel.isViewMoreAvailableToShow(
                                windowSizeClass = windowSizeClass
                            ),
                            homeCatalogModel = homeCatalogModel,
                            multiSectionCellType = multiSectionCellType,
                            domainType = domainType,
                            cellList = cellModels,
                            fontFamily = fontFamily,
                            onViewMore = {
                                doViewMore(
                                    homeCatalogModel = homeCatalogModel,
                                    multiSectionCellType = multiSectionCellType,
                                    onViewMore = onViewMore
                                )
                            },
                            onMoveDetail = onMoveDetail,
                            onMovePlayer = onMovePlayer
                        )
                        Spacer(modifier = Modifier.height(64.dp))
                    }
                }
            }
            // The placeholder row takes the same width, scroll state and spacing as the real row,
            // but it gets no cell list and no callbacks.
            if (cellDummyData == null) {
                IVICatalogCellRowViewByDummyData(
                    modifier = Modifier.fillMaxWidth(),
                    windowSizeClass = windowSizeClass,
                    lazyListState = listState,
                    itemWidth = calculatedBandWidth,
                    homeCatalogModel = homeCatalogModel,
                    multiSectionCellType = multiSectionCellType,
                    domainType = domainType,
                    fontFamily = fontFamily
                )
                Spacer(modifier = Modifier.height(64.dp))
            }
        }
    }

}
