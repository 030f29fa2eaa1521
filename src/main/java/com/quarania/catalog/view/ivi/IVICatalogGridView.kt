/*
 * Renders a paged catalog of CellModel items as a fixed-column grid and reports loading, empty and
 * error states to the caller. IVICatalogGridView gets CatalogViewModel from the given store owner
 * and collects its paging flow. It then routes the refresh load state to the caller's callbacks,
 * and it draws the grid only once refresh has finished with at least one item.
 * IVICatalogGridViewByLazyPagingItems lays out the cells and reports errors from loading more
 * pages. IVIGridViewBandCellButton turns BandCellButton actions into navigation callbacks. Every
 * grid click passes through a shared AtomicLong throttle before it is logged and forwarded.
 */
package com.quarania.catalog.view.ivi

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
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
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.fixedThumbnailImageSizeInAutomotive
import com.quarania.wvuicomponent.model.TextStyleModel
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.cell.BandCellButton

import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.flow.collectLatest

@Composable
fun IVICatalogGridView(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    viewModelStoreOwner: ViewModelStoreOwner,
    savedStateHandle: SavedStateHandle = SavedStateHandle(),
    fontFamily: FontFamily,
    lazyGridState: LazyGridState,
    multiSectionCellType: MultiSectionCellType,
    columnSize: Int,
    onMoveToDetail: (EventModel) -> Unit,
    onHandleError: (Throwable) -> Unit,
    onHandleLoading: (Boolean) -> Unit,
    onHandleEmpty: () -> Unit,
) {
    // The ViewModel is scoped to the supplied owner, so callers that pass the same owner share one
    // instance; the owner's default creation extras are used when it provides them, otherwise
    // empty extras.
    val viewModel = viewModel<CatalogViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = ViewModelFactoryInCatalogFeature(
            savedStateHandle = savedStateHandle,
        ),
        extras = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty,
    )
    // Time of the last accepted click, used to throttle repeated clicks
    val clickThrottleTimeMillis = remember {
        AtomicLong(0)
    }

    // Read once per composition lifetime; later changes to the current domain type are not
    // picked up here.
    val currentDomainType = remember {
        viewModel.getCurrentDomainType()
    }

    // A null flow value renders nothing and fires no callback. The callbacks below run in the
    // composition body, so they fire again on every recomposition while the same load state holds.
    viewModel.viewMoreCellModelListStateFlow.collectAsStateWithLifecycle().value?.collectAsLazyPagingItems()?.run {
        when (loadState.refresh) {
            is LoadState.Loading -> {
                onHandleLoading(true)
            }
            is LoadState.Error -> {
                // The explicit cast is needed because loadState.refresh is a property read, which
                // Kotlin will not smart-cast after the is check.
                onHandleError((loadState.refresh as LoadState.Error).error.toIVICatalogLazyPagingLoadException())
            }
            else -> {
                // Any other refresh state (NotLoading) ends loading first, then chooses between
                // the empty callback and the grid.
                onHandleLoading(false)
                // With zero items, only onHandleEmpty runs and no grid is composed.
                if(itemCount == 0){
                    onHandleEmpty()
                }else {
                    // Keyed on the throttle, ViewModel and navigation callback, so the lambda is
                    // rebuilt only when one of them changes.
                    val onItemClick = remember(clickThrottleTimeMillis, viewModel, onMoveToDetail) {
                        { cellModel: CellModel, detailInfo: EventModel ->
                            if (clickThrottleTimeMillis.get().isAbleToClickInThrottleTimeMillis {
                                    clickThrottleTimeMillis.set(it)
                                }) {
                                // The click is logged before navigation, so a log entry exists
                                // even if navigation leaves this screen.
                                viewModel.sendOnClickUIEventLog(cellModel)
                                onMoveToDetail(detailInfo)
                            }
                        }
                    }

                    IVICatalogGridViewByLazyPagingItems(modifier = modifier,
                        state = lazyGridState,
                        items = this,
                        windowSizeClass = windowSizeClass,
                        columnSize = columnSize,
                        fontFamily = fontFamily,
                        multiSectionCellType = multiSectionCellType,
                        domainType = currentDomainType,
                        onItemClick = onItemClick,
                        onHandleError = onHandleError,
                    )
                }
            }
        }
    }
}

