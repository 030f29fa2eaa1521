/*
 * Renders the home screen: a catalog column with a top bar laid over it, pull-to-refresh, and a
 * centered spinner while loading. The top bar holds a logo, an optional media route button and a
 * horizontally scrolling category row. HomeView gets its view models from the given store owner
 * and watches HomeState, either fetching the home or passing the received HomeModel to
 * initHomeModel. initHomeModel takes the first floating banner band catalog out of the list for
 * the campaign view model and gives the rest to the catalog view model. On compact width, content
 * scrolling slides the bar up by at most its own height. That offset, or the tablet bar's negative
 * measured height, is forwarded to the instant video view model as the external top component
 * offset.
 */
package com.quarania.home.view.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarania.catalog.CatalogViewModel
import com.quarania.catalog.getExecuteModelInActionModel
import com.quarania.catalog.getUiTypeToMultiSectionCellType
import com.quarania.catalog.ViewModelFactoryInCatalogFeature
import com.quarania.catalog.view.mobile.CatalogColumnView
import com.quarania.catalog.view.mobile.InstantVideoViewIntent
import com.quarania.catalog.view.mobile.InstantVideoViewModel
import com.quarania.home.R
import com.quarania.home.utils.getExecuteModel
import com.quarania.home.viewmodel.home.CampaignViewModel
import com.quarania.home.viewmodel.home.HomeMutation
import com.quarania.home.viewmodel.home.HomeState
import com.quarania.home.viewmodel.home.HomeViewModel
import com.quarania.home.viewmodel.home.ViewModelFactoryInHomeFeature
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.catalog.CategoryModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.usecase.log.SendOnClickCategoryLogUseCase
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import com.quarania.wvuicomponent.util.isMobile
import com.quarania.wvuicomponent.R as wvuicomponentR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Shared by the bar layout and the catalog padding; on compact width the catalog's top padding is
 * 56 + 48 = 104 dp, so the first item starts below both the app bar and the category row.
 */
private val APP_BAR_HEIGHT_DP = 56.dp
private val CATEGORY_HEIGHT_DP_IN_COMPACT = 48.dp
private val BOTTOM_NAVIGATION_BAR_HEIGHT_DP = 56.dp

