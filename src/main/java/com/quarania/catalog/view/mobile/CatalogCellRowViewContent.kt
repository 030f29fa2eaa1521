/*
 * Renders one horizontal band row inside the catalog's vertical list. It sizes the row from the
 * window size class, restores the horizontal scroll position saved when a cell was deleted, and
 * then draws either the real cells or a placeholder. Data flows from multiBandModelResponse into a
 * remembered BandModel state, then into a remembered cell list, and from there into
 * CatalogCellRowViewByCellListData together with the constructor callbacks. If the response or its
 * band model is missing, CatalogCellRowViewByDummyData is drawn instead. The deleted-cell offset
 * is a pair of (row index in the column, item index) that the caller owns, and it is cleared
 * through onHandleCurrentCatalogOffsetWhenDeleted once it has been applied.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp

import com.quarania.catalog.getCatalogHorizontalPaddingDp
import com.quarania.catalog.getCatalogItemMarginDp
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.definition.getBandWidthByWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * Holds every input for one row as a constructor property, so Content takes no parameters and
 * reads only these values.
 */
internal class CatalogCellRowViewContent(
    private val windowSizeClass: WDSWindowSizeClass,
    private val multiSectionCellType: MultiSectionCellType,
    private val isNeededToCalculateWithScreenWidth: Boolean,
    private val modifier: Modifier,
    private val currentCatalogOffsetWhenDeleted: Pair<Int, Int>,
    private val onHandleCurrentCatalogOffsetWhenDeleted: (Int, Int) -> Unit,
    private val multiBandModelResponse: DataResponse<MultiBandModel>?,
    private val currentIndexInColumn: Int,
    private val isNeededToAddTopSpacer: Boolean,
    private val isInstantVideoViewVisible: Boolean,
    private val instantVideoView: @Composable (BoxScope.() -> Unit),
    private val lazyColumnListState: LazyListState,
    private val domainType: DomainType,
    private val homeCatalogModel: HomeCatalogModel,
    private val isLoadingToPlayInstantVideoView: Boolean,
    private val isDeleteCellPopupVisible: Boolean,
    private val onMoveToViewMore: (ElementModel) -> Unit,
    private val onMoveToDetail: (CellModel, EventModel) -> Unit,
    private val onMoveToPlayer: (CellModel, EventModel) -> Unit,
    private val onClickToFavorite: (CellModel, String) -> Unit,
    private val onClickToDelete: (CellModel, EventModel) -> Unit,
    private val onPlayableChanged: (Boolean, CellModel) -> Unit,
    private val onHandleDeletePopupVisibility: (Boolean, Int) -> Unit,
) {

    /**
     * Must run inside BoxWithConstraints, because the row width falls back to that box's maxWidth
     * when isNeededToCalculateWithScreenWidth is false.
     */
    @Composable
    fun BoxWithConstraintsScope.Content() {
        val configuration = LocalConfiguration.current

        val catalogHorizontalPadding = windowSizeClass.getCatalogHorizontalPaddingDp()
        // Fixed padding, passed as paddingForCell when the width is computed and added again to
        // the restore scroll offset below.
        val bandHorizontalPadding = 8

        // 밴드별 row width
        var currentBandWidth = multiSectionCellType.getBandWidthByWindowSizeClass(windowSizeClass = windowSizeClass, maxWidth = if (isNeededToCalculateWithScreenWidth) configuration.screenWidthDp.toFloat() else this@Content.maxWidth.value, paddingForCell = bandHorizontalPadding)
        // first is the row's maximum width, which is also used in the restore offset; second is
        // the per-item width given to both the real row and the dummy row.
        val bandRowMaxWidth = currentBandWidth.first
        val bandItemWidth = currentBandWidth.second

        // Local copies, so the remember and LaunchedEffect lambdas below capture plain values
        // instead of reading through this.
        val currentCatalogOffsetWhenDeleted = currentCatalogOffsetWhenDeleted
        val onHandleCurrentCatalogOffsetWhenDeleted = onHandleCurrentCatalogOffsetWhenDeleted

        Column(
            modifier = modifier,	
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Is true only when the saved pair targets this row and holds a real item index, since
            // (-1, -1) means nothing is saved. The inputs are plain values, not State, so the
            // value stays fixed while this row remains composed.
            val isNeededToProcessOffset = remember {
                derivedStateOf {
                    currentCatalogOffsetWhenDeleted.first == currentIndexInColumn && currentCatalogOffsetWhenDeleted.second != -1
                }
            }
            // For a saved pair (3, 4) on row 3, this starts at item 5 with an offset of
            // -(horizontal padding + 8 + row max width); with 16 padding and a 300 width that is
            // -324. A saved item index of 0, or a pair for another row, starts at item 0 with
            // offset 0.
            val lazyRowListState =
                rememberLazyListState(
                    initialFirstVisibleItemIndex = if (!isNeededToProcessOffset.value || (currentCatalogOffsetWhenDeleted.second == 0)) 0 else currentCatalogOffsetWhenDeleted.second + 1,
                    initialFirstVisibleItemScrollOffset = if (!isNeededToProcessOffset.value || (currentCatalogOffsetWhenDeleted.second == 0)) 0 else {
                        -(catalogHorizontalPadding.value.toInt() + bandHorizontalPadding + bandRowMaxWidth.toInt())
                    }
                )
            // 삭제로 인한 last index에 대해서...
            LaunchedEffect(Unit) {
                // Keyed on Unit, so it runs once each time this row enters composition. It runs
                // after the list state has taken its initial values, so clearing the saved pair
                // does not move this row.
                offsetEffect(
                    onHandleCurrentCatalogOffsetWhenDeleted = onHandleCurrentCatalogOffsetWhenDeleted,
                    isNeededToProcessOffset = isNeededToProcessOffset
                )
            }

            val catalogMargin: Dp = windowSizeClass.getCatalogItemMarginDp()
            // Starts true and turns false when there is no response or no band model; it alone
            // decides whether the placeholder is drawn.
            var isFetched = true

            if (multiBandModelResponse == null) {
                isFetched = false
            } else {
                // Seeded only from a Success response, so any other response type starts as null.
                // Later changes reach this state through the effect below, which is keyed on the
                // response's hashCode and passes both the response and the state to
                // BandModelUpdate.
                val multiBandModelState: MutableState<BandModel?> = remember {
                    mutableStateOf((multiBandModelResponse as? DataResponse.Success)?.data?.bandModel)
                }
                LaunchedEffect(multiBandModelResponse.hashCode()) {
                    BandModelUpdate(multiBandModelResponse, multiBandModelState).invoke()
                }
                val bandModel = multiBandModelState.value
                if (bandModel == null) {
                    isFetched = false
                } else {
                    // Computed once while this row stays composed, and it gates both the play
                    // area's visibility and the instantVideoView content.
                    val isPlayAreaShown = remember { multiSectionCellType.isInstantPlayBandCategory() }

                    // A null cellList becomes an empty list. The effect below resyncs it whenever
                    // the band model's hashCode changes.
                    val cellListState: MutableState<List<CellModel>> = remember {
                        mutableStateOf(value = bandModel.cellList ?: emptyList())
                    }
                    LaunchedEffect(bandModel.hashCode()) {
                        cellListState.value = bandModel.cellList ?: emptyList()
                    }

                    // An empty cell list leaves isFetched true, so the row draws nothing at all,
                    // neither a spacer nor a placeholder.
                    if (cellListState.value.isNotEmpty()) {
                        if (isNeededToAddTopSpacer) {
                            Spacer(Modifier.height(height = catalogMargin))
                        }

                        val modifier = Modifier.fillMaxWidth()
                        val cellList = cellListState.value

                        // 즉시재생영역 노출여부 결정
                        val isPlayAreaVisible: Boolean =
                            if (!isPlayAreaShown) false else isInstantVideoViewVisible

                        // When the band category is not an instant-play category, an empty lambda
                        // is passed instead of instantVideoView, so no video content is hosted
                        // even if the area is requested.
                        CatalogCellRowViewByCellListData(
                            windowSizeClass = windowSizeClass,
                            modifier = modifier,
                            lazyColumnListState = lazyColumnListState,
                            lazyRowListState = lazyRowListState,
                            domainType = domainType,
                            index = currentIndexInColumn,
                            itemWidth = bandItemWidth,
                            homeCatalogModel = homeCatalogModel,
                            multiSectionCellType = multiSectionCellType,
                            cellList = cellList,
                            isLoading = isLoadingToPlayInstantVideoView,
                            isVisible = isPlayAreaVisible,
                            isNeededToShowDeleteCellDialog = isDeleteCellPopupVisible,
                            instantVideoView = if (!isPlayAreaShown) { {} } else instantVideoView,
                            onMoveToViewMore = onMoveToViewMore,
                            onMoveToDetail = onMoveToDetail,
                            onMoveToPlayer = onMoveToPlayer,
                            onClickToFavorite = onClickToFavorite,
                            onClickToDelete = onClickToDelete,
                            onPlayableChanged = onPlayableChanged,
                            onShowDeleteConfirm = onHandleDeletePopupVisibility,
                            onHandleCurrentCatalogOffsetWhenDeleted = onHandleCurrentCatalogOffsetWhenDeleted
                        )
                    }
                }
            }

            // Mirrors the spacer rule of the real row, so the vertical layout keeps the same
            // spacing while the data is missing.
            if (!isFetched) {
                if (isNeededToAddTopSpacer) {
                    Spacer(Modifier.height(height = catalogMargin))
                }
                // Shares lazyRowListState with the real row, so the scroll position restored above
                // carries over when the data arrives.
                CatalogCellRowViewByDummyData(
                    windowSizeClass = windowSizeClass,
                    modifier = Modifier.fillMaxWidth(),
                    lazyRowListState = lazyRowListState,
                    domainType = domainType,
                    homeCatalogModel = homeCatalogModel,
                    itemWidth = bandItemWidth,
                    multiSectionCellType = multiSectionCellType,
                )
            }
        }
    }
}

// Once the row has been restored to the offset saved at deletion, the saved offset is cleared to
// (-1, -1) so that it is applied only once.
private fun offsetEffect(
    onHandleCurrentCatalogOffsetWhenDeleted: (Int, Int) -> Unit,
    isNeededToProcessOffset: State<Boolean>,
) {
    // When this row is not the target, the saved pair is left untouched for the row it belongs to.
    if (isNeededToProcessOffset.value) {
        onHandleCurrentCatalogOffsetWhenDeleted(-1, -1)
    }
}
