/*
 * Draws one cell of a catalog row inside a lazy list and sends its button actions and its delete
 * popup to callbacks supplied by the caller. CatalogRowContent holds the row's cells, the shared
 * selection state and the callbacks, so Content needs only the cell index. Content keeps a
 * remembered copy of cells[index], which effects keyed on the list's hash and on selectionKey can
 * replace. A long click on a cell with a detail action writes selectedCell and selectedIndex and
 * reports the selection. While showSelectionFeedback is true and selectedIndex matches, a
 * DeleteCellPopup is drawn whose confirm reads selectedCell and forwards its long-press delete
 * event to onSelectClick.
 */
package com.quarania.catalog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.quarania.wvbusiness.definition.celltype.CellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.DeleteCellPopup
import com.quarania.wvuicomponent.view.common.cell.BandCellButton

/**
 * selectedCell and selectedIndex are mutable state shared with the caller: a long click writes
 * them and the popup reads them. The State parameters are only read, through derivedStateOf.
 */
private class CatalogRowContent(
    private val cells: List<CellModel>,
    private val selectionKey: Triple<String, String, Boolean>,
    private val favoriteId: String,
    private val onSelectionChanged: (Boolean, Int) -> Unit,
    private val selectionTag: Int,
    private val isSelectable: Boolean,
    private val selectedIndexState: State<Int>,
    private val isFlagState: State<Boolean>,
    private val isScrollingState: State<Boolean>,
    private val edgePadding: Dp,
    private val cellWidth: Dp,
    private val isHighlightEnabled: Boolean,
    private val cellOverlay: @Composable BoxScope.() -> Unit,
    private val windowSizeClass: WDSWindowSizeClass,
    private val cellType: CellType,
    private val isEnabledFlag: Boolean,
    private val showSelectionFeedback: Boolean,
    private val onCellPositionChanged: (Int, Int) -> Unit,
    private val cellPosition: Int,
    private val listState: LazyListState,
    private val selectedCell: MutableState<CellModel?>,
    private val onSelectClick: (CellModel, EventModel) -> Unit,
    private val onFavorite: (CellModel, String) -> Unit,
    private val onCellClick: (CellModel, EventModel) -> Unit,
    private val selectedIndex: MutableIntState,
    private val onPlayerClick: (CellModel, EventModel) -> Unit
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // This is seeded once from cells[index] and is not keyed on index or cells, so later cells
        // reach it only through the effect below. index must lie within cells, or this throws
        // IndexOutOfBoundsException.
        val rememberedCellState = remember { mutableStateOf(cells[index]) }
        // The effect restarts only when the list's hashCode changes, so a new list with equal
        // contents does not relaunch it.
        LaunchedEffect(cells.hashCode()) { CatalogCellDataEffect(cells, index, rememberedCellState) }
        // remember has no keys, so the lambda from the first composition is kept along with the
        // isSelectable and index it captured, while reads of selectedIndexState are still tracked.
        // Example: selectable, selectedIndexState 2 and index 2 give true; index 3 gives false.
        val rememberedSelectedState = remember {
            derivedStateOf { isSelectable && selectedIndexState.value == index }
        }
        // The effect relaunches when selectionKey changes, and a Triple is compared by value, not
        // by identity.
        LaunchedEffect(selectionKey) { CatalogCellNoticeEffect(selectionKey, favoriteId, rememberedCellState) }
        // The cell offers a detail action only when its long-press delete event carries a url and a
        // body
        val hasDetail = remember(rememberedCellState.value) {
            // This is keyed on the current cell, so a later cell placed in rememberedCellState
            // recomputes it.
            val current = rememberedCellState.value.getOnLongPressDelete()
            // Example: a non-empty url with an empty bodyJson and a one-entry bodyList gives true.
            // The same url with a null bodyJson and an empty bodyList gives false. A null or empty
            // url gives false whatever the body holds.
            if (current != null) {
                val content = current.url
                if (!content.isNullOrEmpty()) {
                    val extras = current.bodyJson
                    if (extras == null || extras.isEmpty) {
                        !current.bodyList.isNullOrEmpty()
                    } else {
                        true
                    }
                } else {
                    false
                }
            } else {
                false
            }
        }
        // The derived state is rebuilt when hasDetail flips. A cell without a detail action never
        // shows the action; otherwise it shows while isFlagState or isScrollingState is true.
        val rememberedActionVisibleState = remember(hasDetail) {
            derivedStateOf { hasDetail && (isFlagState.value || isScrollingState.value) }
        }
        val isActionVisible = rememberedActionVisibleState.value
        // The effect relaunches on each visibility flip. It receives the state object rather than
        // the captured boolean, so it can read later values.
        LaunchedEffect(isActionVisible) { CatalogCellFlagEffect(onSelectionChanged, rememberedActionVisibleState) }
        // When the cell's hash or contentId changes, everything inside is recreated.
        // Remembered callbacks such as onDismiss and onConfirm are dropped with it.
        key(
            rememberedCellState.value.hashCode(),
            rememberedCellState.value.contentId
        ) {
            Box {
                // Only the outer cells get edge padding: index 0 at the start and the last index
                // at the end. A one-cell list gets both.
                val itemModifier = Modifier
                    .padding(
                        start = if (index == 0) edgePadding else 0.dp,
                        end = if (index == cells.lastIndex) edgePadding else 0.dp
                    )
                    .width(cellWidth)
                val cell = rememberedCellState.value
                // Highlight and overlay share one condition: the row must be selectable and
                // selectedIndexState must equal this index. The highlight also needs
                // isHighlightEnabled.
                val isHighlighted = if (!isSelectable || !rememberedSelectedState.value) false else isHighlightEnabled
                val overlay: @Composable BoxScope.() -> Unit =
                    if (isSelectable && rememberedSelectedState.value) cellOverlay else { {} }
                BandCellButton(
                    modifier = itemModifier,
                    windowSizeClass = windowSizeClass,
                    cellType = cellType,
                    isHighlighted = isHighlighted,
                    convertOption = ImageConvertOption.RESIZE,
                    model = cell,
                    actionInteractor = object : ActionInteractor {
                        // Each branch reads rememberedCellState when the action fires, so it acts
                        // on the cell currently shown.
                        override fun action(actionType: ActionType) {
                            when (actionType) {
                                // OnClick and OnPlayerClick both use onNavigation. Actions whose
                                // event is null are ignored.
                                ActionType.OnClick -> {
                                    val event = rememberedCellState.value.getOnNavigation()
                                    if (event != null) {
                                        onCellClick(rememberedCellState.value, event)
                                    }
                                }
                                ActionType.OnLongClick -> {
                                    // hasDetail is the value from the composition that built this
                                    // interactor. Without a detail action a long click does
                                    // nothing, and the position reported is cellPosition, not
                                    // index.
                                    if (hasDetail) {
                                        selectedCell.value = rememberedCellState.value
                                        selectedIndex.intValue = index
                                        onSelectionChanged(true, cellPosition)
                                    }
                                }
                                ActionType.OnContentDetailClick -> {
                                    val event = rememberedCellState.value.getOnDetail()
                                    if (event != null) {
                                        onCellClick(rememberedCellState.value, event)
                                    }
                                }
                                ActionType.OnPlayerClick -> {
                                    val event = rememberedCellState.value.getOnNavigation()
                                    if (event != null) {
                                        onPlayerClick(rememberedCellState.value, event)
                                    }
                                }
                                // Unlike the event-based branches, favorite is always forwarded,
                                // with favoriteId, and no event check.
                                ActionType.OnFavorite -> {
                                    onFavorite(rememberedCellState.value, favoriteId)
                                }
                                else -> Unit
                            }
                        }
                    },
                    isEnabled = isEnabledFlag,
                    content = overlay
                )
                // The popup follows selectedIndex, which a long click writes, not
                // selectedIndexState, which drives the highlight.
                if (showSelectionFeedback && selectedIndex.intValue == index) {
                    val density = LocalDensity.current
                    // The first cell's popup spans the cell plus both edge paddings. For example,
                    // a 120dp cell with 16dp padding gives 152dp.
                    val menuModifier = Modifier.width(
                        if (index == 0) cellWidth + edgePadding * 2 else cellWidth
                    )
                    // -38dp is converted to pixels with the current density and then truncated, so
                    // at density 2.0 this gives -76.
                    val offsetY = with(density) { (-38).dp.toPx() }.toInt()
                    // This is keyed on the callback, so a new onSelectionChanged instance yields a
                    // new lambda. Dismissing passes -1 as the position.
                    val onDismiss = remember(onSelectionChanged) {
                        { onSelectionChanged(false, -1) }
                    }
                    val onConfirm = remember(
                        onSelectionChanged,
                        onCellPositionChanged,
                        cellPosition,
                        listState,
                        selectedCell,
                        onSelectClick
                    ) {
                        {
                            // The selection is closed first, then the row position is reported
                            // with the list's current first visible index, then the select handler
                            // fires. selectedCell is read when the menu is confirmed, not when
                            // this lambda is remembered. Nothing is sent if the cell or its
                            // long-press delete event is null.
                            onSelectionChanged(false, -1)
                            onCellPositionChanged(cellPosition, listState.firstVisibleItemIndex)
                            val selected = selectedCell.value
                            if (selected != null) {
                                val event = selected.getOnLongPressDelete()
                                if (event != null) {
                                    onSelectClick(selected, event)
                                }
                            }
                        }
                    }
                    DeleteCellPopup(
                        modifier = menuModifier,
                        offsetX = 0,
                        offsetY = offsetY,
                        onClickToCancel = onDismiss,
                        onClickToDelete = onConfirm
                    )
                }
            }
        }
    }
}
