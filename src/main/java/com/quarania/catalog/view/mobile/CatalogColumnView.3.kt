package com.quarania.catalog.view.mobile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarania.catalog.CatalogViewModel
import com.quarania.catalog.ViewModelFactoryInCatalogFeature
import com.quarania.wvadplayer.AdAgent
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.isMobile
import java.util.concurrent.atomic.AtomicLong

@Composable
fun CatalogColumnView(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    /**
     * ViewModel 옵저빙을 위해 추가함
     * @see androidx.lifecycle.viewmodel.compose.viewModel
     * */
    viewModelStoreOwner: ViewModelStoreOwner,
    /**
     * ViewModel 초기화에 필요한 파라미터 전달을 위해 추가함
     * @see com.quarania.catalog.ViewModelFactoryInCatalogFeature
     * */
    savedStateHandle: SavedStateHandle = SavedStateHandle(),
    lazyColumnListState: LazyListState,
    topPadding: Dp = 0.dp,
    bottomPadding: Dp = 0.dp,
    itemSpacing: Dp = 0.dp,
    backgroundColor: Color = Color.Transparent,
    content: @Composable BoxScope.() -> Unit = {},
    isNeededToAddFooter: Boolean,
    isTrailerEnabled: Boolean,
    onMoveToViewMore: (ElementModel) -> Unit,
    onMoveToDetail: (EventModel) -> Unit,
    onMoveToPlayer: (EventModel) -> Unit,
    onRefresh: () -> Unit = {},
    onTagClick: (String) -> Unit = {},
    onNoticeClick: () -> Unit = {},
    onEmptyClick: () -> Unit = {},
    onRetryClick: () -> Unit = {},
    onCellLongClick: () -> Unit = {},
    onAdClick: () -> Unit = {},
    onFooterClick: () -> Unit = {},
    onBannerClick: () -> Unit = {},
    onErrorRetry: () -> Unit = {},
    onVisibleIndexChanged: (currentIndex: Int) -> Unit = {},
) {
    val context = LocalContext.current
    // A new factory is built on every recomposition, but viewModel() uses it only when the owner's
    // store has no CatalogViewModel yet. Later instances and their savedStateHandle have no effect
    // on an existing ViewModel.
    val disposableInjector = ViewModelFactoryInCatalogFeature(savedStateHandle)

    // Extras come from the owner's defaults when it offers them, otherwise CreationExtras.Empty.
    val viewModel = viewModel<CatalogViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = disposableInjector,
        extras = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty,
    )

    // Scoped to the same owner as CatalogViewModel, so both share one lifetime. No factory is
    // passed, so the owner's default factory or the no-arg constructor builds it.
    val instantVideoViewModel: InstantVideoViewModel = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        extras = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    )

    val homeCatalogModelList by viewModel.homeCatalogModelListStateFlow.collectAsStateWithLifecycle()
    val multiBandModelDataResponseMap by viewModel.multiBandModelDataResponseMapStateFlow.collectAsStateWithLifecycle()
    val noticeListModel by viewModel.noticeListModelStateFlow.collectAsStateWithLifecycle()
    val isNeedToHandleExternalOperation by viewModel.isNeededToHandleExternalOperation().collectAsStateWithLifecycle()

    val isDeletePopupVisible = remember { mutableStateOf(false) }

    // -1 means no cell is selected for deletion.
    val currentIndexToDeleteCell = remember { mutableIntStateOf(-1) }

    // (-1, -1) means no playable item is visible yet.
    val playableVisibleItemIndex = remember { mutableStateOf(Pair(-1, -1)) }

    val forceAdPlayItemIndex = remember { mutableStateOf<Int?>(-1) }

    // Kept across recompositions only; unlike adAgent it restarts from zero after activity
    // recreation.
    val adRequestCounter = remember { AtomicLong() }

    // AdAgent.Saver lets the same agent state be restored after configuration change or process
    // recreation.
    val adAgent = rememberSaveable(saver = AdAgent.Saver(context)) { AdAgent(context) }

    val instantState by instantVideoViewModel.stateFlow.collectAsStateWithLifecycle()
    val preloadOutstreamUrlList by viewModel.preloadOutstreamAdUrlList.collectAsStateWithLifecycle()

    val isMobile = windowSizeClass.isMobile
    val canAutoPlay = instantState.canAutoPlayOnWifi
    val externalTopComponentOffsetY = instantState.externalTopComponentOffsetY

    val activeIndex = rememberActivePlayableItemIndex(
        listState = lazyColumnListState,
        isMobile = isMobile,
        canAutoPlay = canAutoPlay,
        externalTopComponentOffsetY = externalTopComponentOffsetY,
        homeCatalogModelList = homeCatalogModelList,
    )

    // Keyed on Unit, so one collector runs for the whole time this view is composed. It keeps the
    // adAgent and viewModel it first captured.
    LaunchedEffect(Unit) {
        instantVideoViewModel.effectFlow.collect(
            collector = CatalogColumnViewEffectCollector(
                adAgent = adAgent,
                catalogViewModel = viewModel,
            ),
        )
    }

    // Restarts on each change of activeIndex. Null sends Idle, and any index sends Stop.
    LaunchedEffect(
        key1 = activeIndex,
    ) {
        if (activeIndex == null) {
            instantVideoViewModel.sendIntent(InstantVideoViewIntent.Idle)
        } else {
            instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
        }
    }

    // snapshotFlow emits only when the value changes, so the collector sees scroll start and stop
    // transitions, not every frame. A new list state restarts collection.
    LaunchedEffect(
        key1 = lazyColumnListState,
    ) {
        snapshotFlow { lazyColumnListState.isScrollInProgress }
            .collect(
                collector = CatalogColumnViewScrollCollector(
                    instantVideoViewModel = instantVideoViewModel,
                    forceAdPlayItemIndex = forceAdPlayItemIndex,
                ),
            )
    }

    // Only width class changes send the intent; height changes do not.
    LaunchedEffect(
        key1 = windowSizeClass.widthSizeClass,
    ) {
        instantVideoViewModel.sendIntent(InstantVideoViewIntent.WindowSizeClassChanged)
    }

    // Keys compare by equality, so an equal list does not resend. An empty list never triggers a
    // preload.
    LaunchedEffect(
        key1 = preloadOutstreamUrlList,
    ) {
        if (preloadOutstreamUrlList.isNotEmpty()) {
            instantVideoViewModel.sendIntent(InstantVideoViewIntent.PreloadOutstreamAd(preloadOutstreamUrlList))
        }
    }

    // 푸터 관련
    LaunchedEffect(Unit) {
        // Read once at first composition. Turning isNeededToAddFooter on later does not fetch
        // notices.
        if (isNeededToAddFooter) {
            viewModel.fetchNoticeList()
        }
    }

    LaunchedEffect(isNeedToHandleExternalOperation) {
        // The effect runs again only after the flag changes. It must turn false before another
        // true can reset the popup.
        if (isNeedToHandleExternalOperation) {
            isDeletePopupVisible.initDeletePopupState(currentIndexToDeleteCell)
            viewModel.initHandleExternalOperationState()
        }
    }

    val configuration = LocalConfiguration.current
    val domainType = viewModel.currentDomainType

    LazyColumn(
        modifier = modifier
            .clickableWithNoEffect {
                currentIndexToDeleteCell.intValue = -1
                isDeletePopupVisible.value = false
            },
        state = lazyColumnListState,
        contentPadding = PaddingValues(top = topPadding, bottom = bottomPadding),
    ) {
        catalogColumnItem(
            homeCatalogModelList = homeCatalogModelList,
            configuration = configuration,
            multiBandModelDataResponseMap = multiBandModelDataResponseMap,
            catalogViewModel = viewModel,
            activeIndex = activeIndex,
            instantVideoViewModel = instantVideoViewModel,
            instantState = instantState,
            windowSizeClass = windowSizeClass,
            backgroundColor = backgroundColor,
            context = context,
            forceAdPlayItemIndex = forceAdPlayItemIndex,
            adAgent = adAgent,
            domainType = domainType,
            content = content,
            adRequestCounter = adRequestCounter,
            onMoveToDetail = onMoveToDetail,
            currentIndexToDeleteCell = currentIndexToDeleteCell,
            isDeletePopupVisible = isDeletePopupVisible,
            onMoveToViewMore = onMoveToViewMore,
            lazyColumnListState = lazyColumnListState,
            onMoveToPlayer = onMoveToPlayer,
            isTrailerEnabled = isTrailerEnabled,
            onVisibleIndexChanged = onVisibleIndexChanged,
            playableVisibleItemIndex = playableVisibleItemIndex,
            itemSpacing = itemSpacing,
            isNeededToAddFooter = isNeededToAddFooter,
            onRefresh = onRefresh,
            onTagClick = onTagClick,
            onNoticeClick = onNoticeClick,
            onEmptyClick = onEmptyClick,
            onRetryClick = onRetryClick,
            onCellLongClick = onCellLongClick,
            onAdClick = onAdClick,
            onFooterClick = onFooterClick,
            onBannerClick = onBannerClick,
            onErrorRetry = onErrorRetry,
            noticeListModel = noticeListModel,
        )
    }

}