/**
 * Navigation and dialog actions arrive as callbacks. Most are handed unchanged to
 * CatalogColumnView, while onMoveToCategory and onShowExternalNetworkFailDialog are invoked from
 * this function itself.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeView(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    viewModelStoreOwner: ViewModelStoreOwner,
    savedStateHandle: SavedStateHandle = SavedStateHandle(),
    mediaRouteButton: @Composable () -> Unit,
    instantVideoView: @Composable BoxScope.() -> Unit,
    onMoveToViewMore: (elementModel: ElementModel) -> Unit,
    onMoveToDetail: (eventModel: EventModel) -> Unit,
    onMoveToPlayer: (eventModel: EventModel) -> Unit,
    onMoveToCategory: (categoryModel: CategoryModel) -> Unit,
    onMoveToNotice: () -> Unit,
    onMoveToNoticeDetail: (url: String) -> Unit,
    onMoveToInstagramWeb: () -> Unit,
    onMoveToYoutubeWeb: () -> Unit,
    onMoveToServiceAgreement: () -> Unit,
    onMoveToPrivacyStatement: () -> Unit,
    onMoveToCustomerCenter: () -> Unit,
    onMoveToEvent: () -> Unit,
    onMoveToShowBizInfo: () -> Unit,
    onMoveToInquiry: () -> Unit,
    onShowExternalNetworkFailDialog: () -> Unit,
    onShowToastByResource: (resId: Int) -> Unit,
) {
    // Each view model is requested from viewModelStoreOwner rather than the composition, so it
    // outlives recomposition and is the same instance for other callers using that owner and type.
    val homeViewModel = viewModel<HomeViewModel>(
        factory = ViewModelFactoryInHomeFeature(savedStateHandle),
        viewModelStoreOwner = viewModelStoreOwner
    )
    val catalogViewModel = viewModel<CatalogViewModel>(
        factory = ViewModelFactoryInCatalogFeature(savedStateHandle),
        viewModelStoreOwner = viewModelStoreOwner
    )
    val instantVideoViewModel = viewModel<InstantVideoViewModel>(
        viewModelStoreOwner = viewModelStoreOwner
    )
    val campaignViewModel = viewModel<CampaignViewModel>(
        factory = ViewModelFactoryInHomeFeature(savedStateHandle),
        viewModelStoreOwner = viewModelStoreOwner
    )
    // Collected with lifecycle awareness; each new value restarts the state effect below, which
    // drives fetching and the spinner.
    val homeState by homeViewModel.reactor.stateFlow.collectAsStateWithLifecycle()
    val instantVideoViewState by instantVideoViewModel.stateFlow.collectAsStateWithLifecycle()

    // Holds the last model applied by initHomeModel and stays null until the first FetchHome or
    // LoadHome; it is only remembered, so it does not survive recreation the way the saveable flag
    // below does.
    val homeModel = remember { mutableStateOf<HomeModel?>(null) }
    val isMediaRouteButtonVisible = rememberSaveable { mutableStateOf(false) }
    // True between HomeState.Loading and either FetchHome or a ShowExternalNetworkFailDialog
    // mutation; while true the spinner replaces the catalog.
    val isLoading = remember { mutableStateOf(false) }

    val coroutineScope = rememberCoroutineScope()
    var homeObserverJob: Job? = null
    // Main.immediate lets collected mutations write Compose state without an extra dispatch when
    // already on the main thread.
    val homeObserverContext = SupervisorJob() + Dispatchers.Main.immediate

    // Shared between CatalogColumnView and the logo click, which scrolls this list back to its
    // first item.
    val listState = rememberLazyListState()

    val isRefreshing = remember { mutableStateOf(false) }

    val density = LocalDensity.current
    // Pixel height of the app bar at the current density, e.g. 56 dp at density 2.625 gives 147
    // px; it is the farthest the compact bar may slide up.
    with(density) { APP_BAR_HEIGHT_DP.roundToPx() }.also { appBarHeightPx ->
        val appBarOffsetHeightPxInCompact = remember { mutableIntStateOf(0) }
        // Set from the tablet bar's measured height as a negative number; stays 0 until that bar
        // has been laid out.
        val appBarOffsetHeightPxInTablet = remember { mutableIntStateOf(0) }
        val nestedScrollConnection = remember {
            object : NestedScrollConnection {
                /**
                 * Adds the scroll delta to the offset and clamps it, then returns Offset.Zero so
                 * the list still consumes the full scroll. With 147 px, offset -100 and delta -80
                 * give -147; a later delta of +200 gives 0.
                 */
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    val delta = available.y
                    val newOffset = appBarOffsetHeightPxInCompact.intValue + delta
                    appBarOffsetHeightPxInCompact.intValue =
                        newOffset.coerceIn(-appBarHeightPx.toFloat(), 0f).toInt()

                    return Offset.Zero
                }
            }
        }

        // Reruns whenever either offset changes and picks the one for the current window size. It
        // sends the value only when it is below the offset held in instantVideoViewState, so with
        // state at -30 an offset of -10 is not sent.
        LaunchedEffect(appBarOffsetHeightPxInCompact.intValue, appBarOffsetHeightPxInTablet.intValue) {
            val appBarOffsetHeightPx = if (windowSizeClass.isMobile()) {
                appBarOffsetHeightPxInCompact.intValue
            } else {
                appBarOffsetHeightPxInTablet.intValue
            }
            if (appBarOffsetHeightPx < instantVideoViewState.externalTopComponentOffsetY) {
                instantVideoViewModel.sendIntent(
                    InstantVideoViewIntent.SetExternalTopComponentOffsetY(appBarOffsetHeightPx)
                )
            }
        }

        // On a width class change the current offset is sent unconditionally, so unlike the effect
        // above it can also raise the stored value.
        LaunchedEffect(windowSizeClass.widthSizeClass) {
            instantVideoViewModel.sendIntent(
                InstantVideoViewIntent.SetExternalTopComponentOffsetY(
                    if (windowSizeClass.isMobile()) {
                        appBarOffsetHeightPxInCompact.intValue
                    } else {
                        appBarOffsetHeightPxInTablet.intValue
                    }
                )
            )
        }

        // Initialize (the first state, and the one refreshHomeState resets to) fetches the home.
        // Loading shows the spinner and FetchHome clears it. LoadHome applies the model without
        // touching the spinner.
        LaunchedEffect(homeState) {
            // Any state not matched here leaves the screen as it is.
            when (val state = homeState) {
                is HomeState.Initialize -> homeViewModel.fetchHome()

                is HomeState.Loading -> {
                    isLoading.value = true
                }

                is HomeState.FetchHome -> {
                    // initHomeModel runs before isLoading is cleared, so the catalog list is
                    // already set when CatalogColumnView takes the spinner's place.
                    initHomeModel(
                        appBarOffsetHeightPxInCompact,
                        homeModel,
                        homeViewModel,
                        catalogViewModel,
                        campaignViewModel,
                        state.homeModel
                    )
                    isLoading.value = false
                }

                is HomeState.LoadHome -> {
                    initHomeModel(
                        appBarOffsetHeightPxInCompact,
                        homeModel,
                        homeViewModel,
                        catalogViewModel,
                        campaignViewModel,
                        state.homeModel
                    )
                }

                else -> {}
            }
        }

        // Runs once on entering composition and collects home mutations. initHomeModel posts
        // ShowExternalNetworkFailDialog when the catalog list is missing or empty, and this
        // collector turns that into a hidden spinner plus the dialog callback.
        DisposableEffect(Unit) {
            homeObserverJob?.cancel()
            homeObserverJob = coroutineScope.launch(homeObserverContext) {
                // Reacts to home mutations while the screen is shown.
                homeViewModel.reactor.mutationFlow.collect { mutation ->
                    when (mutation) {
                        is HomeMutation.ShowExternalNetworkFailDialog -> {
                            isLoading.value = false
                            onShowExternalNetworkFailDialog()
                        }

                        else -> {}
                    }
                }
            }

            // Stops the collector when HomeView leaves composition, so the dialog callback is not
            // called for a screen that is gone.
            onDispose {
                homeObserverJob?.cancel()
                homeObserverJob = null
            }
        }

        // The indicator's refreshing flag mirrors isRefreshing, and a completed pull calls
        // refresh.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = isRefreshing.value,
            onRefresh = {
                refresh(instantVideoViewModel, homeViewModel, isRefreshing)
            }
        )

        // Used only to run the logo's scroll animation.
        val scrollCoroutineScope = rememberCoroutineScope()

        // Nested scroll is attached only on Compact width, so the bar slides only there. On other
        // widths the bar stays fixed and its offset comes from its measured height.
        Box(
            modifier = (
                    if (WDSWindowWidthSizeClass.Compact == windowSizeClass.widthSizeClass) {
                        modifier
                            .background(WDSColors.gray_800)
                            .nestedScroll(nestedScrollConnection)
                            .pullRefresh(pullRefreshState)
                    } else {
                        modifier
                            .background(WDSColors.gray_800)
                            .pullRefresh(pullRefreshState)
                    }
                    )
        ) {
            // While loading, the spinner fills the box in place of the catalog; the top bar and
            // refresh indicator below are still drawn.
            if (isLoading.value) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(40.dp),
                        color = WDSExColors.color_ff3887ff
                    )
                }
            } else {
                // topPadding leaves room for the bar drawn over the list: 104 dp on Compact width,
                // where the category row sits below the app bar, and 56 dp otherwise. Both trailer
                // and on-or-go flags receive isQuaraniaOn().
                CatalogColumnView(
                    modifier = Modifier.fillMaxWidth(),
                    windowSizeClass = windowSizeClass,
                    viewModelStoreOwner = viewModelStoreOwner,
                    lazyColumnListState = listState,
                    topPadding = if (WDSWindowWidthSizeClass.Compact == windowSizeClass.widthSizeClass) {
                        APP_BAR_HEIGHT_DP + CATEGORY_HEIGHT_DP_IN_COMPACT
                    } else {
                        APP_BAR_HEIGHT_DP
                    },
                    bottomPadding = BOTTOM_NAVIGATION_BAR_HEIGHT_DP,
                    content = instantVideoView,
                    isNeededToAddFooter = true,
                    isTrailerEnabled = homeViewModel.isQuaraniaOn(),
                    isQuaraniaOnOrGo = homeViewModel.isQuaraniaOn(),
                    onMoveToViewMore = onMoveToViewMore,
                    onMoveToDetail = onMoveToDetail,
                    onMoveToPlayer = onMoveToPlayer,
                    onMoveToNotice = onMoveToNotice,
                    onMoveToNoticeDetail = onMoveToNoticeDetail,
                    onMoveToInstagramWeb = onMoveToInstagramWeb,
                    onMoveToYoutubeWeb = onMoveToYoutubeWeb,
                    onMoveToServiceAgreement = onMoveToServiceAgreement,
                    onMoveToPrivacyStatement = onMoveToPrivacyStatement,
                    onMoveToCustomerCenter = onMoveToCustomerCenter,
                    onMoveToEvent = onMoveToEvent,
                    onMoveToShowBizInfo = onMoveToShowBizInfo,
                    onMoveToInquiry = onMoveToInquiry,
                    onShowToastByResource = onShowToastByResource
                )
            }

            // Starts from the current model's categories, or an empty list when any part of the
            // path is null.
            val categoryList = remember {
                mutableStateOf(homeModel.value?.data?.layout?.category?.categoryList ?: emptyList())
            }
            // Keyed on the model's hash code, with 0 for a null model, so the category list is
            // read again whenever a model with a different hash is applied.
            LaunchedEffect(homeModel.value?.hashCode() ?: 0) {
                categoryList.value = homeModel.value?.data?.layout?.category?.categoryList ?: emptyList()
            }

            // Drawn after the catalog in the same Box, so it lies over the top of the list. A
            // category click logs through SendOnClickCategoryLogUseCase only when an execute model
            // can be built, and navigates in either case.
            HomeMainTopBar(
                modifier = Modifier.then(
                    if (windowSizeClass.isMobile()) {
                        // The lambda form of offset reads the compact offset during placement, so
                        // sliding the bar moves it without needing the bar to recompose.
                        Modifier
                            .fillMaxWidth()
                            .offset { IntOffset(0, appBarOffsetHeightPxInCompact.intValue) }
                            .background(WDSColors.gray_800)
                    } else {
                        // The height is fixed at 56 dp and its negated pixel size is written to
                        // the tablet offset on each layout pass, e.g. -147 at density 2.625, which
                        // restarts the offset effect above.
                        Modifier
                            .background(WDSColors.gray_800)
                            .fillMaxWidth()
                            .height(APP_BAR_HEIGHT_DP)
                            .padding(horizontal = 16.dp)
                            .onGloballyPositioned { coordinates ->
                                appBarOffsetHeightPxInTablet.intValue = -coordinates.size.height
                            }
                    }
                ),
                windowSizeClass = windowSizeClass,
                isQuaraniaOn = homeViewModel.isQuaraniaOn(),
                isQuaraniaGo = homeViewModel.isQuaraniaGo(),
                showMediaRouteButton = isMediaRouteButtonVisible.value,
                categoryList = categoryList.value,
                mediaRouteButton = mediaRouteButton,
                onTopBarClick = {
                    catalogViewModel.sendHandleExternalOperationStateToCatalog()
                },
                onCategoryClick = { categoryModel ->
                    catalogViewModel.sendHandleExternalOperationStateToCatalog()
                    categoryModel.getExecuteModel("category", "click", "landing")?.let { executeModel ->
                        SendOnClickCategoryLogUseCase().execute(executeModel)
                    }
                    onMoveToCategory(categoryModel)
                },
                onLogoClick = {
                    scrollCoroutineScope.launch {
                        // Scrolls the catalog list, not the category row, back to its first item.
                        listState.animateScrollToItem(0)
                    }
                }
            )

            // Placed last so it draws above the top bar, centered at the top of the box.
            PullRefreshIndicator(
                refreshing = isRefreshing.value,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = WDSExColors.color_ff3887ff
            )
        }
    }
}

