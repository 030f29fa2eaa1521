/*
 * Shows a "view more" page: a titled screen whose body lays out a paged grid of cells for one
 * list, plus a filter dialog that fades in over it. Every composable here asks the same
 * ViewModelStoreOwner for a SearchViewModel with the same factory, so the reactor state, the
 * filter state and the dialog visibility all live in one shared view model. The reactor state
 * decides what the body does: a list-info state starts fetchViewMore, and a list state supplies
 * paging data to the grid. The grid's column count depends on device type, width class and cell
 * orientation. Tapping a filter chip goes to showFilterDialog, and the dialog stays visible while
 * filterFlow holds a non-null value.
 */
package com.quarania.search.view

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.quarania.search.FilterListFoundation
import com.quarania.search.SearchTitleFoundation
import com.quarania.search.getFixedThumbnailSizeInMultiBandView
import com.quarania.search.isPortrait
import com.quarania.search.util.LogPrinter
import com.quarania.search.viewmodel.SearchState
import com.quarania.search.viewmodel.SearchViewModel
import com.quarania.search.viewmodel.SearchViewModelFactory
import com.quarania.wvbusiness.definition.celltype.CellType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.common.FilterModel
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.model.TextStyleModel
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import com.quarania.wvuicomponent.view.automotive.WDSSnackBar
import com.quarania.wvuicomponent.view.common.cell.BandCellButton
import kotlinx.coroutines.flow.StateFlow

/**
 * The title section holds the list container, and the filter dialog is composed after it. A filter
 * the user picks is only reported upward through onModelChanged; this composable does not apply it
 * to the list itself.
 */
@Composable
fun SearchViewMoreView(
    windowSizeClass: WDSWindowSizeClass,
    title: String?,
    cellType: CellType?,
    model: EventModel?,
    modifier: Modifier = Modifier,
    viewModelStoreOwner: ViewModelStoreOwner,
    savedStateHandle: SavedStateHandle = SavedStateHandle(),  // default parameter value : saved state handle
    onModelChanged: (EventModel) -> Unit,
    onBackPressed: () -> Unit,
    snackBar: SnackbarHostState = WDSSnackBar(FontFamily.Monospace)
) {
    LogPrinter.d("ViewMoreContentView", "create")

    // viewModel() returns the instance already in the owner's store for this class, and the
    // factory is used only on first creation. The container and the dialog therefore share this
    // instance as long as they receive the same owner.
    val searchViewModel = viewModel<SearchViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = SearchViewModelFactory(savedStateHandle)
    )

    // Only the title section gets the gray background; the dialog receives the caller's modifier
    // without it.
    val backgroundModifier = modifier.background(WDSColors.gray_800)

    SearchTitleFoundation(
        title = title,
        modifier = backgroundModifier,
        titleStyle = TextStyle(color = Color.White, fontSize = 16.sp),
        onBackPressed = onBackPressed,
    ) {
        ViewMoreContainer(
            windowSizeClass = windowSizeClass,
            model = model,
            cellType = cellType,
            modifier = Modifier.fillMaxSize(),
            viewModelStoreOwner = viewModelStoreOwner,
            savedStateHandle = savedStateHandle,
            snackBar = snackBar,
            onFilterSelected = searchViewModel::showFilterDialog
        )
    }

    FilterDialog(
        eventModel = model,
        modifier = modifier,
        windowSizeClass = windowSizeClass,
        viewModelStoreOwner = viewModelStoreOwner,
        savedStateHandle = savedStateHandle,
        onFilterSelected = { selectedModel -> onModelChanged(selectedModel) }
    )
}

/**
 * Renders nothing until filterFlow emits a non-null FilterModel. Both a selection and a back press
 * end by calling hideFilterDialog, which closes the dialog through the shared view model.
 */
