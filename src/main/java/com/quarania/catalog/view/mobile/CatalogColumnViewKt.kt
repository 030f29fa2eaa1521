package com.quarania.catalog.view.mobile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

// Lays out one catalog cell row inside a BoxWithConstraints and delegates the cell
// content to a helper.
@Composable
private fun CatalogCellRowView(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    type: MultiSectionCellType,

    state: LazyListState,
    domainType: DomainType = DomainType.RELEASE,
    index: Int,

    // Catalog
    isEditMode: Boolean = false,
    isLoading: Boolean,
    model: HomeCatalogModel,
    response: DataResponse<MultiBandModel>? = null,
    isPlaying: Boolean,
    showHeader: Boolean = false,
    content: @Composable BoxScope.() -> Unit = {},

    isSelectable: Boolean,
    range: Pair<Int, Int>,
    onElementClick: (ElementModel) -> Unit,
    onCellClick: (CellModel, EventModel) -> Unit,
    onCellLongClick: (CellModel, EventModel) -> Unit,
    onCellTextClick: (CellModel, String) -> Unit,
    onCellAction: (CellModel, EventModel) -> Unit,
    onSelectionChanged: (Boolean, CellModel) -> Unit,
    onVisibilityChanged: (Boolean, Int) -> Unit,
    onPageChanged: (Int, Int) -> Unit,
) {
    // BoxWithConstraints composes its content during layout, once the parent's constraints are
    // known, so the row can size itself from the space it gets.
    BoxWithConstraints(
        modifier = modifier
    ) {
        // This call runs inside the BoxWithConstraintsScope receiver, so the incoming maxWidth and
        // maxHeight are in scope for it. The caller's modifier, range and all callbacks are
        // forwarded unchanged.
        catalogCellRowViewContent(
            windowSizeClass = windowSizeClass,
            modifier = modifier,
            range = range,
            type = type,
            state = state,
            domainType = domainType,
            index = index,
            isEditMode = isEditMode,
            model = model,
            response = response,
            isLoading = isLoading,
            isPlaying = isPlaying,
            content = content,
            showHeader = showHeader,
            onPageChanged = onPageChanged,
            isSelectable = isSelectable,
            onCellClick = onCellClick,
            onCellLongClick = onCellLongClick,
            onCellTextClick = onCellTextClick,
            onElementClick = onElementClick,
            onCellAction = onCellAction,
            onVisibilityChanged = onVisibilityChanged,
            onSelectionChanged = onSelectionChanged,
        )
    }
}

/**
 * -1 lies outside every valid zero-based index, so it can mark "no item" without clashing with a
 * real position.
 */
private const val INDEX_NONE = -1
private const val Y_POS_FOR_DELETE_CELL_POPUP = -38

private const val PADDING_FOR_CELL = 8