/**
 * Applies a newly received home model. The compact bar is shown fully again, the model is stored,
 * and a missing or empty catalog list posts the network failure mutation. Otherwise the catalog
 * list is handed on without its floating banner band entry.
 */
private fun initHomeModel(
    appBarOffsetHeightPxInCompact: MutableIntState,
    homeModel: MutableState<HomeModel?>,
    homeViewModel: HomeViewModel,
    catalogViewModel: CatalogViewModel,
    campaignViewModel: CampaignViewModel,
    newHomeModel: HomeModel,
) {
    // Resetting to 0 brings the compact bar fully back into view for the new home; the offset
    // effect then sees the change.
    appBarOffsetHeightPxInCompact.intValue = 0

    homeModel.value = newHomeModel

    // The let branch covers a present list and the run branch covers any null on the path, so both
    // empty and missing catalogs lead to the dialog.
    homeModel.value?.data?.layout?.catalog?.catalogList?.let { catalogList ->
        if (catalogList.isEmpty()) {
            // Picked up by the mutation collector in HomeView, which hides the spinner and shows
            // the dialog.
            homeViewModel.postHomeMutation(HomeMutation.ShowExternalNetworkFailDialog)
        } else {
            // Copied so removing the banner catalog does not touch the list stored in the model.
            val mutableHomeCatalogModelList = catalogList.toMutableList()
            // Finds the first catalog with any element whose uiType maps to FLOATING_BANNER_BAND.
            // For [A, B(banner), C, D(banner)] the index is 1, and only B is removed.
            mutableHomeCatalogModelList.indexOfFirst { catalogModel ->
                catalogModel.elementList?.find { elementModel ->
                    elementModel.property?.uiType?.let { it.getUiTypeToMultiSectionCellType() } ==
                            MultiSectionCellType.FLOATING_BANNER_BAND
                } != null
            }.also { index ->
                if (index != -1) {
                    // The bottom banner is fetched only when the campaign view model has none yet,
                    // and only when the catalog's container display fetch action supplies an
                    // apiType to use as the URL.
                    if (!campaignViewModel.isBottomBannerExisted()) {
                        mutableHomeCatalogModelList[index].getExecuteModelInActionModel(
                            "container",
                            "display",
                            "fetch")?.data?.apiType?.let { apiUrl ->
                            campaignViewModel.fetchBottomBannerCampaign(
                                mutableHomeCatalogModelList[index],
                                apiUrl
                            )
                        }
                    }
                    // Removed whether or not a fetch started, so the banner catalog never reaches
                    // the catalog column.
                    mutableHomeCatalogModelList.removeAt(index)
                }
            }
            // Receives the remaining catalogs in their original order, e.g. [A, C, D] in the
            // example above.
            catalogViewModel.setHomeCatalogModelList(mutableHomeCatalogModelList)
        }
    } ?: run {
        // Reached when the model, its data, layout, catalog or catalogList is null.
        homeViewModel.postHomeMutation(HomeMutation.ShowExternalNetworkFailDialog)
    }
}