@Composable
private fun FilterDialog(
    eventModel: EventModel?,
    modifier: Modifier,
    windowSizeClass: WDSWindowSizeClass,
    viewModelStoreOwner: ViewModelStoreOwner,
    savedStateHandle: SavedStateHandle = SavedStateHandle(),
    onFilterSelected: (EventModel) -> Unit
) {
    val searchViewModel = viewModel<SearchViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = SearchViewModelFactory(savedStateHandle)
    )
    val filterFlow: StateFlow<FilterModel?> = searchViewModel.filterFlow
    // Collection stops while the lifecycle is below STARTED, and each new value recomposes this
    // function.
    val filterModel = filterFlow.collectAsStateWithLifecycle()

    // Both the fade-in and the fade-out take 200 ms with EaseIn. While the exit runs, the flow
    // value is already null, so FilterSelectDialog is composed with a null filterModel for those
    // frames.
    AnimatedVisibility(
        modifier = Modifier.fillMaxSize(),
        visible = filterModel.value != null,
        enter = fadeIn(animationSpec = tween(200, easing = EaseIn)),
        exit = fadeOut(animationSpec = tween(200, easing = EaseIn))
    ) {
        Box(
            modifier = Modifier.background(
                color = WDSColors.bk_trans_70
            )
        )
        val data = filterModel.value
        // The selection is reported before the dialog is hidden, so the caller gets the new
        // EventModel while the dialog is still visible.
        FilterSelectDialog(
            eventModel = eventModel,
            modifier = modifier.fillMaxSize(),
            filterModel = data,
            windowSizeClass = windowSizeClass,
            viewModelStoreOwner = viewModelStoreOwner,
            savedStateHandle = savedStateHandle,
            onFilterSelected = { model ->
                onFilterSelected.invoke(model)
                searchViewModel.hideFilterDialog()
            },
            onBackPressed = { searchViewModel.hideFilterDialog() }
        )
    }
}

/**
 * The body is chosen from the view-more reactor's state. A SearchViewMoreListInfo state passes its
 * list model, url and body to fetchViewMore, and this call is made while composing that branch. A
 * SearchViewMoreList state renders the grid. Any other state, including null, leaves only the
 * empty gray box.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun ViewMoreContainer(
    windowSizeClass: WDSWindowSizeClass,
    model: EventModel?,
    cellType: CellType?,
    modifier: Modifier,
    viewModelStoreOwner: ViewModelStoreOwner,
    savedStateHandle: SavedStateHandle = SavedStateHandle(),
    snackBar: SnackbarHostState,
    onFilterSelected: (data: FilterModel) -> Unit
) {
    val searchViewModel = viewModel<SearchViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = SearchViewModelFactory(savedStateHandle)
    )

    val commonListReactor = searchViewModel.viewMoreReactor
    val viewMoreUrl: StateFlow<State?> = commonListReactor.reactor.stateFlow
    // Recomposes on each reactor state change while the lifecycle is at least STARTED.
    val currentState = viewMoreUrl.collectAsStateWithLifecycle()

    LogPrinter.d("ViewMoreContentView", "state : ${currentState.value}")

    Box(
        modifier = modifier.background(WDSColors.gray_800),
        contentAlignment = Alignment.TopStart
    ) {

        when (val state = currentState.value) {
            is SearchState.SearchViewMoreListInfo -> {
                searchViewModel.fetchViewMore(state.listModel, state.url, state.body)
            }

            is SearchState.SearchViewMoreList -> {
                // LazyPagingItems loads pages as the grid reads indices, and it recomposes the
                // grid when the item count or the load state changes.
                val items = state.pagingDataFlow().collectAsLazyPagingItems()
                LogPrinter.d("ViewMoreContentView", "data : $items")

                // With no cell type supplied, NOT_DEFINED is used, so the column helpers and the
                // cells always receive a concrete type.
                val currentCellType = cellType ?: MultiSectionCellType.NOT_DEFINED

                // The grid is given the reactor state's ListModel, not the EventModel this screen
                // was opened with. That ListModel provides the filter chips and the total count.
                ViewMoreListView(
                    itemsProvider = { items },
                    windowSizeClass = windowSizeClass,
                    modifier = modifier,
                    cellType = currentCellType,
                    viewModelStoreOwner = viewModelStoreOwner,
                    savedStateHandle = savedStateHandle,
                    snackBar = snackBar,
                    onFilterSelected = onFilterSelected,
                    model = state.listModel,
                )
            }
        }
    }
}

/**
 * Lays out the paged cells in a filter-headed grid. A tap on a cell with a navigation url posts a
 * deep-link move and then logs a search-result click.
 */
