/*
 * Shows a "view more" list screen: it loads list info through ViewMoreListViewModel, decides from
 * it whether the screen is a general list or an editor pick list, works out a request URL, and has
 * CatalogViewModel fetch the cells that CatalogGridView draws. There are two paths. When
 * isCatalogHomeType is true, a home model is fetched by band code first and the list info is
 * derived from it. Otherwise the list info is fetched straight from requestUrlByBandType. The view
 * model's state flow drives loading and list info through a LaunchedEffect. Its mutation flow,
 * collected in a DisposableEffect, toggles the filter dialog, the empty view and toasts. Any
 * change of currentRequestUrl to a non-empty value, whether from the first list info or from a
 * filter choice, starts a new cell fetch.
 */
package com.quarania.home.view.viewmore

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarania.catalog.CatalogViewModel
import com.quarania.catalog.ViewModelFactoryInCatalogFeature
import com.quarania.catalog.getExecuteModelInActionModel
import com.quarania.catalog.view.mobile.CatalogGridView
import com.quarania.home.model.IntegratedFilterInfoModel
import com.quarania.home.model.IntegratedFilterItemModel
import com.quarania.home.model.IntegratedFilterModel
import com.quarania.home.utils.convertToIntegratedFilterInfoModel
import com.quarania.home.utils.convertUrlWithIntegratedFilters
import com.quarania.home.utils.getDefaultIntegratedFilterItemModel
import com.quarania.home.utils.getEventModelInTopButtonList
import com.quarania.home.utils.getFetchUrl
import com.quarania.home.utils.getHomeCatalogModel
import com.quarania.home.utils.getSelectedIntegratedFilterItemModelIndex
import com.quarania.home.view.common.EmptyContentsView
import com.quarania.home.viewmodel.home.ViewModelFactoryInHomeFeature
import com.quarania.home.viewmodel.viewmore.ViewMoreListMutation
import com.quarania.home.viewmodel.viewmore.ViewMoreListState
import com.quarania.home.viewmodel.viewmore.ViewMoreListViewModel
import com.quarania.home.viewmodel.viewmore.isFavorite
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterListModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteDataModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.common.FilterInfoModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Sub type strings compared with ListModel.subType. SUB_TYPE_NOT_DEFINED also marks that no list
 * info has been applied yet, and while it holds, neither header nor grid is composed.
 */
private const val SUB_TYPE_NOT_DEFINED = "not_defined"
private const val SUB_TYPE_GENERAL_LIST = "general_list"
private const val SUB_TYPE_EDITOR_PICK_LIST = "editor_pick_list"