/**
 * Lays out the bar in one of two ways. On Compact width a logo row sits above a full-width
 * category row. On other widths a single row holds the logo, the weighted category row and then
 * the media route button. A click anywhere on the bar calls onTopBarClick.
 */
@Composable
private fun HomeMainTopBar(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    isQuaraniaOn: Boolean,
    isQuaraniaGo: Boolean,
    showMediaRouteButton: Boolean,
    categoryList: List<CategoryModel>,
    mediaRouteButton: @Composable () -> Unit,
    onTopBarClick: () -> Unit,
    onCategoryClick: (CategoryModel) -> Unit,
    onLogoClick: () -> Unit
) {
    val categoryModelList = remember { mutableStateOf(categoryList) }
    LaunchedEffect(categoryList) {
        categoryModelList.value = categoryList
    }
    // Computed once with no keys, so later changes to isQuaraniaOn or isQuaraniaGo do not change the
    // logo.
    val quaraniaLogoResourceId = remember {
        if (isQuaraniaOn) {
            R.drawable.icon_quarania_on_logo_white_132_20
        } else {
            if (isQuaraniaGo) {
                R.drawable.icon_quarania_go_logo_white_132_20
            } else {
                wvuicomponentR.drawable.logo_white
            }
        }
    }

    // Scroll state of the category row. The derived flags below make the gradient effect restart
    // only when one of the two booleans flips, not on every scroll pixel.
    val lazyListState = rememberLazyListState()
    val canScrollForward by remember {
        derivedStateOf { lazyListState.canScrollForward }
    }
    val canScrollBackward by remember {
        derivedStateOf { lazyListState.canScrollBackward }
    }
    // Starts as a right-edge fade: opaque up to 95% of the width, then fading to transparent at
    // the end.
    val brushForGradient = remember {
        mutableStateOf(
            Brush.horizontalGradient(
                0.95f to Color.Black,
                1f to Color.Transparent
            )
        )
    }
    // Builds gradient stops for the directions still scrollable. With both true the stops are 0
    // transparent, 0.05 black, 0.95 black, 1 transparent, fading 5% at each edge. With neither
    // true the list is empty, and the right-edge fade is used again.
    LaunchedEffect(canScrollForward, canScrollBackward) {
        val colorStops: MutableList<Pair<Float, Color>> = mutableListOf()

        if (canScrollBackward) {
            colorStops += 0f to Color.Transparent
            colorStops += 0.05f to Color.Black
        }

        if (canScrollForward) {
            colorStops += 0.95f to Color.Black
            colorStops += 1f to Color.Transparent
        }

        brushForGradient.value = if (colorStops.isNotEmpty()) {
            Brush.horizontalGradient(
                *colorStops.toTypedArray()
            )
        } else {
            Brush.horizontalGradient(
                0.95f to Color.Black,
                1f to Color.Transparent
            )
        }
    }

    if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) {
        Column(
            modifier = modifier.clickableWithNoEffect { onTopBarClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 12.dp)
                    .fillMaxWidth()
                    .height(APP_BAR_HEIGHT_DP),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Image(
                    painter = painterResource(quaraniaLogoResourceId),
                    contentDescription = "image_quarania_logo",
                    modifier = Modifier
                        .width(90.dp)
                        .height(20.dp)
                        .clickableWithNoEffect { onLogoClick() }
                )

                // The 24 dp box is kept even when the button is hidden, so the logo row's spacing
                // does not change when the button appears.
                Box(
                    modifier = Modifier.size(24.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    if (showMediaRouteButton) {
                        mediaRouteButton()
                    }
                }
            }

            // Offscreen compositing gives the row its own layer, so the DstIn rectangle masks only
            // the category items and not what lies behind the bar.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                    .drawWithContent {
                        // The content is drawn first, then DstIn keeps it only as far as the brush
                        // is opaque, fading items under transparent stops.
                        drawContent()
                        drawRect(
                            brush = brushForGradient.value,
                            blendMode = BlendMode.DstIn
                        )
                    }
                    .height(CATEGORY_HEIGHT_DP_IN_COMPACT),
                state = lazyListState,
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Items are created by index, and the returned item content is invoked with the
                // item scope and that index.
                items(categoryList.size) {
                    HomeMainTopBarPaddedCategoryItem(categoryList, onCategoryClick).invoke(this, it)
                }
            }
        }
    } else {
        // Wider layout: the category row takes the width left after the logo, the 40 dp and 58 dp
        // spacers and, when shown, the button.
        Row(
            modifier = modifier.clickableWithNoEffect { onTopBarClick() },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(quaraniaLogoResourceId),
                contentDescription = "image_quarania_logo",
                modifier = Modifier
                    .width(90.dp)
                    .height(20.dp)
                    .clickableWithNoEffect { onLogoClick() }
            )
            Spacer(modifier = Modifier.width(40.dp))
            LazyRow(
                modifier = Modifier
                    .weight(1F)
                    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                    .drawWithContent {
                        drawContent()
                        drawRect(
                            brush = brushForGradient.value,
                            blendMode = BlendMode.DstIn
                        )
                    },
                state = lazyListState,
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                items(categoryList.size) {
                    HomeMainTopBarCategoryItem(categoryList, onCategoryClick).invoke(this, it)
                }
            }

            Spacer(modifier = Modifier.width(58.dp))

            // Unlike the compact layout, the 24 dp box is left out entirely when the button is
            // hidden, so the row gets wider.
            if (showMediaRouteButton) {
                Box(
                    modifier = Modifier.size(24.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    mediaRouteButton()
                }
            }
        }
    }
}

/**
 * Handles a completed pull. isRefreshing is cleared at once, the instant video view is released
 * and the home is fetched again. Any loading display then depends on the state flow setting
 * isLoading.
 */
private fun refresh(
    instantVideoViewModel: InstantVideoViewModel,
    homeViewModel: HomeViewModel,
    isRefreshing: MutableState<Boolean>
) {
    isRefreshing.value = false
    instantVideoViewModel.sendIntent(InstantVideoViewIntent.ReleaseInstantVideoView)
    homeViewModel.fetchHome()
}