@Composable
private fun ViewMoreListView(
    windowSizeClass: WDSWindowSizeClass,
    cellType: CellType,
    modifier: Modifier,
    viewModelStoreOwner: ViewModelStoreOwner,
    savedStateHandle: SavedStateHandle = SavedStateHandle(),
    snackBar: SnackbarHostState,
    onFilterSelected: (data: FilterModel) -> Unit,
    model: ListModel?,
    itemsProvider: () -> LazyPagingItems<CellModel>?,
) {
    val searchViewModel = viewModel<SearchViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = SearchViewModelFactory(savedStateHandle)
    )

    // A null provider renders nothing. The caller here always returns a non-null list.
    val cellModelList = itemsProvider() ?: return

    val lazyGridState = rememberLazyGridState()
    // The filter list is computed once and restored after recreation. A later ListModel with
    // different filters does not change it while this stays in composition.
    val filterList = rememberSaveable { model?.filter?.filterList ?: emptyList() }


    LogPrinter.d("ViewMoreContentView", "cellModelList : ${cellModelList.itemCount}")

    // Shadows the parameter so that the grid, not the caller, adds the gray background and the 8
    // dp side padding.
    val modifier = modifier
        .background(WDSColors.gray_800)
        .padding(horizontal = 8.dp)

    // The count shown comes from totalCount parsed as an Int. For example, "128" gives 128, while
    // a missing or non-numeric value such as "1.2k" gives 0.
    FilterListFoundation(
        windowSizeClass = windowSizeClass,
        modifier = modifier,
        gridState = lazyGridState,
        count = model?.cellTopList?.totalCount?.toIntOrNull() ?: 0,
        filterModelList = filterList,
        onFilterClick = onFilterSelected,
        columns = {
            // device type 0 is mobile, 1 is TV, anything else is automotive
            when (it.deviceType) {
                0 -> it.mobileGridItemCount(cellType)
                1 -> it.tvGridItemCount(cellType)
                else -> it.automotiveGridItemCount(cellType)
            }
        }
    ) {
        // Each slot reads its item at its index on every composition; a null placeholder leaves the
        // slot empty.
        items(cellModelList.itemCount) { index ->
            val cellModel = cellModelList[index] ?: return@items
            // Cells are keyed by position, not by item. If items shift, any state remembered
            // inside a cell stays with its index rather than with the cell model.
            key(index) {
                Box(
                    modifier = Modifier.padding(bottom = 20.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Thumbnail size depends only on the cell type. The title, subtitle and
                    // caption all use the same 14 sp gray style.
                    val thumbnailSize = cellType.getFixedThumbnailSizeInMultiBandView()
                    val titleStyle = TextStyle(color = WDSColors.gray_200, fontSize = 14.sp)
                    val subtitleStyle = TextStyle(color = WDSColors.gray_200, fontSize = 14.sp)
                    val captionStyle = TextStyle(color = WDSColors.gray_200, fontSize = 14.sp)

                    // The domain type is read from the view model on every composition of the
                    // cell.
                    BandCellButton(
                        windowSizeClass = windowSizeClass,
                        cellType = cellType,
                        domainType = searchViewModel.getCurrentDomainType(),
                        thumbnailSize = thumbnailSize,
                        convertOption = ImageConvertOption.RESIZE,
                        textStyleModel = TextStyleModel(titleStyle, subtitleStyle, captionStyle),
                        model = cellModel,
                        actionInteractor = object : ActionInteractor {
                            // Only OnClick does anything; all other action types are ignored.
                            override fun action(actionType: ActionType) {
                                when (actionType) {
                                    ActionType.OnClick -> {
                                        // A cell without a navigation url does nothing on tap, and
                                        // no click log is sent either. When a url exists, the
                                        // deep-link move is posted before the log call.
                                        cellModel.getOnNavigation()?.url?.let {
                                            searchViewModel.postMoveByDeepLink(it)
                                            searchViewModel.sendItemClickSearchResultLog(cellModel)
                                        }
                                    }
                                    else -> {

                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Compact width gives 2 columns, Medium gives 3, and Expanded, Wide or any other class gives 4.
 * The cell type does not change the result.
 */
private fun WDSWindowSizeClass.automotiveGridItemCount(cellType: CellType): Int {
    return when (widthSizeClass) {
        WDSWindowWidthSizeClass.Compact -> 2
        WDSWindowWidthSizeClass.Medium -> 3
        WDSWindowWidthSizeClass.Expanded -> 4
        WDSWindowWidthSizeClass.Wide -> 4
        else -> 4
    }
}

/**
 * Portrait cells get more columns at every width: Expanded or Wide gives 7 against 4, Medium gives
 * 5 against 3, and any other class gives 3 against 2. For example, a Medium window with a portrait
 * cell type gets 5 columns.
 */
private fun WDSWindowSizeClass.mobileGridItemCount(cellType: CellType): Int {
    return when {
        widthSizeClass == WDSWindowWidthSizeClass.Expanded || widthSizeClass == WDSWindowWidthSizeClass.Wide -> {
            if (cellType.isPortrait()) {
                7
            } else {
                4
            }
        }
        widthSizeClass == WDSWindowWidthSizeClass.Medium -> {
            if (cellType.isPortrait()) {
                5
            } else {
                3
            }
        }
        else -> {
            if (cellType.isPortrait()) {
                3
            } else {
                2
            }
        }
    }
}

/**
 * TV always uses 6 columns, whatever the width class or cell type.
 */
private fun WDSWindowSizeClass.tvGridItemCount(cellType: CellType): Int {
    return 6
}
