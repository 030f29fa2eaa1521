package com.quarania.catalog.view.mobile

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarania.catalog.catalogHorizontalPaddingDp
import com.quarania.catalog.getElementModel
import com.quarania.catalog.getExecuteModelInActionModel
import com.quarania.catalog.isCatalogTitleVisible
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.fixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

@Composable
fun CatalogCellRowViewByCellListData(
    modifier: Modifier = Modifier,
    wsSize: WDSWindowSizeClass,
    lazyListState: LazyListState,
    parentRowFullyVisibleInScreenState: LazyListState,
    categoryType: DomainType,
    cellIndex: Int,
    thumbnailHeightPx: Float,
    catalogData: HomeCatalogModel,
    cellRowType: MultiSectionCellType,
    cellModels: List<CellModel>,
    catalogVerticalScrollAble: Boolean,
    enablePaging: Boolean = false,
    isFlickeringNegativeTheme: Boolean,
    divider: @Composable BoxScope.() -> Unit = {},
    onElementClick: (ElementModel) -> Unit,
    onCellClick: (CellModel, EventModel?) -> Unit,
    onCellMoreClick: (CellModel, EventModel?) -> Unit,
    onCellMoreClickWithEventUrl: (CellModel, eventUrl: String?) -> Unit,
    onBalallaikaDirectClick: (CellModel, eventModel: EventModel?) -> Unit,
    onInstantPlayChange: (Boolean, CellModel?) -> Unit,
    onVisibleItemChange: (isVisible: Boolean, cellIndex: Int) -> Unit,
    onPageChange: (pagePosition: Int, cellIndex: Int) -> Unit,
) {
    // Selection state is created once here and shared by every cell in the row, so a selection in
    // one cell is visible to the others. A value of -1 means nothing is selected.
    val selectedCellModelState = remember { mutableStateOf<CellModel?>(null) }
    val selectedCellIndexState = remember { mutableIntStateOf(-1) }
    val horizontalPadding: Dp = wsSize.catalogHorizontalPaddingDp
    val cellType: FixedThumbnailImageSize =
        cellRowType.fixedThumbnailImageSizeInMobile(wsSize = wsSize)
    // This is remembered without keys, so it is evaluated once for this composition and a later
    // cellRowType is not re-checked here.
    val isInstantPlayBandCellType = remember {
        cellRowType.isInstantPlayBandCategory()
    }
    // derivedStateOf makes readers recompose only when the first visible index changes, not on
    // every scroll pixel. This reads the outer lazyListState, not the row's own state.
    val pagePosition by remember {
        derivedStateOf {
            lazyListState.firstVisibleItemIndex
        }
    }
    // This index comes from the state that drives the LazyRow below, so it follows this row's
    // horizontal scroll.
    val parentCellRowPagePosition by remember {
        derivedStateOf {
            parentRowFullyVisibleInScreenState.firstVisibleItemIndex
        }
    }

    Column {
        // Element lookups are remembered without keys, so they run once even if catalogData
        // changes later.
        val titleModel = remember {
            catalogData.getElementModel("title")
        }
        val viewMoreModel = remember {
            catalogData.getElementModel("viewmore")
        }
        // The title needs both the visibility flag and a title element. Tapping it does nothing
        // when there is no viewmore element.
        if (catalogData.isCatalogTitleVisible() && titleModel != null) {
            TitleViewMoreViewInCatalog(
                modifier = Modifier
                    .padding(
                        start = horizontalPadding,
                        end = horizontalPadding,
                        bottom = 8.dp,
                    )
                    .fillMaxWidth()
                    .background(color = Color.Transparent),
                elementType = titleModel,
                viewMoreModel = viewMoreModel,
                onClick = {
                    viewMoreModel?.let { onElementClick(it) }
                },
            )
        }
        val executeModel = remember {
            getExecuteModelInActionModel(
                model = catalogData,
                targetElementId = "container",
                targetExecuteActionName = "display",
                targetExecuteTriggerName = "fetch"
            )
        }
        // The row renders only when the container's display action, triggered by fetch, carries a
        // non-null url. Otherwise only the title, if any, is shown.
        executeModel?.data?.also { executeData ->
            val cellRowFetchDataUrl = remember { executeData.url }
            if (cellRowFetchDataUrl != null) {
                // Snap items so that they line up with the catalog's horizontal padding
                val snapFlingBehaviorForInfoFlow = rememberSnapFlingBehavior(
                    remember(parentRowFullyVisibleInScreenState) {
                        // The snap offset ignores its arguments and always returns the horizontal
                        // padding in pixels, so a snapped item lines up with the padded edge. For
                        // example, 16.dp at density 2.75 gives 44 px.
                        SnapLayoutInfoProvider(
                            parentRowFullyVisibleInScreenState
                        ) { _, _, _ ->
                            horizontalPadding.roundToPx()
                        }
                    }
                )
                // A value of -1 means no cell is highlighted. A forced stop resets it to -1 before
                // notifying the caller.
                var highlightIndexInCatalog by remember {
                    mutableStateOf(-1)
                }
                if (isInstantPlayBandCellType) {
                    // The handler watches the row's own list state. An index past the end of
                    // cellModels reports a null cell through getOrNull instead of throwing.
                    NormalInstantPlayTriggerHandler(
                        lazyListState = parentRowFullyVisibleInScreenState,
                        expectedCurrentItemIndex = highlightIndexInCatalog,
                        onInstantPlayForceStop = {
                            highlightIndexInCatalog = -1
                            onInstantPlayChange(false, null)
                        },
                        onVisibleItemChange = { index ->
                            highlightIndexInCatalog = index
                            onInstantPlayChange(true, cellModels.getOrNull(index))
                        },
                    )
                }

                LazyRow(
                    modifier = modifier,
                    state = parentRowFullyVisibleInScreenState,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    flingBehavior = snapFlingBehaviorForInfoFlow,
                    userScrollEnabled = true,
                ) {
                    // cellPagePosition is the item's index within this row, while cellIndex
                    // identifies the row itself.
                    itemsIndexed(items = cellModels) { cellPagePosition, cellModel ->
                        renderCatalogCellInfo(
                            cellModel = cellModel,
                            wsSize = wsSize,
                            categoryType = categoryType,
                            cellIndex = cellIndex,
                            thumbnailHeightPx = thumbnailHeightPx,
                            horizontalPadding = horizontalPadding,
                            lazyListState = parentRowFullyVisibleInScreenState,
                            pagePosition = pagePosition,
                            parentCellRowPagePosition = parentCellRowPagePosition,
                            cellPagePosition = cellPagePosition,
                            highlightIndex = highlightIndexInCatalog,
                            cellType = cellType,
                            cellRowType = cellRowType,
                            cellRowFetchDataUrl = cellRowFetchDataUrl,
                            isInstantPlayBandCellType = isInstantPlayBandCellType,
                            catalogVerticalScrollAble = catalogVerticalScrollAble,
                            enablePaging = enablePaging,
                            isFlickeringNegativeTheme = isFlickeringNegativeTheme,
                            selectedCellModelState = selectedCellModelState,
                            selectedCellIndexState = selectedCellIndexState,
                            onBalallaikaDirectClick = onBalallaikaDirectClick,
                            onCellClick = onCellClick,
                            onCellMoreClick = onCellMoreClick,
                            onCellMoreClickWithEventUrl = onCellMoreClickWithEventUrl,
                            onVisibleItemChange = onVisibleItemChange,
                            onPageChange = onPageChange,
                            divider = divider
                        )
                    }
                }
            }
        }
    }
}