@Composable
private fun IVICatalogGridViewByLazyPagingItems(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    state: LazyGridState,
    fontFamily: FontFamily,
    columnSize: Int,
    multiSectionCellType: MultiSectionCellType,
    items: LazyPagingItems<CellModel>,
    domainType: DomainType,
    onHandleError: (Throwable) -> Unit,
    onItemClick: (CellModel, EventModel) -> Unit,
) {
    // Reports errors while loading further pages
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this starts once and keeps watching the append state of the items
        // instance it first captured; collectLatest drops handling of a state that a newer one has
        // replaced.
        snapshotFlow { items.loadState.append }.collectLatest { loadState ->
            val error = loadState as? LoadState.Error
            // An append error marked as end of pagination is not reported.
            if (error != null && !error.endOfPaginationReached) {
                onHandleError(error.error.toIVICatalogLazyPagingAppendException())
            }
        }
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(columnSize),
        modifier = modifier,
        state = state,
        verticalArrangement = Arrangement.spacedBy(
            24.dp,
        ),
        horizontalArrangement = Arrangement.spacedBy(
            24.dp,
        ),
    ) {
        // Each key is the item's position, so a cell's key follows its index rather than its
        // content.
        items(
            count = items.itemCount,
            key = {
                it
            },
        ) {
            // Reading items[it] also tells Paging which position is being shown, which triggers
            // loading of further pages. A null slot (not yet loaded) is drawn with a default
            // CellModel.
            val cellModel = items[it] ?: CellModel()

            // With columnSize 4, indices 0 to 3 form the first row and get the 36dp top spacer.
            // With 10 items, only index 9 gets the 100dp bottom spacer, not the rest of its row.
            IVIGridViewBandCellButton(
                windowSizeClass = windowSizeClass,
                fontFamily = fontFamily,
                cellModel = cellModel,
                multiSectionCellType = multiSectionCellType,
                domainType = domainType,
                hasTopSpacer = it < columnSize,
                hasBottomSpacer = it == items.itemSnapshotList.lastIndex,
                onMoveToDetail = onItemClick,
            )
        }
    }
}

@Composable
fun IVIGridViewBandCellButton(
    windowSizeClass: WDSWindowSizeClass,
    fontFamily: FontFamily,
    cellModel: CellModel,
    multiSectionCellType: MultiSectionCellType,
    domainType: DomainType,
    hasTopSpacer: Boolean,
    hasBottomSpacer: Boolean,
    onMoveToDetail: (CellModel, EventModel) -> Unit = { _, _ -> },
    onMoveToPlayer: (CellModel, EventModel) -> Unit = { _, _ -> },
) {
    // Built anew on each composition. OnClick and OnPlayerClick both read the navigation event,
    // while OnContentDetailClick reads the detail event. A null event, or any other action type,
    // does nothing.
    val actionInteractor = object : ActionInteractor {
        override fun action(actionType: ActionType) {
            when (actionType) {
                ActionType.OnClick -> {
                    cellModel.getOnNavigation()?.let {
                        onMoveToDetail(
                            cellModel,
                            it,
                        )
                    }
                }

                ActionType.OnContentDetailClick -> {
                    cellModel.getOnDetail()?.let {
                        onMoveToDetail(
                            cellModel,
                            it,
                        )
                    }
                }

                // The grid passes no onMoveToPlayer, so from the grid this branch reaches the
                // empty default handler.
                ActionType.OnPlayerClick -> {
                    cellModel.getOnNavigation()?.let {
                        onMoveToPlayer(
                            cellModel,
                            it,
                        )
                    }
                }

                else -> {
                }
            }
        }
    }

    // The thumbnail size comes from the cell type; the default mobile band size is used when the
    // cell type gives none.
    val imageSizeInfo = multiSectionCellType.fixedThumbnailImageSizeInAutomotive() ?: DefaultBandFixedThumbnailImageSizeInMobile()
    val imageConvertOption = ImageConvertOption.RESIZE
    val watchingRateTextStyle = TextStyle(
        color = WDSColors.gray_200,
        fontSize = 20.sp,
        fontFamily = fontFamily,
    )
    // The top-end and bottom-end preview texts reuse the band top-title and middle-title styles
    // for the same cell type and font.
    val previewImageTopEndTextStyle = getBandTopTitleTextStyle(multiSectionCellType, fontFamily)
    val previewImageBottomEndTextStyle = getBandMiddleTitleTextStyle(multiSectionCellType, fontFamily)

    // The arguments are positional, so their order (watching rate, top-end, bottom-end) must match
    // TextStyleModel's parameters.
    val textStyleModel = TextStyleModel(
        watchingRateTextStyle,
        previewImageTopEndTextStyle,
        previewImageBottomEndTextStyle
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (hasTopSpacer) {
            Spacer(
                modifier = Modifier
                    .height(36.dp),
            )
        }
        BandCellButton(
            windowSizeClass = windowSizeClass,
            cellType = multiSectionCellType,
            textStyleModel = textStyleModel,
            domainType = domainType,
            thumbnailSize = imageSizeInfo,
            convertOption = imageConvertOption,
            fontFamily = fontFamily,
            model = cellModel,
            actionInteractor = actionInteractor,
        )
        if (hasBottomSpacer) {
            Spacer(
                modifier = Modifier
                    .height(100.dp),
            )
        }
    }
}

/**
 * Copies the receiver's message and its cause into the refresh-failure exception; the receiver
 * itself is not attached as the cause.
 */
private fun Throwable.toIVICatalogLazyPagingLoadException() =
    IVICatalogLazyPagingLoadException(
        message = message,
        cause = cause,
    )

/**
 * Same wrapping as above, but for failures while loading further pages.
 */
private fun Throwable.toIVICatalogLazyPagingAppendException() =
    IVICatalogLazyPagingAppendException(
        message = message,
        cause = cause,
    )