/**
 * Screen entry point. uiCode is the band code used only on the catalog home path to fetch the home
 * model. requestUrlByBandType serves as the list info URL on the band path and is the fallback
 * cell request URL there. The callbacks hand navigation, pre-execution checks and toasts back to
 * the caller.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ViewMoreListView(modifier: Modifier = Modifier,
                     windowSizeClass: WDSWindowSizeClass,
                     viewModelStoreOwner: ViewModelStoreOwner,
                     savedStateHandle: SavedStateHandle = SavedStateHandle(),
                     isCatalogHomeType: Boolean,
                     uiCode: String = "",
                     requestUrlByBandType: String = "",
                     onMoveToDetail: (EventModel?) -> Unit,
                     onHandlePreExecuteToOperate: (String, Boolean, () -> Unit) -> Unit,
                     onShowToastByResource: (Int) -> Unit,
                     onBackPressed: () -> Unit) {
    // A factory is built on each recomposition. viewModel() returns the instance already held by
    // viewModelStoreOwner for this class, so the factory only matters the first time.
    val viewMoreListViewModelInHomeFeature = ViewModelFactoryInHomeFeature(savedStateHandle)
    // Remembered here rather than inside the grid, so the scroll state survives while the grid is
    // swapped out for the empty view and back.
    val lazyGridState = rememberLazyGridState()
    val viewMoreListViewModel = viewModel(
        modelClass = ViewMoreListViewModel::class.java,
        viewModelStoreOwner = viewModelStoreOwner,
        factory = viewMoreListViewModelInHomeFeature
    )
    val viewModelFactoryInCatalogFeature = ViewModelFactoryInCatalogFeature(savedStateHandle = savedStateHandle)
    // Scoped to the same owner and SavedStateHandle that CatalogGridView receives below.
    val catalogViewModel = viewModel(
        modelClass = CatalogViewModel::class.java,
        viewModelStoreOwner = viewModelStoreOwner,
        factory = viewModelFactoryInCatalogFeature
    )

    // Collection pauses while the lifecycle is below STARTED, so state emitted meanwhile arrives
    // as the latest value on return.
    val viewMoreListState by viewMoreListViewModel.reactor.stateFlow.collectAsStateWithLifecycle()
    // Starts true so the spinner shows until the first state or error clears it.
    var isLoading by remember { mutableStateOf(true) }
    var isRefreshing by remember { mutableStateOf(false) }
    var isShowingSelectViewMoreListFilterDialog by remember { mutableStateOf(false) }
    var isNeededToShowEmptyContentsView by remember { mutableStateOf(false) }
    var homeModel by remember { mutableStateOf<HomeModel?>(null) }
    var cellTopModel by remember { mutableStateOf<CellTopModel?>(null) }
    var integratedFilterInfoModel by remember { mutableStateOf<IntegratedFilterInfoModel?>(null) }
    // Maps a filter's index in integratedFilterModelList to its currently chosen item. It stays
    // null until a general list with filter info arrives.
    var currentIntegratedFilterItemModelMap by remember { mutableStateOf<Map<Int, IntegratedFilterItemModel>?>(null) }
    // Together with currentUiType, this is set once from the first list info that carries a value
    // and is then kept; see initViewMoreInfo.
    var currentSubType by remember { mutableStateOf(SUB_TYPE_NOT_DEFINED) }
    // An empty string means no URL is known yet. The LaunchedEffect keyed on this value fetches
    // cells each time it becomes a new non-empty string.
    var currentRequestUrl by remember { mutableStateOf("") }
    var currentUiType by remember { mutableStateOf(MultiSectionCellType.NOT_DEFINED) }
    // Index, filter model and selected item, captured when the filter dialog is opened so the
    // dialog and its selection handler work on the same filter.
    var currentSelectedFilter by remember { mutableStateOf<Triple<Int, IntegratedFilterModel, IntegratedFilterItemModel>?>(null) }

    val coroutineScope = rememberCoroutineScope()
    // Holds the mutation collector started in the DisposableEffect below, so onDispose can cancel
    // it.
    var job: Job? = null
    // Because this context carries its own SupervisorJob, the launched collector is not a child of
    // the composition scope's job. Cancelling it in onDispose is what stops it when the screen
    // leaves composition.
    val context = SupervisorJob() + Dispatchers.Main.immediate

    // Restarts only when the collected state changes by equality, so emitting an equal state again
    // does not re-run these branches.
    LaunchedEffect(viewMoreListState) {
        when(val state = viewMoreListState) {
            is ViewMoreListState.Loading -> {
                // Hides the empty view while a fresh load is under way.
                isLoading = true
                isNeededToShowEmptyContentsView = false
            }
            is ViewMoreListState.FetchViewMoreHome -> {
                // Stored first because later branches, filter setup and URL setup read homeModel
                // from this state.
                homeModel = state.homeModel
                // On the catalog home path, this turns the home model into a list info request.
                // Note that requestUrlByBandType, not uiCode, is passed as uiCode here.
                fetchViewMoreListInfo(isCatalogHomeType = isCatalogHomeType,
                    uiCode = requestUrlByBandType,
                    viewModel = viewMoreListViewModel,
                    homeModel = homeModel)
                isLoading = false
            }
            is ViewMoreListState.FetchViewMoreListInfo -> {
                val listModel = state.listModel
                val isNeededToRefreshViewMoreCellModelList = state.isNeededToRefreshViewMoreCellModelList
                // Replaced on every list info, so titles and favorite status follow the latest
                // response even though the ui and sub type stay fixed.
                cellTopModel = listModel.cellTopList
                val (uiType, subType) = initViewMoreInfo(
                    cellTopModel = cellTopModel,
                    currentUiType = currentUiType,
                    currentSubType = currentSubType,
                    listModel = listModel
                )
                currentUiType = uiType
                currentSubType = subType

                // A general list builds its filters and URL. The cells are then fetched by the
                // currentRequestUrl effect, which fires only when the URL changes.
                if(currentSubType == SUB_TYPE_GENERAL_LIST) {
                    // Filters come from the home layout on the catalog home path and from
                    // listModel.filter on the band path.
                    val catalogFilterListModel = homeModel?.run {
                        getCatalogFilterListModel(this)
                    }
                    val result = initIntegratedFilterInfoModel(
                        isCatalogHomeType = isCatalogHomeType,
                        defaultFilterInfoModel = listModel.filter,
                        catalogFilterListModel = catalogFilterListModel
                    )
                    integratedFilterInfoModel = result.first
                    // The map is only replaced when a filter info model exists
                    result.second?.let { currentIntegratedFilterItemModelMap = it }
                    // An existing URL is kept, so a later list info does not undo filters already
                    // applied to it.
                    currentRequestUrl = initCurrentRequestUrl(
                        isCatalogHomeType = isCatalogHomeType,
                        requestUrlByBandType = requestUrlByBandType,
                        currentRequestUrl = currentRequestUrl,
                        homeModel = homeModel
                    )
                } else if(currentSubType == SUB_TYPE_EDITOR_PICK_LIST) {
                    // The first editor pick list info sets the URL, which lets the URL effect
                    // fetch the cells.
                    currentRequestUrl = initCurrentRequestUrl(
                        isCatalogHomeType = isCatalogHomeType,
                        requestUrlByBandType = requestUrlByBandType,
                        currentRequestUrl = currentRequestUrl,
                        homeModel = homeModel
                    )
                    // On a refresh the URL does not change, so the URL effect would not fire. The
                    // cells are fetched here directly instead.
                    if(isNeededToRefreshViewMoreCellModelList) {
                        fetchViewMoreCellModelList(
                            isCatalogHomeType = isCatalogHomeType,
                            catalogViewModel = catalogViewModel,
                            homeModel = homeModel,
                            requestUrl = currentRequestUrl
                        )
                    }
                }
                isLoading = false
            }
            // Re-fetches the list info with isFavoriteChanged set, so the new cellTopModel updates
            // the favorite icon. isNeededToRefresh stays false, so the cells are not re-fetched.
            ViewMoreListState.FetchToChangeEditorPickFavoriteStatus -> {
                fetchViewMoreListInfo(isCatalogHomeType = isCatalogHomeType,
                    uiCode = requestUrlByBandType,
                    viewModel = viewMoreListViewModel,
                    homeModel = homeModel,
                    isFavoriteChanged = true)
            }
            else -> {}
        }
    }

    // Runs once per entry into composition. The catalog home path leads to FetchViewMoreHome; the
    // band path leads straight to FetchViewMoreListInfo.
    LaunchedEffect(Unit) {
        fetchViewMoreHome(isCatalogHomeType = isCatalogHomeType,
            uiCode = uiCode,
            viewModel = viewMoreListViewModel,
            requestUrlByBandType = requestUrlByBandType)
    }

    // Uses the homeModel of the current composition. The empty view is hidden through the view
    // model first, so a previous empty result does not cover the new cells.
    LaunchedEffect(currentRequestUrl) {
        if(currentRequestUrl.isNotEmpty()) {
            viewMoreListViewModel.postViewMoreMutation(ViewMoreListMutation.HideEmptyContentsView)
            fetchViewMoreCellModelList(
                isCatalogHomeType = isCatalogHomeType,
                catalogViewModel = catalogViewModel,
                homeModel = homeModel,
                requestUrl = currentRequestUrl
            )
        }
    }

    // Applies the view model's mutations (filter dialog, empty view, toasts) to the local UI state
    DisposableEffect(Unit) {
        // Clears any earlier collector before a new one starts, so mutations are not applied
        // twice.
        job?.cancel()
        job = coroutineScope.launch(context) {
            viewMoreListViewModel.reactor.mutationFlow.collect { mutation ->
                when(mutation) {
                    is ViewMoreListMutation.ShowSelectViewMoreListFilterDialog -> {
                        // The index comes from a header filter click. The dialog opens only when
                        // both the filter at that index and its chosen item exist. For example,
                        // with two filters and map {0: a}, index 1 finds no item and nothing
                        // opens.
                        val index = mutation.index
                        val integratedFilterModel = integratedFilterInfoModel?.integratedFilterModelList?.getOrNull(index)
                        val integratedFilterItemModel = currentIntegratedFilterItemModelMap?.get(index)
                        if(integratedFilterModel != null && integratedFilterItemModel != null) {
                            currentSelectedFilter = Triple(index, integratedFilterModel, integratedFilterItemModel)
                            isShowingSelectViewMoreListFilterDialog = true
                        }
                    }
                    ViewMoreListMutation.HideSelectViewMoreListFilterDialog -> {
                        isShowingSelectViewMoreListFilterDialog = false
                    }
                    ViewMoreListMutation.ShowEmptyContentsView -> {
                        isNeededToShowEmptyContentsView = true
                    }
                    ViewMoreListMutation.HideEmptyContentsView -> {
                        isNeededToShowEmptyContentsView = false
                    }
                    // The backend's error ends loading; with nothing to list the empty view shows.
                    ViewMoreListMutation.HandleNetworkError -> {
                        isLoading = false
                        isNeededToShowEmptyContentsView = true
                    }
                    is ViewMoreListMutation.ShowToastMessage -> {
                        // Only the resource id is passed on; resolving and showing the text is
                        // left to the caller.
                        onShowToastByResource(mutation.resourceId)
                    }
                    else -> {}
                }
            }
        }

        onDispose {
            job?.cancel()
        }
    }

    // The refresh reads currentSubType, homeModel and currentRequestUrl to choose between
    // re-fetching cells and re-fetching list info.
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = {
        refresh(
            catalogViewModel = catalogViewModel,
            setRefreshing = {
                isRefreshing = it
            },
            currentSubType = currentSubType,
            isCatalogHomeType = isCatalogHomeType,
            homeModel = homeModel,
            currentRequestUrl = currentRequestUrl,
            requestUrlByBandType = requestUrlByBandType,
            viewModel = viewMoreListViewModel
        )
    })

    // Children stack in order, so the spinner, the filter dialog and the refresh indicator draw
    // over the list.
    Box(modifier = modifier
        .background(color = WDSColors.gray_800)
        .pullRefresh(state = pullRefreshState)) {
        Column(modifier = Modifier.fillMaxSize()) {
            if(currentSubType != SUB_TYPE_NOT_DEFINED) {
                when (currentSubType) {
                    SUB_TYPE_GENERAL_LIST -> {
                        // Falls back to an empty TitleModel when the top model has no titles.
                        val titleModel = cellTopModel?.titleList?.getOrNull(0) ?: TitleModel()
                        // A filter click goes through the view model as a mutation, so the
                        // collector above checks that the index is valid before opening the
                        // dialog.
                        GeneralListHeaderView(modifier = Modifier.fillMaxWidth(),
                            model = titleModel,
                            map = currentIntegratedFilterItemModelMap ?: mapOf(),
                            onFilterClick = { integratedFilterInfoModelIndex ->
                                viewMoreListViewModel.postViewMoreMutation(ViewMoreListMutation.ShowSelectViewMoreListFilterDialog(
                                    index = integratedFilterInfoModelIndex))
                            },
                            onBackClick = onBackPressed)
                    }

                    SUB_TYPE_EDITOR_PICK_LIST -> {
                        val titleList = cellTopModel?.titleList ?: emptyList()
                        EditorPickListHeaderView(modifier = Modifier.fillMaxWidth(),
                            list = titleList,
                            isFavorite = cellTopModel?.run {
                                // Computed from the current top model; false while there is none.
                                isFavorite()
                            } ?: false,
                            onFavoriteClick = {
                                cellTopModel?.let { currentCellTopModel ->
                                    val eventModel = currentCellTopModel.getEventModelInTopButtonList(
                                        topButtonType = "zzim",
                                        eventType = "on-radio")
                                    if(eventModel != null) {
                                        // The FetchToChangeEditorPickFavoriteStatus state handled
                                        // above then re-fetches the list info to refresh the icon.
                                        viewMoreListViewModel.fetchToChangeEditorPickFavoriteStatus(eventModel = eventModel)
                                    }
                                }
                            },
                            onBackClick = onBackPressed)
                    }
                }
                // weight(1f) gives the grid or the empty view all the height left under the
                // header.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)) {
                    if(isNeededToShowEmptyContentsView) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            EmptyContentsView(modifier = Modifier.fillMaxWidth(), message = stringResource(id = com.quarania.home.R.string.empty_contents_view_message))
                        }
                    } else {
                        // Only the editor pick list gets 24dp side padding. The grid reports
                        // loading, errors and empty results back here. The empty case is posted as
                        // a mutation so it passes through the same collector as every other
                        // empty-view change.
                        CatalogGridView(modifier = Modifier.fillMaxWidth()
                                .padding(horizontal = if(currentSubType == SUB_TYPE_EDITOR_PICK_LIST) 24.dp else 0.dp),
                            windowSizeClass = windowSizeClass,
                            viewModelStoreOwner = viewModelStoreOwner,
                            savedStateHandle = savedStateHandle,
                            lazyGridState = lazyGridState,
                            uiType = currentUiType,
                            externalTopPaddingDp = 24.dp,
                            externalBottomPaddingDp = 24.dp,
                            onMoveToDetail = onMoveToDetail,
                            onHandleToError = { throwable ->
                                throwable.printStackTrace()
                                isLoading = false
                            },
                            onHandleToLoading = { loading ->
                                isLoading = loading
                            },
                            onHandleToEmpty = {
                                viewMoreListViewModel.postViewMoreMutation(ViewMoreListMutation.ShowEmptyContentsView)
                            })
                    }
                }
            } else if(isNeededToShowEmptyContentsView) {
                // No list info came (the backend's error): the empty view, as for a list without cells.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    EmptyContentsView(modifier = Modifier.fillMaxWidth(), message = stringResource(id = com.quarania.home.R.string.empty_contents_view_message))
                }
            }
        }

        // Drawn over the content, centered, for as long as isLoading is true.
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier
                .size(40.dp)
                .align(Alignment.Center), color = WDSExColors.color_ff3887ff)
        }

        // Shown only for a general list whose dialog flag is set and whose selected filter was
        // captured.
        if(currentSubType == SUB_TYPE_GENERAL_LIST) {
            if(isShowingSelectViewMoreListFilterDialog) {
                val integratedFilterIndexInformationTriple = currentSelectedFilter
                if(integratedFilterIndexInformationTriple != null) {
                    val integratedFilterModel = integratedFilterIndexInformationTriple.second
                    val selectedIntegratedFilterItemModel = integratedFilterIndexInformationTriple.third
                    // Gives the position of the current item in the filter's items, so the dialog
                    // opens on it.
                    val selectedIntegratedFilterItemModelIndex = integratedFilterModel.getSelectedIntegratedFilterItemModelIndex(
                        integratedFilterItemModel = selectedIntegratedFilterItemModel)
                    SelectViewMoreListFilterDialog(windowSizeClass = windowSizeClass,
                        integratedFilterModel = integratedFilterModel,
                        selectedIntegratedFilterItemModel = selectedIntegratedFilterItemModel,
                        initialIndex = selectedIntegratedFilterItemModelIndex,
                        onFilterSelected = { integratedFilterItemModel ->
                            if(selectedIntegratedFilterItemModel.title == integratedFilterItemModel.title) {
                                viewMoreListViewModel.postViewMoreMutation(ViewMoreListMutation.HideSelectViewMoreListFilterDialog)
                            } else {
                                // The map is copied rather than edited in place, so the new object
                                // is stored in state. For example, {0: Popular, 1: All} becomes
                                // {0: New, 1: All} when "New" is picked for filter 0.
                                currentIntegratedFilterItemModelMap = currentIntegratedFilterItemModelMap?.toMutableMap()?.apply {
                                    put(integratedFilterIndexInformationTriple.first, integratedFilterItemModel)
                                }
                                // The URL is rebuilt from the current one using every chosen
                                // filter. A changed URL then triggers the URL effect, which
                                // fetches new cells.
                                currentRequestUrl = currentRequestUrl.convertUrlWithIntegratedFilters(
                                    isCatalogHomeType,
                                    integratedFilterInfoModel ?: IntegratedFilterInfoModel(),
                                    currentIntegratedFilterItemModelMap ?: emptyMap())
                                viewMoreListViewModel.postViewMoreMutation(ViewMoreListMutation.HideSelectViewMoreListFilterDialog)
                            }
                        },
                        onDismiss = {
                            viewMoreListViewModel.postViewMoreMutation(ViewMoreListMutation.HideSelectViewMoreListFilterDialog)
                        })
                }
            }
        }

        // Aligned to the top center and drawn last, above everything else.
        PullRefreshIndicator(refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = WDSExColors.color_ff3887ff)
    }
}

/**
 * Header for a general list: a back icon and a one-line centered title in a bar at least 56dp
 * tall, then a right-aligned row showing each chosen filter item. Clicking an item reports its map
 * key, which is the filter's index.
 */
