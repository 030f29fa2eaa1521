/*
 * Shows a paged catalog as a fixed-column grid on mobile. CatalogGridView gets CatalogViewModel
 * from the given store owner and collects its paging flow. It sends the refresh load state to the
 * error, loading and empty callbacks, and composes the grid only when refresh is neither Error nor
 * Loading and at least one item exists. One AtomicLong, kept across recompositions, throttles
 * clicks for every cell. An accepted click is logged through the view model before the navigation
 * callback runs. CatalogGridViewByLazyPagingItems lays out the cells, adds the outer top and
 * bottom spacing, and maps cell actions to navigation or detail events.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.quarania.catalog.CatalogViewModel
import com.quarania.catalog.ViewModelFactoryInCatalogFeature
import com.quarania.catalog.isAbleToClickInThrottleTimeMillis
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.fixedBandGridSizeInMobile
import com.quarania.wvuicomponent.definition.fixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.cell.BandCellButton
import java.util.concurrent.atomic.AtomicLong

@Composable
fun CatalogGridView(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    viewModelStoreOwner: ViewModelStoreOwner,
    savedStateHandle: SavedStateHandle = SavedStateHandle(),
    lazyGridState: LazyGridState,
    uiType: MultiSectionCellType,
    externalTopPaddingDp: Dp = 0.dp,
    externalBottomPaddingDp: Dp = 0.dp,
    onMoveToDetail: (EventModel) -> Unit,
    onHandleToError: (Throwable) -> Unit,
    onHandleToLoading: (Boolean) -> Unit,
    onHandleToEmpty: () -> Unit
) {
    // The view model is scoped to viewModelStoreOwner. The factory, and so savedStateHandle, is
    // used only when no instance exists yet for that owner; later calls return the existing
    // instance.
    val catalogViewModel = viewModel<CatalogViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = ViewModelFactoryInCatalogFeature(savedStateHandle)
    )

    // Kept across recompositions and shared by every cell's click lambda. It holds the last
    // accepted click time, which the callback given to isAbleToClickInThrottleTimeMillis writes.
    val lastClickTimeMillis = remember {
        AtomicLong(0L)
    }

    // The StateFlow's value may be null. In that case itemListItems is null, nothing is drawn, and
    // none of the error, loading or empty callbacks fire.
    val itemListItemsState =
        catalogViewModel.viewMoreCellModelListStateFlow.collectAsStateWithLifecycle()
    val itemListItems = itemListItemsState.value?.collectAsLazyPagingItems()

    // Keyed on the LazyPagingItems instance, so it runs again only when a new paging flow is
    // collected. It reads the refresh state once, and if that load is in progress it jumps to the
    // top so the new list does not open at the old scroll offset.
    LaunchedEffect(itemListItems) {
        itemListItems?.loadState?.refresh?.let {
            if (it is LoadState.Loading) {
                lazyGridState.scrollToItem(0)
            }
        }
    }


    itemListItems?.let { items ->

        val refresh = items.loadState.refresh

        // These callbacks run during composition, so the same state can report again on every
        // recomposition, and callers must tolerate repeated calls.
        if (refresh is LoadState.Error) {
            onHandleToError(refresh.error)
        } else if (refresh is LoadState.Loading) {
            onHandleToLoading(true)
        } else {
            onHandleToLoading(false)

            // A finished refresh with zero items reports empty, and the grid is not composed at
            // all.
            if (items.itemCount == 0) {
                onHandleToEmpty()
            } else {
                val domainType = catalogViewModel.getCurrentDomainType()

                // The view model logs the click only when the throttle accepts it, so throttled
                // taps neither log nor navigate.
                val onClick: (CellModel, EventModel) -> Unit = { cellModel, eventModel ->
                    if (lastClickTimeMillis.get().isAbleToClickInThrottleTimeMillis { lastClickTimeMillis.set(it) }) {
                        catalogViewModel.sendOnClickUIEventLog(cellModel)
                        onMoveToDetail(eventModel)
                    }
                }

                CatalogGridViewByLazyPagingItems(
                    modifier = modifier,
                    windowSizeClass = windowSizeClass,
                    lazyGridState = lazyGridState,
                    uiType = uiType,
                    domainType = domainType,
                    lazyPagingItems = items,
                    externalTopPaddingDp = externalTopPaddingDp,
                    externalBottomPaddingDp = externalBottomPaddingDp,
                    onMoveToDetail = onClick
                )
            }
        }
    }
}

@Composable
private fun CatalogGridViewByLazyPagingItems(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    lazyGridState: LazyGridState,
    uiType: MultiSectionCellType,
    domainType: DomainType = DomainType.RELEASE,
    lazyPagingItems: LazyPagingItems<CellModel>,
    externalTopPaddingDp: Dp = 0.dp,
    externalBottomPaddingDp: Dp = 0.dp,
    onMoveToDetail: (CellModel, EventModel) -> Unit,
) {
    // The column count depends on the cell type and window size. It also sets which indices form
    // the first row.
    val grid = uiType.fixedBandGridSizeInMobile(windowSizeClass)
    LazyVerticalGrid(
        modifier = modifier,
        columns = GridCells.Fixed(grid),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        state = lazyGridState,
        contentPadding = PaddingValues(horizontal = 12.dp)
    ) {
        // Cells are emitted by count. Reading lazyPagingItems[index] also tells the pager which
        // position is being accessed, which drives loading of more pages. A not-yet-loaded
        // position is null, and a default CellModel() is drawn in its place.
        items(
            lazyPagingItems.itemCount
        ) { index ->

            val cellModel = lazyPagingItems[index] ?: CellModel()

            // Groups the cell's composition by its position in the list.
            key(index) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Top padding only for the first row
                    if (index < grid) {
                        // With grid = 3, indices 0, 1 and 2 each get this spacer, so the whole
                        // first row moves down evenly.
                        Spacer(modifier = Modifier.height(externalTopPaddingDp))
                    }

                    BandCellButton(
                        windowSizeClass = windowSizeClass,
                        cellType = uiType,
                        domainType = domainType,
                        thumbnailSize = uiType.fixedThumbnailImageSizeInMobile(
                            windowSizeClass = windowSizeClass
                        ),
                        convertOption = ImageConvertOption.RESIZE,
                        model = cellModel,
                        actionInteractor = object : ActionInteractor {
                            // OnClick and OnPlayerClick use the cell's navigation event.
                            // OnContentDetailClick uses its detail event. If the matching event is
                            // null, or the action is of any other type, nothing happens.
                            override fun action(actionType: ActionType) {
                                when (actionType) {
                                    ActionType.OnClick, ActionType.OnPlayerClick -> {
                                        cellModel.getOnNavigation()?.let {
                                            onMoveToDetail(
                                                cellModel,
                                                it
                                            )
                                        }
                                    }

                                    // A my-view cell's titles open its detail (onDetail).
                                    ActionType.OnContentDetailClick -> {
                                        cellModel.getOnDetail()?.let { onMoveToDetail(cellModel, it) }
                                    }

                                    else -> {

                                    }
                                }
                            }
                        }
                    )

                    // Only the cell at the last index of the current snapshot gets the bottom
                    // spacing. For example, with 20 items that is index 19, and the spacer moves
                    // to the new last cell once more pages are appended.
                    if (index == lazyPagingItems.itemSnapshotList.lastIndex) {
                        Spacer(modifier = Modifier.height(externalBottomPaddingDp))
                    }
                }
            }
        }
    }
}
