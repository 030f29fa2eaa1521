/*
 * Renders one category screen in two modes: a category home, shown as a column catalog, and a
 * sub-category page, shown as a filterable grid. The mode is chosen by the sub-category code,
 * where "default_home" means category home. Results arrive in two ways. States from the view
 * model's stateFlow are handled in a LaunchedEffect, and mutations from its mutationFlow are
 * handled by a collector started in a DisposableEffect, which sets the loading, empty and dialog
 * flags. Choosing a sub-category or a filter in the dialogs changes the remembered sub-model or
 * request URL, and keyed LaunchedEffects turn those changes into new fetches.
 */
package com.quarania.home.view.category

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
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
import com.quarania.catalog.view.mobile.CatalogColumnView
import com.quarania.catalog.view.mobile.CatalogGridView
import com.quarania.catalog.view.mobile.InstantVideoViewIntent
import com.quarania.catalog.view.mobile.InstantVideoViewModel
import com.quarania.home.utils.getCategoryTitle
import com.quarania.home.utils.getCatalogFilterModelList
import com.quarania.home.utils.getFetchUrl
import com.quarania.home.utils.getHomeCatalogModel
import com.quarania.home.utils.getHomeCatalogModelList
import com.quarania.home.utils.getSelectedCategoryModel
import com.quarania.home.utils.getSelectedCategorySubModel
import com.quarania.home.utils.getSubCategoryModelList
import com.quarania.home.utils.getSubCategoryTitle
import com.quarania.home.utils.getUiTypeToMultiSectionCellType
import com.quarania.home.utils.getExecuteModel
import com.quarania.home.utils.getActionModel
import com.quarania.home.view.common.EmptyContentsView
import com.quarania.home.viewmodel.category.CategoryMainMutation
import com.quarania.home.viewmodel.category.CategoryMainState
import com.quarania.home.viewmodel.category.CategoryMainViewModel
import com.quarania.home.viewmodel.category.convertUrlWithCatalogFilters
import com.quarania.home.viewmodel.category.createDefaultHomeCategorySubModel
import com.quarania.home.viewmodel.category.getCategorySubModelListWithDefaultHome
import com.quarania.home.viewmodel.home.ViewModelFactoryInHomeFeature
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterModel
import com.quarania.wvbusiness.domain.model.catalog.CategoryModel
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.usecase.log.SendOnClickCategoryLogUseCase
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.home.R
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Screen entry point. An empty selectedSubCategoryCode opens the category home.
 * onHandlePreExecuteToOperate receives a toast message, an adult-check flag and a continuation
 * that applies the chosen sub-category, so the caller decides whether the switch happens. The
 * navigation callbacks are passed through to the catalog views.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CategoryMainView(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    viewModelStoreOwner: ViewModelStoreOwner,
    savedStateHandle: SavedStateHandle = SavedStateHandle(),
    selectedCategoryCode: String,
    selectedSubCategoryCode: String = "",
    instantVideoView: @Composable BoxScope.() -> Unit,
    onMoveToViewMore: (ElementModel) -> Unit,
    onMoveToDetail: (EventModel) -> Unit,
    onMoveToPlayer: ((EventModel) -> Unit),
    onBackPressed: () -> Unit,
    onHandlePreExecuteToOperate: (String, Boolean, () -> Unit) -> Unit,
    onShowToastByResource: (Int) -> Unit
) {
    // Scroll state for the category-home column; it is remembered here, so it outlives switches
    // between the two modes.
    val lazyListState = rememberLazyListState()
    // Scroll state for the sub-category grid; ClearSubCategory scrolls it back to the first item.
    val lazyGridState = rememberLazyGridState()

    // Resolved from viewModelStoreOwner, so another caller that passes the same owner and class
    // gets this same instance, including its reactor state and mutations.
    val categoryMainViewModel: CategoryMainViewModel = viewModel(
        modelClass = CategoryMainViewModel::class.java,
        viewModelStoreOwner = viewModelStoreOwner,
        factory = ViewModelFactoryInHomeFeature(
            savedStateHandle = savedStateHandle
        ),
    )

    // This screen feeds the catalog view model through setHomeCatalogModelList,
    // fetchViewMoreCellModelList and the refresh calls.
    val catalogViewModel: CatalogViewModel = viewModel(
        modelClass = CatalogViewModel::class.java,
        viewModelStoreOwner = viewModelStoreOwner,
        factory = com.quarania.catalog.ViewModelFactoryInCatalogFeature(
            savedStateHandle = savedStateHandle
        ),
    )

    // Used here only to release the instant video view before a category-home refresh.
    val instantVideoViewModel: InstantVideoViewModel = viewModel(
        modelClass = InstantVideoViewModel::class.java,
        viewModelStoreOwner = viewModelStoreOwner
    )

    // Each new state value restarts the LaunchedEffect keyed on categoryMainState.
    val categoryMainState by categoryMainViewModel.reactor.stateFlow.collectAsStateWithLifecycle()

    // Written only through setCategoryHomeStatus in the effect keyed on currentSubCategoryCode; it
    // picks the column or the grid and gates the filter dialog.
    val isCategoryHome by categoryMainViewModel.isCategoryHome.collectAsStateWithLifecycle()

    // An empty code becomes "default_home". For example, "" gives "default_home" and the category
    // home, while "abc" stays "abc" and the grid.
    var currentSubCategoryCode by remember { mutableStateOf(selectedSubCategoryCode.ifEmpty { "default_home" }) }
    var currentCategoryModel by remember { mutableStateOf<CategoryModel?>(null) }
    var currentCategorySubModel by remember { mutableStateOf<CategorySubModel?>(null) }
    var currentCategorySubModelList by remember { mutableStateOf<List<CategorySubModel>>(emptyList()) }
    // Stays null until a sub-category home is processed; after that it is never null, because a
    // missing list becomes an empty list.
    var currentCatalogFilterModelList by remember { mutableStateOf<List<CatalogFilterModel>?>(null) }
    // Maps a filter's position in currentCatalogFilterModelList to the item currently chosen for
    // it; a null or empty map hides the filter header.
    var currentCatalogFilterItemModelMap by remember { mutableStateOf<Map<Int, CatalogFilterItemModel>?>(null) }
    var isSelectSubCategoryDialogVisible by remember { mutableStateOf(false) }
    var isSelectSubCategoryFilterDialogVisible by remember { mutableStateOf(false) }
    var isNeededToShowEmptyContentsView by remember { mutableStateOf(false) }
    // Starts true, so the spinner shows until the first fetch result or mutation clears it.
    var isLoading by remember { mutableStateOf(true) }
    var isRefreshing by remember { mutableStateOf(false) }
    var homeModel by remember { mutableStateOf<HomeModel?>(null) }
    var currentSubCategoryUiType by remember { mutableStateOf(MultiSectionCellType.NOT_DEFINED) }
    // Drives the effect keyed on it. Null means there is nothing to fetch, an empty string shows
    // the empty view, and any other value is fetched as the view-more request.
    var currentSubCategoryViewMoreRequestUrl by remember { mutableStateOf<String?>(null) }
    // Holds the filter position, the filter model and its selected item while the filter dialog is
    // open; set by ShowSelectSubCategoryFilterDialog and cleared on hide.
    var currentCatalogFilterTriple by remember { mutableStateOf<Triple<Int, CatalogFilterModel, CatalogFilterItemModel>?>(null) }

    val coroutineScope = rememberCoroutineScope()
    var job: Job? = null
    // Because this context carries its own Job, the collector launched with it is a child of that
    // SupervisorJob rather than of coroutineScope. It therefore stops only through job?.cancel(),
    // and it runs on the main dispatcher, dispatching immediately when already on the main thread.
    val context = SupervisorJob() + Dispatchers.Main.immediate

    // Fetches the grid's view-more list for the current home model and URL. When no home catalog
    // model can be derived, it clears the spinner and shows the empty view instead.
    fun fetchViewMoreContextList() {
        homeModel?.getHomeCatalogModel()?.let { homeCatalogModel ->
            currentSubCategoryViewMoreRequestUrl?.let { requestUrl ->
                catalogViewModel.fetchViewMoreCellModelList(
                    homeCatalogModel = homeCatalogModel,
                    viewMoreUrl = requestUrl
                )
            }
            // Returning here skips the empty-view fallback even when the URL is null and nothing
            // was requested.
            return
        }
        isLoading = false
        categoryMainViewModel.postMutation(CategoryMainMutation.ShowEmptyContentsView)
    }

    // Handles a sub-category home result. The category model, the selected sub-model and the
    // sub-model list are filled only when not yet set, so later results keep the user's current
    // choice. The filter list, the default filter choices, the grid UI type and the request URL
    // are reset on every result. Resetting the URL is what triggers the grid fetch through the URL
    // effect.
    fun processFetchSubCategoryHome(newHomeModel: HomeModel) {
        homeModel = newHomeModel

        // Only the first result decides which category this screen shows.
        if (currentCategoryModel == null) {
            currentCategoryModel = homeModel?.getSelectedCategoryModel(selectedCategoryCode = selectedCategoryCode)
        }

        when (
            val result = homeModel?.let {
                it.getCategorySubModelListWithDefaultHome()
            }
        ) {
            null -> Unit
            else -> {
                // On the first load the selection comes from selectedSubCategoryCode. If its code
                // already equals currentSubCategoryCode, the sub-model effect sees no change and
                // does not fetch a second time.
                if (currentCategorySubModel == null) {
                    currentCategorySubModel = result.getSelectedCategorySubModel(
                        selectedSubCategoryCode = selectedSubCategoryCode,
                    )
                }

                if (currentCategorySubModelList.isEmpty()) {
                    currentCategorySubModelList = result
                }
            }
        }

        // A null filter list becomes empty, so the map below becomes an empty map and the grid
        // shows a 12dp spacer instead of a header.
        currentCatalogFilterModelList = homeModel?.getCatalogFilterModelList() ?: emptyList()
        // Each filter starts on its default item, keyed by the filter's position.
        currentCatalogFilterItemModelMap = currentCatalogFilterModelList?.let {
            getDefaultCatalogFilterModelMap(it)
        }
        currentSubCategoryUiType = (homeModel?.getUiTypeToMultiSectionCellType() ?: MultiSectionCellType.NOT_DEFINED)
        // A null URL becomes "", which the URL effect treats as "show the empty view".
        currentSubCategoryViewMoreRequestUrl = homeModel?.getFetchUrl() ?: ""
    }

    // Pull-to-refresh handler. In category-home mode it releases the instant video, refreshes the
    // catalog model and refetches the category home, which arrives as a new FetchCategoryHome
    // state. In grid mode it refreshes the view-more list and fetches again with the current URL.
    fun refresh() {
        isRefreshing = false

        if (isCategoryHome) {
            instantVideoViewModel.sendIntent(InstantVideoViewIntent.ReleaseInstantVideoView)
            catalogViewModel.refreshHomeCatalogModel()
            categoryMainViewModel.fetchCategoryHome(mainCategoryCode = selectedCategoryCode)
        } else {
            catalogViewModel.refreshViewMoreCellModelList()

            fetchViewMoreContextList()
        }
    }

    // Keeps isCategoryHome true exactly while the current code is "default_home"; it runs on first
    // composition and on every code change.
    LaunchedEffect(currentSubCategoryCode) {
        categoryMainViewModel.setCategoryHomeStatus(currentSubCategoryCode == "default_home")
    }

    LaunchedEffect(categoryMainState) {
        when (categoryMainState) {
            is CategoryMainState.FetchCategoryHome -> {
                // The explicit cast is needed because a delegated property cannot be smart cast.
                homeModel = (categoryMainState as CategoryMainState.FetchCategoryHome).homeModel

                // Like processFetchSubCategoryHome, it fills the category model and the sub-model
                // list only when they are still unset.
                if (currentCategoryModel == null) {
                    currentCategoryModel = homeModel?.getSelectedCategoryModel(selectedCategoryCode)
                }

                if (currentCategorySubModelList.isEmpty()) {
                    currentCategorySubModelList =
                        homeModel?.let { it.getCategorySubModelListWithDefaultHome() }
                            ?: emptyList()
                }

                // A null or empty catalog list shows the empty view; otherwise the list is handed
                // to the catalog view model for the column.
                homeModel?.getHomeCatalogModelList()?.let { homeCatalogModelList ->
                    if (homeCatalogModelList.isEmpty()) {
                        categoryMainViewModel.postMutation(CategoryMainMutation.ShowEmptyContentsView)
                    } else {
                        catalogViewModel.setHomeCatalogModelList(homeCatalogModelList = homeCatalogModelList)
                    }
                } ?: run {
                    categoryMainViewModel.postMutation(CategoryMainMutation.ShowEmptyContentsView)
                }

                // Runs after either branch, so the spinner clears even when the empty view is
                // posted.
                isLoading = false
            }

            is CategoryMainState.FetchSubCategoryHome -> {
                (categoryMainState as CategoryMainState.FetchSubCategoryHome).let {
                    processFetchSubCategoryHome(
                        newHomeModel = it.homeModel,
                    )
                }
            }

            is CategoryMainState.Loading -> {
                // A new load shows the spinner and hides any previous empty view.
                isLoading = true
                isNeededToShowEmptyContentsView = false
            }
        }
    }

    // Keyed on Unit, so the collector starts once when the screen enters composition and is
    // cancelled when it leaves.
    DisposableEffect(Unit) {
        // Cancels any earlier collector before starting a new one, so only one handles mutations.
        job?.cancel()
        job = coroutineScope.launch(context) {
            categoryMainViewModel.reactor.mutationFlow.collect {
                when (it) {
                    is CategoryMainMutation.ShowEmptyContentsView -> {
                        isLoading = false
                        isNeededToShowEmptyContentsView = true
                    }

                    is CategoryMainMutation.HideEmptyContentsView -> {
                        isLoading = false
                        isNeededToShowEmptyContentsView = false
                    }

                    is CategoryMainMutation.ClearSubCategory -> {
                        // Returns to category home. The null sub-model makes the sub-model effect
                        // refetch the category home once a home model exists. The "default_home"
                        // code switches isCategoryHome on, and the filters and URL are dropped so
                        // the grid stops fetching.
                        currentCategorySubModel = null
                        currentSubCategoryCode = "default_home"
                        currentCatalogFilterItemModelMap = null
                        currentSubCategoryViewMoreRequestUrl = null
                        // This suspends inside the collector, so the next mutation is handled only
                        // after the scroll finishes.
                        lazyGridState.scrollToItem(0)
                    }

                    is CategoryMainMutation.ShowSelectSubCategoryDialog -> {
                        // Opening the sub-category dialog closes the filter dialog, so at most one
                        // of them is visible.
                        isSelectSubCategoryFilterDialogVisible = false
                        isSelectSubCategoryDialogVisible = true
                    }

                    is CategoryMainMutation.HideSelectSubCategoryDialog -> {
                        isSelectSubCategoryDialogVisible = false
                        isSelectSubCategoryFilterDialogVisible = false
                    }

                    is CategoryMainMutation.ShowSelectSubCategoryFilterDialog -> {
                        // The index is a filter position. The triple is built only when both the
                        // filter and its selected item exist; otherwise it is left as it was, and
                        // the dialog block renders only when the triple is non-null.
                        val filterModel = currentCatalogFilterModelList?.getOrNull(it.index)
                        currentCatalogFilterItemModelMap?.get(it.index)?.let { selectedItem ->
                            if (filterModel != null) currentCatalogFilterTriple = Triple(it.index, filterModel, selectedItem)
                        }
                        isSelectSubCategoryFilterDialogVisible = true
                    }

                    is CategoryMainMutation.HideSelectSubCategoryFilterDialog -> {
                        currentCatalogFilterTriple = null
                        isSelectSubCategoryFilterDialogVisible = false
                    }

                    is CategoryMainMutation.HandleNetworkError -> {
                        // A network error only stops the spinner; the empty-view flag is
                        // unchanged.
                        isLoading = false
                    }

                    else -> Unit
                }
            }
        }

        onDispose {
            job?.cancel()
        }
    }

    // Runs when the selected sub-model changes. For example, picking code "x" while the current
    // code is "default_home" sets the code to "x" (switching to the grid) and fetches that
    // sub-category home. A null sub-model with a loaded home model refetches the category home. On
    // first composition both are null, so this effect does nothing.
    LaunchedEffect(currentCategorySubModel) {
        if (currentCategorySubModel != null) {
            currentCategorySubModel?.code?.let { code ->
                if (currentSubCategoryCode != code) {
                    currentSubCategoryCode = code
                    categoryMainViewModel.fetchSubCategoryHome(
                        mainCategoryCode = selectedCategoryCode,
                        subCategoryCode = currentSubCategoryCode
                    )
                }
            }
        } else if (homeModel != null) {
            // Reached after ClearSubCategory or whenever the selection is nulled after loading.
            categoryMainViewModel.fetchCategoryHome(mainCategoryCode = selectedCategoryCode)
        }
    }

    // A LaunchedEffect restarts only when its key changes. The sub-category paths therefore null
    // the URL first, so the URL set by the next result counts as a change even when its text is
    // identical.
    LaunchedEffect(currentSubCategoryViewMoreRequestUrl) {
        currentSubCategoryViewMoreRequestUrl?.let { requestUrl ->
            if (requestUrl.isEmpty()) {
                categoryMainViewModel.postMutation(CategoryMainMutation.ShowEmptyContentsView)
            } else {
                categoryMainViewModel.postMutation(CategoryMainMutation.HideEmptyContentsView)
                fetchViewMoreContextList()
            }
        }
    }

    // refresh() sets isRefreshing to false before dispatching the work.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            refresh()
        }
    )

    Box(
        modifier = modifier
            .background(WDSColors.gray_800)
            .pullRefresh(
                state = pullRefreshState,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // An empty category title hides the whole top bar.
        val categoryTitle = homeModel?.getCategoryTitle() ?: ""
        val subCategoryTitle = currentCategorySubModel
            ?.getSubCategoryTitle()
            ?: stringResource(R.string.category_top_bar_sub_category_default_title)

        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Box {
                if (categoryTitle.isNotEmpty()) {
                    // The sub-category selector is offered only when the list has entries beyond
                    // the default home one.
                    CategoryTopBar(
                        modifier = Modifier.fillMaxWidth(),
                        currentCategoryTitle = categoryTitle,
                        currentSubCategoryTitle = subCategoryTitle,
                        showSubCategory = homeModel?.isSubCategoryListEmpty() == false,
                        onClick = {
                            if (isCategoryHome) {
                                // In category-home mode, taps on the bar are passed on to the
                                // catalog view model.
                                catalogViewModel.sendHandleExternalOperationStateToCatalog()
                            }
                        },
                        onClickToShowSubCategoryPopup = {
                            if (isCategoryHome) {
                                catalogViewModel.sendHandleExternalOperationStateToCatalog()
                            }
                            categoryMainViewModel.postMutation(CategoryMainMutation.ShowSelectSubCategoryDialog)
                        },
                        onBackPressed = { onBackPressed() }
                    )
                }
            }

            // The weight fills the height left below the top bar.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f),
                contentAlignment = Alignment.TopStart,
            ) {
                // Category home shows either the spinner, the empty view or the column, one at a
                // time. The grid branch instead draws the spinner on top of the grid.
                if (isCategoryHome) {
                    if (isLoading) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(WDSColors.gray_800),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(40.dp),
                                color = WDSExColors.color_ff3887ff,
                            )
                        }
                    } else {
                        if (isNeededToShowEmptyContentsView) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center,
                            ) {
                                EmptyContentsView(
                                    modifier = Modifier.fillMaxWidth(),
                                    message = stringResource(id = R.string.empty_contents_view_message)
                                )
                            }
                        } else {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                // The instantVideoView slot is passed as the column's content, and
                                // trailers follow isQuaraniaOn().
                                CatalogColumnView(
                                    modifier = Modifier.fillMaxSize(),
                                    windowSizeClass = windowSizeClass,
                                    viewModelStoreOwner = viewModelStoreOwner,
                                    lazyColumnListState = lazyListState,
                                    topPadding = 24.dp,
                                    bottomPadding = 28.dp,
                                    content = instantVideoView,
                                    isNeededToAddFooter = false,
                                    isTrailerEnabled = categoryMainViewModel.isQuaraniaOn(),
                                    onMoveToViewMore = { elementModel ->
                                        onMoveToViewMore(elementModel)
                                        if (isSelectSubCategoryDialogVisible) {
                                            // Each navigation callback also closes the
                                            // sub-category dialog if it is open.
                                            categoryMainViewModel.postMutation(CategoryMainMutation.HideSelectSubCategoryDialog)
                                        }
                                    },
                                    onMoveToDetail = { eventModel ->
                                        onMoveToDetail(eventModel)
                                        if (isSelectSubCategoryDialogVisible) {
                                            categoryMainViewModel.postMutation(CategoryMainMutation.HideSelectSubCategoryDialog)
                                        }
                                    },
                                    onMoveToPlayer = { eventModel ->
                                        onMoveToPlayer(eventModel)
                                        if (isSelectSubCategoryDialogVisible) {
                                            categoryMainViewModel.postMutation(CategoryMainMutation.HideSelectSubCategoryDialog)
                                        }
                                    },
                                )
                            }
                        }
                    }
                } else {
                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        (currentCatalogFilterItemModelMap ?: emptyMap()).let { currentCatalogFilterItemModelMap ->
                            if (currentCatalogFilterItemModelMap.isNotEmpty()) {
                                // Shown only when at least one filter has a chosen item; a tap
                                // posts that filter's position.
                                SubCategoryHeaderView(
                                    modifier = Modifier.fillMaxWidth(),
                                    map = currentCatalogFilterItemModelMap,
                                    onClick = {
                                        categoryMainViewModel.postMutation(
                                            CategoryMainMutation.ShowSelectSubCategoryFilterDialog(
                                                index = it
                                            )
                                        )
                                    }
                                )
                            } else {
                                // Keeps a 12dp gap above the grid when there are no filters.
                                Spacer(modifier = Modifier.height(12.dp))
                            }
                        }

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1.0f),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            if (isNeededToShowEmptyContentsView) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    EmptyContentsView(
                                        modifier = Modifier.fillMaxWidth(),
                                        message = stringResource(id = R.string.empty_contents_view_message)
                                    )
                                }
                            } else {
                                // The grid reports its own loading, error and empty states back
                                // into isLoading and the empty view. An error is printed and only
                                // clears the spinner.
                                CatalogGridView(
                                    modifier = Modifier.fillMaxWidth(),
                                    windowSizeClass = windowSizeClass,
                                    viewModelStoreOwner = viewModelStoreOwner,
                                    savedStateHandle = savedStateHandle,
                                    lazyGridState = lazyGridState,
                                    uiType = currentSubCategoryUiType,
                                    externalBottomPaddingDp = 28.dp,
                                    onMoveToDetail = onMoveToDetail,
                                    onHandleToError = { throwable ->
                                        throwable.printStackTrace()
                                        isLoading = false
                                    },
                                    onHandleToLoading = {
                                        isLoading = it
                                    },
                                    onHandleToEmpty = {
                                        categoryMainViewModel.postMutation(CategoryMainMutation.ShowEmptyContentsView)
                                    },
                                )
                            }

                            // Declared after the grid inside the same Box, so the spinner covers
                            // the grid while loading.
                            if (isLoading) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(WDSColors.gray_800),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(40.dp),
                                        color = WDSExColors.color_ff3887ff,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        if (isSelectSubCategoryDialogVisible) {
            // With no explicit selection, the dialog marks the default-home entry built from the
            // home model.
            val selectedCategorySubModel = currentCategorySubModel
                ?: homeModel?.let { it.createDefaultHomeCategorySubModel() }
            // indexOf returns -1 when the entry is not in the list, which is clamped to 0. For
            // example, a fresh default-home model that is not equal to any list element opens the
            // dialog at the first row.
            val selectedIndex = currentCategorySubModelList.indexOf(selectedCategorySubModel).let {
                if (it < 0) 0 else it
            }

            SelectSubCategoryDialog(
                windowSizeClass = windowSizeClass,
                currentCategorySubModel = selectedCategorySubModel,
                categorySubModelList = currentCategorySubModelList,
                initialIndex = selectedIndex,
                onCategorySubModelSelected = { categorySubModel ->
                    if (selectedCategorySubModel?.code == categorySubModel.code) {
                        // Picking the entry that is already selected only closes the dialog.
                        categoryMainViewModel.postMutation(CategoryMainMutation.HideSelectSubCategoryDialog)
                    } else {
                        // The click log is sent before any pre-execute check, so it is sent even
                        // when the caller later declines.
                        categorySubModel.getExecuteModel("category", "click", "landing")?.let {
                            SendOnClickCategoryLogUseCase().execute(it)
                        }

                        // A "toast" pre-execute passes its value as the message. A "check_adult"
                        // pre-execute sets the flag only for a value equal to "y", ignoring case.
                        // Other types pass "" and false.
                        val preExecute = categorySubModel.getActionModel("category", "click")?.preExecute
                        if (preExecute != null) {
                            var message = ""
                            var isCheckAdult = false
                            when (preExecute.type) {
                                "toast" -> message = preExecute.value ?: ""
                                "check_adult" -> isCheckAdult = preExecute.value?.equals("y", ignoreCase = true) ?: false
                            }

                            // The selection is applied only when the caller runs this
                            // continuation.
                            onHandlePreExecuteToOperate(message, isCheckAdult) {
                                categorySubModel.code?.let { code ->
                                    if (code == "default_home") {
                                        // Going back to the default home goes through the mutation
                                        // so the collector resets all sub-category state at once.
                                        categoryMainViewModel.postMutation(CategoryMainMutation.ClearSubCategory)
                                    } else {
                                        // Order matters: the filters and URL are cleared and the
                                        // list is refreshed before the new sub-model is set, so
                                        // the sub-model effect fetches into a clean grid.
                                        currentCatalogFilterItemModelMap = null
                                        currentSubCategoryViewMoreRequestUrl = null
                                        catalogViewModel.refreshViewMoreCellModelList()
                                        currentCategorySubModel = categorySubModel
                                    }
                                }
                            }
                        } else {
                            // Same switch as in the continuation above, applied at once when there
                            // is no pre-execute.
                            categorySubModel.code?.let { code ->
                                if (code == "default_home") {
                                    categoryMainViewModel.postMutation(CategoryMainMutation.ClearSubCategory)
                                } else {
                                    currentCatalogFilterItemModelMap = null
                                    currentSubCategoryViewMoreRequestUrl = null
                                    catalogViewModel.refreshViewMoreCellModelList()
                                    currentCategorySubModel = categorySubModel
                                }
                            }
                        }

                        // The dialog closes right away, even if the continuation runs later or
                        // never.
                        categoryMainViewModel.postMutation(CategoryMainMutation.HideSelectSubCategoryDialog)
                    }
                },
                onDismiss = {
                    categoryMainViewModel.postMutation(CategoryMainMutation.HideSelectSubCategoryDialog)
                },
            )
        }

        // Filters exist only on sub-category pages, so the filter dialog is never shown on the
        // category home.
        if (isCategoryHome.not()) {
            if (isSelectSubCategoryFilterDialogVisible) {
                currentCatalogFilterTriple?.let { triple ->
                    val catalogFilterModel = triple.second
                    val selectedItemModel = triple.third
                    // Opens at the selected item's row, or at row 0 when the item is not in the
                    // list.
                    val selectedIndex = catalogFilterModel.itemList
                        ?.indexOf(selectedItemModel)
                        ?.takeIf { it >= 0 }
                        ?: 0

                    SelectCatalogFilterDialog(
                        windowSizeClass = windowSizeClass,
                        catalogFilterModel = catalogFilterModel,
                        selectedCatalogFilterItemModel = selectedItemModel,
                        initialIndex = selectedIndex,
                        onFilterSelected = { catalogFilterItemModel ->
                            if (triple.third.title == catalogFilterItemModel.title) {
                                // Selections are compared by title; the same title only closes the
                                // dialog.
                                categoryMainViewModel.postMutation(CategoryMainMutation.HideSelectSubCategoryFilterDialog)
                            } else {
                                // A new map instance replaces the state, which triggers
                                // recomposition of the header. If the map is null it stays null.
                                currentCatalogFilterItemModelMap = currentCatalogFilterItemModelMap
                                    ?.toMutableMap()
                                    ?.apply { put(triple.first, catalogFilterItemModel) }

                                // This reads the map updated just above, so the rebuilt URL
                                // includes the new choice. The changed URL restarts the URL
                                // effect, which fetches the filtered grid.
                                currentSubCategoryViewMoreRequestUrl = currentSubCategoryViewMoreRequestUrl?.let { requestUrl ->
                                    requestUrl.convertUrlWithCatalogFilters(
                                        currentCatalogFilterModelList ?: emptyList(),
                                        currentCatalogFilterItemModelMap?.values?.toList() ?: emptyList(),
                                    )
                                }

                                categoryMainViewModel.postMutation(CategoryMainMutation.HideSelectSubCategoryFilterDialog)
                            }
                        },
                        onDismiss = {
                            categoryMainViewModel.postMutation(CategoryMainMutation.HideSelectSubCategoryFilterDialog)
                        },
                    )
                }
            }
        }

        // Drawn last in the root Box, so the indicator sits above both modes at the top centre.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = WDSExColors.color_ff3887ff,
        )
    }
}