@Composable
private fun GeneralListHeaderView(modifier: Modifier = Modifier,
                                  model: TitleModel,
                                  map: Map<Int, IntegratedFilterItemModel>,
                                  onFilterClick: (Int) -> Unit,
                                  onBackClick: () -> Unit) {
    Column(modifier = modifier) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .padding(horizontal = 12.dp)) {
            Image(painter = painterResource(id = com.quarania.home.R.drawable.icon_24_24_ic_gnb_back_w),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterStart)
                    .clickableWithNoEffect {
                        onBackClick()
                    })

            Text(
                text = model.text ?: "",
                modifier = Modifier
                    .align(Alignment.Center),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    color = Color.White,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // With no chosen filters, the filter row is left out entirely.
        if(map.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .align(Alignment.End)
                    .heightIn(min = 42.dp)
                    .padding(end = 12.dp)) {
                // Index of the last entry. Every entry before it gets a 20dp gap after it.
                val tail = map.size - 1
                map.entries.forEachIndexed { index, entry ->
                    val key = entry.key
                    val integratedFilterItemModel = entry.value
                    // Entries whose title is empty are skipped and take no space.
                    if (integratedFilterItemModel.title.isNotEmpty()) {
                        // weight(1f, fill = false) lets entries shrink, with ellipsized titles,
                        // when the row runs out of width, without stretching short ones.
                        Row(modifier = Modifier.weight(1f, fill = false)) {
                            Row(modifier = Modifier
                                .clickableWithNoEffect {
                                    onFilterClick(key)
                                }, horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically) {
                                Text(text = integratedFilterItemModel.title,
                                    modifier = Modifier.weight(1f, fill = false),
                                    style = TextStyle(
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight(400),
                                        color = Color.White,
                                        lineHeight = 18.sp
                                    ),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1)
                                Spacer(modifier = Modifier.width(2.dp))
                                Image(painter = painterResource(id = com.quarania.wvuicomponent.R.drawable.ico_arrow_down_white_ver2),
                                    contentDescription = "",
                                    modifier = Modifier.size(12.dp))
                            }
                        }
                        if(index != tail) {
                            Spacer(modifier = Modifier.width(20.dp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Header for an editor pick list: a back row, then the first three titles of the list as title,
 * subtitle and a third line that carries the favorite icon. A missing position shows an empty
 * text.
 */
@Composable
private fun EditorPickListHeaderView(modifier: Modifier = Modifier,
                                     list: List<TitleModel>,
                                     isFavorite: Boolean,
                                     onFavoriteClick: () -> Unit,
                                     onBackClick: () -> Unit) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 12.dp, vertical = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(id = com.quarania.home.R.drawable.icon_24_24_ic_gnb_back_w),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .clickableWithNoEffect {
                        onBackClick()
                    })
        }

        Column(modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 100.dp)
            .padding(12.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
            Text(text = list.getOrNull(0)?.text ?: "",
                style = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight(400),
                    color = Color.White
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1)
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = list.getOrNull(1)?.text ?: "",
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    color = WDSExColors.color_ff9198a1,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1)

            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {
                Text(text = list.getOrNull(2)?.text ?: "",
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        color = WDSExColors.color_ff9198a1,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1)
                // The favorite button is hidden whenever AuthInfoStorage.isQuaraniaOn() is true.
                if (!AuthInfoStorage.isQuaraniaOn()) {
                    // Picks the filled or the gray outline drawable from isFavorite.
                    Image(painter = painterResource(id = if (isFavorite) com.quarania.wvuicomponent.R.drawable.ic_detail_favor_on else com.quarania.wvuicomponent.R.drawable.ic_detail_favor_off_gray),
                        contentDescription = "",
                        modifier = Modifier
                            .size(18.dp)
                            .clickableWithNoEffect { onFavoriteClick() })
                }
            }
        }
    }
}

/**
 * Gives null when data or layout is missing.
 */
private fun getCatalogFilterListModel(model: HomeModel): CatalogFilterListModel? {
    return model.data?.layout?.filter
}

/**
 * Finds the execute model for the container display fetch action and returns its data, or null
 * when there is no such action.
 */
private fun getExecuteDataModelToFetch(model: HomeCatalogModel): ExecuteDataModel? {
    val defaultActionModel = model.getExecuteModelInActionModel(elementType = "container", actionType = "display", executeType = "fetch")
    return if(defaultActionModel != null) defaultActionModel.data else null
}

/**
 * On the catalog home path nothing is requested until homeModel converts to a HomeCatalogModel. On
 * the band path an empty uiCode means no request. Both flags are passed through to the view model
 * unchanged.
 */
private fun fetchViewMoreListInfo(isCatalogHomeType: Boolean,
                                  uiCode: String,
                                  viewModel: ViewMoreListViewModel,
                                  homeModel: HomeModel?,
                                  isNeededToRefresh: Boolean = false,
                                  isFavoriteChanged: Boolean = false) {
    if(isCatalogHomeType) {
        val homeCatalogModel = homeModel?.run {
            getHomeCatalogModel()
        }

        if(homeCatalogModel != null) {
            viewModel.fetchViewMoreListInfo(homeCatalogModel = homeCatalogModel,
                isNeededToRefreshViewMoreCellModelList = isNeededToRefresh,
                isFetchedAfterChangingFavoriteStatus = isFavoriteChanged)
        }
    } else {
        if(uiCode.isNotEmpty()) {
            viewModel.fetchViewMoreListInfoByBand(viewMoreUrl = uiCode,
                isNeededToRefreshViewMoreCellModelList = isNeededToRefresh,
                isFetchedAfterChangingFavoriteStatus = isFavoriteChanged)
        }
    }
}

/**
 * The catalog home path needs the home catalog model and does nothing without it. The band path
 * sends requestUrl as given, with no empty check of its own.
 */
private fun fetchViewMoreCellModelList(isCatalogHomeType: Boolean,
                                       catalogViewModel: CatalogViewModel,
                                       homeModel: HomeModel?,
                                       requestUrl: String) {
    if(isCatalogHomeType) {
        val homeCatalogModel = homeModel?.run {
            getHomeCatalogModel()
        }

        if(homeCatalogModel != null) {
            catalogViewModel.fetchViewMoreCellModelList(homeCatalogModel = homeCatalogModel,
                viewMoreUrl = requestUrl)
        }
    } else {
        catalogViewModel.fetchViewMoreCellModelListByBand(viewMoreUrl = requestUrl)
    }
}

/**
 * Starts the screen's first load: the home model by band code on the catalog home path, or the
 * list info by URL on the band path. An empty code or URL makes no request.
 */
private fun fetchViewMoreHome(isCatalogHomeType: Boolean,
                              uiCode: String,
                              viewModel: ViewMoreListViewModel,
                              requestUrlByBandType: String) {
    if(isCatalogHomeType) {
        if(uiCode.isNotEmpty()) {
            viewModel.fetchViewMoreHome(bandCode = uiCode)
        }
    } else {
        if(requestUrlByBandType.isNotEmpty()) {
            viewModel.fetchViewMoreListInfoByBand(viewMoreUrl = requestUrlByBandType)
        }
    }
}

/**
 * Each value is filled in only while it is still NOT_DEFINED and is kept afterwards. For example,
 * a current sub type of "not_defined" with listModel.subType "general_list" gives "general_list",
 * and a later "editor_pick_list" does not change it. A cell type that fails the cast falls back to
 * NOT_DEFINED.
 */
private fun initViewMoreInfo(cellTopModel: CellTopModel?,
                             currentUiType: MultiSectionCellType,
                             currentSubType: String,
                             listModel: ListModel): Pair<MultiSectionCellType, String> {
    return Pair(if(currentUiType != MultiSectionCellType.NOT_DEFINED) currentUiType else cellTopModel?.multiSectionCellType as? MultiSectionCellType ?: MultiSectionCellType.NOT_DEFINED,
        if(currentSubType != SUB_TYPE_NOT_DEFINED) currentSubType else listModel.subType ?: SUB_TYPE_NOT_DEFINED)
}

/**
 * Builds the filter info from the home's catalog filters or from the list's own filter, depending
 * on the path. It returns null for both values when that source is missing.
 */
private fun initIntegratedFilterInfoModel(isCatalogHomeType: Boolean,
                                          defaultFilterInfoModel: FilterInfoModel?,
                                          catalogFilterListModel: CatalogFilterListModel?): Pair<IntegratedFilterInfoModel?, Map<Int, IntegratedFilterItemModel>?> {
    val currentIntegratedFilterInfoModel = if (isCatalogHomeType) {
        if (catalogFilterListModel != null) {
            catalogFilterListModel.convertToIntegratedFilterInfoModel()
        } else {
            null
        }
    } else {
        if (defaultFilterInfoModel != null) {
            defaultFilterInfoModel.convertToIntegratedFilterInfoModel()
        } else {
            null
        }
    }

    // Maps each filter's index to its default item, leaving out filters that have none. With three
    // filters where the second has no default, the map is {0: a, 2: c}.
    // defaultApiParametersInBandType is read from the filter info model through the run receiver.
    val currentIntegratedFilterItemModelMap = currentIntegratedFilterInfoModel?.run {
        hashMapOf<Int, IntegratedFilterItemModel>().apply {
            integratedFilterModelList.forEachIndexed { index, integratedFilterModel ->
                integratedFilterModel.getDefaultIntegratedFilterItemModel(
                    isCatalogHomeType = isCatalogHomeType,
                    defaultApiParametersInBandType = defaultApiParametersInBandType
                )?.let { defaultIntegratedFilterItemModel ->
                    put(index, defaultIntegratedFilterItemModel)
                }
            }
        }
    }

    return Pair(currentIntegratedFilterInfoModel, currentIntegratedFilterItemModelMap)
}

/**
 * A non-empty current URL always wins. Otherwise the catalog home path uses the home model's fetch
 * URL, or an empty string without one, and the band path uses requestUrlByBandType.
 */
private fun initCurrentRequestUrl(isCatalogHomeType: Boolean,
                                  requestUrlByBandType: String,
                                  currentRequestUrl: String,
                                  homeModel: HomeModel?): String {
    return if(currentRequestUrl.isNotEmpty()) {
        currentRequestUrl
    } else {
        if(isCatalogHomeType) {
            if(homeModel != null) {
                homeModel.getFetchUrl() ?: ""
            } else {
                ""
            }
        } else {
            requestUrlByBandType
        }
    }
}

/**
 * Clears the refreshing flag at once, so the indicator is released without waiting for data. The
 * cell list is reset before any fetch. A general list re-fetches cells at the unchanged URL
 * directly, since the URL effect would not fire. An editor pick list re-fetches its list info with
 * isNeededToRefresh, and the resulting state fetches the cells. For any other sub type, only the
 * reset happens.
 */
private fun refresh(catalogViewModel: CatalogViewModel, setRefreshing: (Boolean) -> Unit, currentSubType: String, isCatalogHomeType: Boolean, homeModel: HomeModel?, currentRequestUrl: String, requestUrlByBandType: String, viewModel: ViewMoreListViewModel) {
    setRefreshing(false)
    catalogViewModel.refreshViewMoreCellModelList()
    when(currentSubType) {
        SUB_TYPE_GENERAL_LIST -> {
            viewModel.postViewMoreMutation(ViewMoreListMutation.HideEmptyContentsView)
            fetchViewMoreCellModelList(isCatalogHomeType = isCatalogHomeType,
                catalogViewModel = catalogViewModel,
                homeModel = homeModel,
                requestUrl = currentRequestUrl)
        }
        SUB_TYPE_EDITOR_PICK_LIST -> {
            fetchViewMoreListInfo(isCatalogHomeType = isCatalogHomeType,
                uiCode = requestUrlByBandType,
                viewModel = viewModel,
                homeModel = homeModel,
                isNeededToRefresh = true)
        }
    }
}