/**
 * Lays out one equal-width cell per entry that has a title. Each cell shows the title, cut to one
 * line with an ellipsis, and a down arrow. A tap reports the entry's key, which is the filter's
 * position.
 */
@Composable
private fun SubCategoryHeaderView(
    modifier: Modifier = Modifier,
    map: Map<Int, CatalogFilterItemModel>,
    onClick: (Int) -> Unit,
) {
    Row(
        modifier = modifier
            .padding(end = 12.dp)
            .heightIn(min = 42.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End,
    ) {
        // The last key in the map's iteration order is treated as the final cell.
        val lastKey = if (map.isNotEmpty()) map.entries.last().key else 0
        map.forEach { (key, model) ->
            model.title?.let { title ->
                Row(
                    modifier = Modifier.weight(1.0f),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Only the title-and-arrow group is clickable, not the spacing around it.
                    Row(
                        modifier = Modifier.clickableWithNoEffect { onClick(key) },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // The weight lets a long title shrink and ellipsize while the arrow keeps
                        // its 12dp size.
                        Text(
                            modifier = Modifier.weight(1.0f),
                            text = title,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W400,
                                lineHeight = 18.sp,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        Image(
                            painter = painterResource(id = com.quarania.wvuicomponent.R.drawable.ico_arrow_down_white_ver2),
                            contentDescription = "image_icon_arrow_down",
                            modifier = Modifier.size(12.dp),
                        )
                    }

                    // The trailing 20dp gap is skipped only for the entry whose key is lastKey; if
                    // that entry has no title, every shown cell keeps its gap.
                    if (key != lastKey) {
                        Spacer(modifier = Modifier.width(20.dp))
                    }
                }
            }
        }
    }
}

/**
 * Chooses each filter's starting item: the item whose value equals the filter's default, else its
 * first item. A filter with a null or empty item list gets no entry. For example, items with
 * values "1" and "2" and a default of "2" map that filter's position to the second item. The keys
 * are positions in filterModelList, which is why a single index looks up both the list and this
 * map.
 */
private fun getDefaultCatalogFilterModelMap(
    filterModelList: List<CatalogFilterModel>,
): Map<Int, CatalogFilterItemModel> {
    val filterMap = HashMap<Int, CatalogFilterItemModel>()

    // The index from forEachIndexed becomes the key, so keys stay aligned with
    // currentCatalogFilterModelList.
    filterModelList.forEachIndexed { index, model ->
        (model.itemList?.firstOrNull {
                // Matching is by equality between the item's value and the filter's default.
                itemModel -> itemModel.value == model.default
        } ?: model.itemList?.firstOrNull())?.let { itemModel ->
            filterMap[index] = itemModel
        }
    }

    return filterMap
}

// A list holding only the default home entry counts as empty.
private fun HomeModel.isSubCategoryListEmpty(): Boolean {
    val subCategoryModelList = getSubCategoryModelList()

    // For example, a list holding only the "default_home" entry gives true, a list of
    // "default_home" and "x" gives false, and an empty list gives true.
    val isDefaultSize = subCategoryModelList.size == 1
    val isDefaultHome = subCategoryModelList.firstOrNull()?.code == "default_home"

    return subCategoryModelList.isEmpty() || (isDefaultSize && isDefaultHome)
}
