/*
 * Renders the home catalog as a vertical LazyColumn of rows and connects each row to its data,
 * clicks, delete popup and instant video playback. CatalogColumnView gets CatalogViewModel and
 * InstantVideoViewModel from the given ViewModelStoreOwner and collects their state flows. It
 * works out the active playable row from the column's layout and hands everything to
 * catalogColumnItem, which draws one CatalogRowItem per catalog model and then an optional footer.
 * CatalogRowItem reads the row's fetch URL from its "container" element, launches the fetch, and
 * picks a layout by cell type: single banner, banner pager, highlight, anime box, or a horizontal
 * cell row. The delete popup index and visibility, the playable (column, cell) pair and the forced
 * ad index are created once in CatalogColumnView and shared by every row; INDEX_NONE in them means
 * nothing is set.
 */
package com.quarania.catalog.view.mobile

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarania.catalog.CatalogViewModel
import com.quarania.catalog.R
import com.quarania.catalog.ViewModelFactoryInCatalogFeature
import com.quarania.catalog.getCatalogHorizontalPaddingDp
import com.quarania.catalog.getCatalogItemMarginDp
import com.quarania.catalog.getContainerUiTypeToMultiSectionCellType
import com.quarania.catalog.getElementModel
import com.quarania.catalog.getExecuteModelInActionModel
import com.quarania.catalog.getUiTypeToMultiSectionCellType
import com.quarania.catalog.isCatalogTitleVisible
import com.quarania.wvadplayer.AdAgent
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteDataModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.customer.NoticeListModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.fixedBandColumnSizeInMobile
import com.quarania.wvuicomponent.definition.fixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import com.quarania.wvuicomponent.util.isMobile
import com.quarania.wvuicomponent.view.common.HomeBottomFooterView
import com.quarania.wvuicomponent.view.common.cell.BandCellButton
import com.quarania.wvuicomponent.view.common.cell.banner.getSingleBannerBandHeight
import com.quarania.wvuicomponent.view.common.cell.highlight.HighlightTypedBandCellButton
import com.quarania.wvuicomponent.view.common.multiband.BigBannerViewByHorizontalPager
import com.quarania.wvuicomponent.view.common.multiband.BigBannerViewByHorizontalPagerByDummyData
import com.quarania.wvuicomponent.view.common.multiband.getInitialPageInInfiniteHorizontalPager
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Draws a row as an optional title with a view-more link over a snapping LazyRow of cells. The
 * LazyRow appears only when the catalog has a "container"/"display"/"fetch" execute model whose
 * data carries a non-null url; otherwise only the title, if any, is shown. Every cell receives the
 * same row-wide selection and highlight states, so all cells read and write the same values. For
 * instant-play band types, NormalInstantPlayTriggerHandler watches lazyRowListState, moves the
 * highlighted index and reports each change through onPlayableChanged.
 */
@Composable
fun CatalogCellRowViewByCellListData(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    lazyColumnListState: LazyListState,
    lazyRowListState: LazyListState,
    domainType: DomainType,
    index: Int,
    itemWidth: Float,
    homeCatalogModel: HomeCatalogModel,
    multiSectionCellType: MultiSectionCellType,
    cellList: List<CellModel>,
    isLoading: Boolean,
    isVisible: Boolean,
    isNeededToShowDeleteCellDialog: Boolean,
    instantVideoView: @Composable BoxScope.() -> Unit = {},
    onMoveToViewMore: (ElementModel) -> Unit,
    onMoveToDetail: (CellModel, EventModel) -> Unit,
    onMoveToPlayer: (CellModel, EventModel) -> Unit,
    onClickToFavorite: (CellModel, String) -> Unit,
    onClickToDelete: (CellModel, EventModel) -> Unit,
    onPlayableChanged: (Boolean, CellModel) -> Unit,
    onShowDeleteConfirm: (Boolean, Int) -> Unit,
    onHandleCurrentCatalogOffsetWhenDeleted: (Int, Int) -> Unit,
) {
    // Selection state is created once here and shared by every cell in the row, so a selection in
    // one cell is visible to the others. INDEX_NONE means nothing is selected.
    val selectedCellModelState = remember { mutableStateOf(CellModel()) }
    val selectedCellIndexState = remember { mutableIntStateOf(INDEX_NONE) }
    // The same padding sets the title's side insets and, converted to pixels below, the row's snap
    // point.
    val horizontalPadding: Dp = windowSizeClass.getCatalogHorizontalPaddingDp()
    // Thumbnail size comes from the cell type and window size class, so it is the same for every
    // cell in the row.
    val cellType: FixedThumbnailImageSize =
        multiSectionCellType.fixedThumbnailImageSizeInMobile(windowSizeClass)
    // Remembered without a key, so it reflects the cell type seen on first composition; it decides
    // whether the instant play trigger handler is added below.
    val isInstantPlayBandCellType = remember {
        multiSectionCellType.isInstantPlayBandCategory()
    }
    // derivedStateOf makes readers recompose only when scrolling starts or stops, not on every
    // scroll pixel.
    val isLazyColumnScrollInProgress = remember {
        derivedStateOf {
            lazyColumnListState.isScrollInProgress
        }
    }
    // This follows the state that drives the LazyRow below, so it follows this row's horizontal
    // scroll.
    val isLazyRowScrollInProgress = remember {
        derivedStateOf {
            lazyRowListState.isScrollInProgress
        }
    }

    // Stacks the title above the row. The caller's modifier goes to the LazyRow only, not to this
    // Column.
    Column {
        // Both lookups run once per composition slot, so later changes to homeCatalogModel do not
        // refresh them.
        val titleModel = remember {
            homeCatalogModel.getElementModel("title")
        }
        val viewMoreModel = remember {
            homeCatalogModel.getElementModel("viewmore")
        }
        // The title needs both the catalog's visibility flag and a "title" element. viewMoreModel
        // may be null, and then the click does nothing.
        if (homeCatalogModel.isCatalogTitleVisible() && titleModel != null) {
            TitleViewMoreViewInCatalog(
                modifier = Modifier
                    .padding(
                        start = horizontalPadding,
                        end = horizontalPadding,
                        bottom = 8.dp,
                    )
                    .fillMaxWidth()
                    .background(color = Color.Transparent),
                titleModel = titleModel,
                moreModel = viewMoreModel,
                onClick = {
                    viewMoreModel?.let { onMoveToViewMore(it) }
                },
            )
        }
        // Remembered once. Its data url is passed to each cell as fetchUrl.
        val executeModel = remember {
            homeCatalogModel.getExecuteModelInActionModel("container", "display", "fetch")
        }
        // If the execute model or its data is null, the Column holds only the title.
        executeModel?.data?.also { executeData ->
            val cellRowFetchDataUrl = remember { executeData.url }
            if (cellRowFetchDataUrl != null) {
                // Snap items so that they line up with the catalog's horizontal padding
                val horizontalPaddingPx = with(LocalDensity.current) { horizontalPadding.roundToPx() }
                // SnapPosition.position gives the offset inside the row where the snapped item's
                // start should rest. Here it returns horizontalPaddingPx whatever the sizes or
                // index, so a fling settles with one item starting at the catalog padding.
                // Example: 16 dp at density 2.0 is 32 px, so the settled item starts 32 px from
                // the row's left edge, in line with the title.
                val snapFlingBehaviorForInfoFlow = rememberSnapFlingBehavior(
                    remember(lazyRowListState) {
                        SnapLayoutInfoProvider(
                            lazyRowListState,
                            object : SnapPosition {
                                override fun position(
                                    layoutSize: Int,
                                    itemSize: Int,
                                    beforeContentPadding: Int,
                                    afterContentPadding: Int,
                                    itemIndex: Int,
                                    itemCount: Int,
                                ): Int = horizontalPaddingPx
                            }
                        )
                    }
                )
                // INDEX_NONE means no cell is highlighted. A forced stop resets it to INDEX_NONE
                // before notifying the caller.
                val highlightIndexInCatalog = remember {
                    mutableStateOf(INDEX_NONE)
                }
                // In onScrolledOutOverThreshold, the old cell is reported as not playable before
                // the index is cleared. In onPlayableIndexConfirmed, the index is set before the
                // new cell is reported. Because previousIndex is read from
                // highlightIndexInCatalog, each confirmed index restarts the handler's scroll-out
                // tracking for that cell.
                if (isInstantPlayBandCellType) {
                    // The handler watches the row's own list state. An index past the end of
                    // cellList reports no cell through getOrNull instead of throwing.
                    NormalInstantPlayTriggerHandler(
                        lazyRowListState = lazyRowListState,
                        previousIndex = highlightIndexInCatalog.value,
                        onScrolledOutOverThreshold = {
                            cellList.getOrNull(highlightIndexInCatalog.value)?.let { onPlayableChanged(false, it) }
                            highlightIndexInCatalog.value = INDEX_NONE
                        },
                        onPlayableIndexConfirmed = { index ->
                            highlightIndexInCatalog.value = index
                            cellList.getOrNull(index)?.let { onPlayableChanged(true, it) }
                        },
                    )
                }

                // snapFlingBehaviorForInfoFlow makes flings end on the padded snap point, and user
                // scrolling stays enabled.
                LazyRow(
                    modifier = modifier,
                    state = lazyRowListState,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    flingBehavior = snapFlingBehaviorForInfoFlow,
                    userScrollEnabled = true,
                ) {
                    // The item index is the cell's position within this row, while index
                    // identifies the row itself.
                    items(count = cellList.size) { cellIndex ->
                        CatalogCellRowItemContent(
                            cellModelList = cellList,
                            onHandleDeletePopupVisibility = onShowDeleteConfirm,
                            isInstantPlayHomeBand = multiSectionCellType.isInstantPlayHomeBand(),
                            currentPlayableIndex = highlightIndexInCatalog,
                            isLazyColumnScrollInProgress = isLazyColumnScrollInProgress,
                            isLazyRowScrollInProgress = isLazyRowScrollInProgress,
                            horizontalPaddingDp = horizontalPadding,
                            calculatedBandWidth = itemWidth,
                            isLoadingToPlayInstantVideoView = isLoading,
                            isInstantVideoViewVisible = isVisible,
                            instantVideoView = instantVideoView,
                            windowSizeClass = windowSizeClass,
                            uiType = multiSectionCellType,
                            domainType = domainType,
                            fixedThumbnailImageSize = cellType,
                            isDeleteCellPopupVisible = isNeededToShowDeleteCellDialog,
                            onHandleCurrentCatalogOffsetWhenDeleted = onHandleCurrentCatalogOffsetWhenDeleted,
                            currentIndexInColumn = index,
                            lazyRowListState = lazyRowListState,
                            onClickToDelete = onClickToDelete,
                            onClickToFavorite = onClickToFavorite,
                            fetchUrl = cellRowFetchDataUrl,
                            onMoveToDetail = onMoveToDetail,
                            cellModelToDelete = selectedCellModelState,
                            indexToDelete = selectedCellIndexState,
                            onMoveToPlayer = onMoveToPlayer,
                        ).invoke(this, cellIndex)
                    }
                }
            }
        }
    }
}

/**
 * Placeholder version of the cell row, drawn without cell data: a title with no view-more link,
 * then a LazyRow of CatalogCellRowViewByDummyDataItem entries that the user cannot scroll. The
 * title and row go straight into the caller's layout, with no Column of their own.
 */
@Composable
internal fun CatalogCellRowViewByDummyData(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    lazyRowListState: LazyListState,
    itemWidth: Float,
    domainType: DomainType = DomainType.RELEASE,
    homeCatalogModel: HomeCatalogModel,
    multiSectionCellType: MultiSectionCellType
) {
    val horizontalPadding = windowSizeClass.getCatalogHorizontalPaddingDp()
    // One more than the fixed column count: if fixedBandColumnSizeInMobile returns 3, four
    // placeholder items are laid out.
    val bandColumnSize = multiSectionCellType.fixedBandColumnSizeInMobile(windowSizeClass) + 1
    // Remembered without a key, so the title element is looked up once per composition slot.
    val titleElement = remember{
        homeCatalogModel.getElementModel("title")
    }

    // No view-more model is passed here, unlike in the real row.
    if (homeCatalogModel.isCatalogTitleVisible() && titleElement != null) {
        TitleViewMoreViewInCatalog(
            modifier = Modifier
                .padding(
                    start = horizontalPadding,
                    end = horizontalPadding,
                    bottom = 8.dp
                ).fillMaxWidth()
                .background(Color.Transparent)
                , titleModel = titleElement
        )
    }

    // User scrolling is off, so the row moves only through lazyRowListState.
    LazyRow(
        modifier = modifier, state = lazyRowListState,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        userScrollEnabled = false,
    ) {
        // Each placeholder gets its own index and the total count as dummyItemSize.
        // horizontalPaddingDp is passed as a raw Float taken from Dp.value.
        items(bandColumnSize) { index ->
            CatalogCellRowViewByDummyDataItem(
                index = index,
                horizontalPaddingDp = horizontalPadding.value,
                dummyItemSize = bandColumnSize,
                windowSizeClass = windowSizeClass,
                calculatedBandWidth = itemWidth,
                uiType = multiSectionCellType,
                domainType = domainType
            )
        }
    }
}

/**
 * Top-level composable of the catalog screen. It owns the state shared by all rows (delete popup,
 * playable pair, forced ad index, ad agent), starts the effects that drive instant video playback,
 * and lays out the rows and footer through catalogColumnItem.
 */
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
    onMoveToNotice: () -> Unit = {},
    onMoveToNoticeDetail: (String) -> Unit = {},
    onMoveToInstagramWeb: () -> Unit = {},
    onMoveToYoutubeWeb: () -> Unit = {},
    onMoveToServiceAgreement: () -> Unit = {},
    onMoveToPrivacyStatement: () -> Unit = {},
    onMoveToCustomerCenter: () -> Unit = {},
    onMoveToEvent: () -> Unit = {},
    onMoveToShowBizInfo: () -> Unit = {},
    onMoveToInquiry: () -> Unit = {},
    onVisibleIndexChanged: (currentIndex: Int) -> Unit = {},
    isQuaraniaOnOrGo: Boolean = false,
    onShowToastByResource: (Int) -> Unit = {},
) {
    val context = LocalContext.current
    // The factory object is built again on every recomposition. viewModel() calls a factory only
    // when the owner's store has no CatalogViewModel yet; after that the stored instance is
    // returned and savedStateHandle is not read again.
    val disposableInjector = ViewModelFactoryInCatalogFeature(savedStateHandle)

    // The extras are the owner's defaults when it implements HasDefaultViewModelProviderFactory;
    // otherwise CreationExtras.Empty is used.
    val viewModel = viewModel<CatalogViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = disposableInjector,
        extras = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty,
    )

    // No factory is given, so viewModel() uses the owner's default factory when it has one.
    val instantVideoViewModel: InstantVideoViewModel = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        extras = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    )

    // collectAsStateWithLifecycle collects these flows only while the lifecycle is at least
    // STARTED, and keeps the last value otherwise.
    val homeCatalogModelList by viewModel.homeCatalogModelListStateFlow.collectAsStateWithLifecycle()
    val multiBandModelDataResponseMap by viewModel.multiBandModelDataResponseMapStateFlow.collectAsStateWithLifecycle()
    val noticeListModel by viewModel.noticeListModelStateFlow.collectAsStateWithLifecycle()
    val isNeedToHandleExternalOperation by viewModel.isNeededToHandleExternalOperation.collectAsStateWithLifecycle()

    // One popup flag for the whole column. A cell-row row shows its popup only when this flag is
    // true and the stored delete index equals its own row index (see the else branch of
    // CatalogRowItem).
    val isDeletePopupVisible = remember { mutableStateOf(false) }

    // INDEX_NONE means no cell is selected for deletion.
    val currentIndexToDeleteCell = remember { mutableIntStateOf(INDEX_NONE) }

    // INDEX_NONE on both sides means no playable item is visible yet.
    val playableVisibleItemIndex = remember { mutableStateOf(Pair(INDEX_NONE, INDEX_NONE)) }

    // Stays INDEX_NONE until something sets it. The same holder goes to ForceAdStopCollector and
    // to each row's InstantVideoPlayRequest.
    val forceAdPlayItemIndex = remember { mutableStateOf(INDEX_NONE) }

    // Remembered once for the life of this composition and passed down as adRequestCounter.
    val adRequestCounter = remember { AtomicLong() }

    // rememberSaveable with AdAgent.Saver saves and restores the agent with the saved instance
    // state. The lambda builds a new AdAgent only when nothing was restored.
    val adAgent = rememberSaveable(saver = AdAgent.Saver(context)) { AdAgent(context) }

    // This state feeds the auto-play check, the top offset and every row's loading and visibility
    // flags.
    val instantState by instantVideoViewModel.stateFlow.collectAsStateWithLifecycle()
    val preloadOutstreamUrlList by viewModel.preloadOutstreamAdUrlList.collectAsStateWithLifecycle()

    val isMobile = windowSizeClass.isMobile()
    // Both values come from the current instant video state and feed
    // rememberActivePlayableItemIndex; a change in either restarts its producer.
    val canAutoPlay = instantState.canAutoPlayOnWifi()
    val externalTopComponentOffsetY = instantState.externalTopComponentOffsetY

    // Null while no row qualifies, and also null on the first frame because the producer starts
    // from null.
    val activeIndex = rememberActivePlayableItemIndex(
        state = lazyColumnListState,
        isMobile = isMobile,
        canAutoPlayOnWifi = canAutoPlay,
        externalTopComponentOffsetY = externalTopComponentOffsetY,
        items = homeCatalogModelList,
    )

    // Keyed on Unit, so collection starts once and runs until CatalogColumnView leaves
    // composition. The collector keeps the adAgent and viewModel it was built with.
    LaunchedEffect(Unit) {
        instantVideoViewModel.effectFlow.collect(
            collector = InstantVideoViewEffectCollector(
                adAgent = adAgent,
                catalogViewModel = viewModel,
            ),
        )
    }

    // Runs on entry and whenever activeIndex changes. Because activeIndex starts as null, Idle is
    // sent first. Each move to a non-null index, for example from 2 to 5, sends Stop, and a move
    // back to null sends Idle again.
    LaunchedEffect(
        key1 = activeIndex,
    ) {
        if (activeIndex == null) {
            instantVideoViewModel.sendIntent(InstantVideoViewIntent.Idle)
        } else {
            instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
        }
    }

    // snapshotFlow emits the current scroll flag and then each change, so the collector sees every
    // start and stop of a vertical scroll. A new lazyColumnListState cancels the collection and
    // starts it again.
    LaunchedEffect(
        key1 = lazyColumnListState,
    ) {
        snapshotFlow { lazyColumnListState.isScrollInProgress }
            .collect(
                collector = ForceAdStopCollector(
                    instantVideoViewModel = instantVideoViewModel,
                    forceAdPlayableItemIndex = forceAdPlayItemIndex,
                ),
            )
    }

    // Also sent once on entry, then each time the width class changes; a change in height alone
    // does not send it again.
    LaunchedEffect(
        key1 = windowSizeClass.widthSizeClass,
    ) {
        instantVideoViewModel.sendIntent(InstantVideoViewIntent.WindowSizeClassChanged)
    }

    // Keyed on the list value, so a new list with equal contents does not send again, and an empty
    // list sends nothing.
    LaunchedEffect(
        key1 = preloadOutstreamUrlList,
    ) {
        if (preloadOutstreamUrlList.isNotEmpty()) {
            instantVideoViewModel.sendIntent(InstantVideoViewIntent.PreloadOutstreamAd(preloadOutstreamUrlList))
        }
    }

    // 푸터 관련
    LaunchedEffect(Unit) {
        // isNeededToAddFooter is read only on the first run of this Unit-keyed effect, so turning
        // it on later does not fetch notices.
        if (isNeededToAddFooter) {
            viewModel.fetchNoticeList()
        }
    }

    // Runs on entry and on each change of the flag. When the flag is true, the popup state is
    // cleared before the view model's initHandleExternalOperationState is called.
    LaunchedEffect(isNeedToHandleExternalOperation) {
        if (isNeedToHandleExternalOperation) {
            initDeletePopupState(currentIndexToDeleteCell, isDeletePopupVisible)
            viewModel.initHandleExternalOperationState()
        }
    }

    val configuration = LocalConfiguration.current
    // Read on every recomposition and passed to every row.
    val domainType = viewModel.getCurrentDomainType()

    // A tap that reaches the column itself clears the delete selection and hides the popup.
    LazyColumn(
        modifier = modifier
            .clickableWithNoEffect {
                // Writes the two states directly instead of calling initDeletePopupState, and ends
                // in the same INDEX_NONE and false state.
                currentIndexToDeleteCell.intValue = INDEX_NONE
                isDeletePopupVisible.value = false
            },
        state = lazyColumnListState,
        contentPadding = PaddingValues(top = topPadding, bottom = bottomPadding),
    ) {
        // The shared state holders are passed themselves, not their values, so rows can write to
        // them.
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
            noticeListModel = noticeListModel,
            viewModelStoreOwner = viewModelStoreOwner,
            isQuaraniaOnOrGo = isQuaraniaOnOrGo,
            onShowToastByResource = onShowToastByResource,
        )
    }

}

/**
 * One item per home catalog row, drawn by [CatalogRowItem], then the footer when asked for. An
 * instant play row plays the cell its row reports once it is the active playable row.
 */
private fun LazyListScope.catalogColumnItem(
    homeCatalogModelList: List<HomeCatalogModel>,
    configuration: Configuration,
    multiBandModelDataResponseMap: HashMap<String, DataResponse<MultiBandModel>>,
    catalogViewModel: CatalogViewModel,
    activeIndex: Int?,
    instantVideoViewModel: InstantVideoViewModel,
    instantState: InstantVideoViewState,
    windowSizeClass: WDSWindowSizeClass,
    backgroundColor: Color,
    context: Context,
    forceAdPlayItemIndex: MutableState<Int>,
    adAgent: AdAgent,
    domainType: DomainType,
    content: @Composable BoxScope.() -> Unit,
    adRequestCounter: AtomicLong,
    onMoveToDetail: (EventModel) -> Unit,
    currentIndexToDeleteCell: MutableIntState,
    isDeletePopupVisible: MutableState<Boolean>,
    onMoveToViewMore: (ElementModel) -> Unit,
    lazyColumnListState: LazyListState,
    onMoveToPlayer: (EventModel) -> Unit,
    isTrailerEnabled: Boolean,
    onVisibleIndexChanged: (currentIndex: Int) -> Unit,
    playableVisibleItemIndex: MutableState<Pair<Int, Int>>,
    itemSpacing: Dp,
    isNeededToAddFooter: Boolean,
    onMoveToNotice: () -> Unit,
    onMoveToNoticeDetail: (String) -> Unit,
    onMoveToInstagramWeb: () -> Unit,
    onMoveToYoutubeWeb: () -> Unit,
    onMoveToServiceAgreement: () -> Unit,
    onMoveToPrivacyStatement: () -> Unit,
    onMoveToCustomerCenter: () -> Unit,
    onMoveToEvent: () -> Unit,
    onMoveToShowBizInfo: () -> Unit,
    onMoveToInquiry: () -> Unit,
    noticeListModel: NoticeListModel?,
    viewModelStoreOwner: ViewModelStoreOwner,
    isQuaraniaOnOrGo: Boolean,
    onShowToastByResource: (Int) -> Unit,
) {
    // No item keys are given, so each item, and the state remembered inside it, is tied to its
    // position in homeCatalogModelList.
    itemsIndexed(items = homeCatalogModelList) { index, homeCatalogModel ->
        val multiSectionCellType = remember { homeCatalogModel.getContainerUiTypeToMultiSectionCellType() }
        // Gives the effect below a State that always holds the latest instantState.
        val instantVideoViewState = rememberUpdatedState(instantState)
        // Whether this row may play. It is passed to InstantPlayableAutoPlayUpdate as a
        // MutableState and read by the play request effect and by CatalogRowItem's flags.
        val isPlayableInLazyColumnState = remember { mutableStateOf(false) }
        // Set by onClickItem: the reported cell when it is playable, null otherwise.
        val cellModelToPlayState = remember { mutableStateOf<CellModel?>(null) }
        // Restarts whenever the active row, the instant state or the window size class changes.
        LaunchedEffect(activeIndex, instantState, windowSizeClass) {
            InstantPlayableAutoPlayUpdate(
                multiSectionCellType, windowSizeClass, activeIndex, index, instantVideoViewState, isPlayableInLazyColumnState,
            ).invoke()
        }
        // Restarts when this row's playable flag or its chosen cell changes, so picking a new cell
        // in the same row starts a new request.
        LaunchedEffect(isPlayableInLazyColumnState.value, cellModelToPlayState.value) {
            InstantVideoPlayRequest(
                isPlayableInLazyColumnState, forceAdPlayItemIndex, cellModelToPlayState, instantVideoViewModel, multiSectionCellType,
            ).invoke()
        }
        // The two instant video flags can be true only for the playable row: isCatalogVisibility
        // is playable and loading, and isLastCatalog is playable and visible. In CatalogRowItem's
        // cell row branch, isCatalogVisibility becomes the instant video view's loading flag and
        // isLastCatalog becomes its visibility flag.
        CatalogRowItem(
            homeCatalogModel = homeCatalogModel,
            currentIndexInCatalog = index,
            viewModelStoreOwner = viewModelStoreOwner,
            windowSizeClass = windowSizeClass,
            lazyColumnListState = lazyColumnListState,
            isEditMode = isQuaraniaOnOrGo,
            isCatalogVisibility = isPlayableInLazyColumnState.value && instantState.isLoading,
            isLastCatalog = isPlayableInLazyColumnState.value && instantState.isVisible,
            showDeletePopup = isDeletePopupVisible.value,
            currentColumnIndexToDeleteCell = currentIndexToDeleteCell.intValue,
            currentCatalogOffsetWhenDeleted = playableVisibleItemIndex.value,
            onInitDeletePopupState = { initDeletePopupState(currentIndexToDeleteCell, isDeletePopupVisible) },
            onClickItem = { isPlayable, cellModel -> cellModelToPlayState.value = if (isPlayable) cellModel else null },
            onSelectIndex = { isVisible, columnIndex ->
                currentIndexToDeleteCell.intValue = columnIndex
                isDeletePopupVisible.value = isVisible
            },
            onChangeColumn = { columnIndex, cellIndex -> playableVisibleItemIndex.value = Pair(columnIndex, cellIndex) },
            onMoveToDetail = onMoveToDetail,
            onClickMoreImage = onMoveToViewMore,
            onClickBandImage = onMoveToPlayer,
            onClickInfinityDeleteButton = onShowToastByResource,
            content = content,
        )
    }
    // Added after the last row only when isNeededToAddFooter is true. A null noticeListModel gives
    // an empty notice list.
    if (isNeededToAddFooter) {
        item {
            // isCompact is true only for the Compact width class; any other width class gives
            // false.
            HomeBottomFooterView(
                list = noticeListModel?.noticeList ?: emptyList(),
                isCompact = windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact,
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
            )
        }
    }
}

/**
 * Draws one catalog row. It reads the row's fetch URL from the "container" element, keeps a local
 * copy of that URL's response from the shared map, launches the fetch, and draws the layout that
 * matches the container's ui type. If the container, its fetch data or the url is missing, the row
 * draws nothing.
 */
@Composable
fun CatalogRowItem(
    homeCatalogModel: HomeCatalogModel,
    currentIndexInCatalog: Int,
    viewModelStoreOwner: ViewModelStoreOwner,
    savedStateHandle: SavedStateHandle = SavedStateHandle(),
    windowSizeClass: WDSWindowSizeClass,
    lazyColumnListState: LazyListState,
    isEditMode: Boolean,
    isCatalogVisibility: Boolean,
    isLastCatalog: Boolean,
    showDeletePopup: Boolean,
    currentColumnIndexToDeleteCell: Int,
    currentCatalogOffsetWhenDeleted: Pair<Int, Int>,
    onInitDeletePopupState: () -> Unit = {},
    onClickItem: (Boolean, CellModel) -> Unit = { _, _ -> },
    onSelectIndex: (Boolean, Int) -> Unit = { _, _ -> },
    onChangeColumn: (Int, Int) -> Unit = { _, _ -> },
    onMoveToDetail: (EventModel) -> Unit = {},
    onClickMoreImage: (ElementModel) -> Unit = {},
    onClickBandImage: (EventModel) -> Unit = {},
    onClickInfinityDeleteButton: (Int) -> Unit = {},
    content: @Composable BoxScope.() -> Unit = {}
) {
    // Uses the same owner and class as CatalogColumnView, so the stored instance is returned when
    // one exists; the factory is used only to create it.
    val catalogViewModel: CatalogViewModel = viewModel(
        modelClass = CatalogViewModel::class.java,
        viewModelStoreOwner = viewModelStoreOwner,
        factory = ViewModelFactoryInCatalogFeature(savedStateHandle)
    )
    // The whole map is collected here, but the row uses only the entry for its own fetch URL.
    val multiBandModelDataResponseMap by
        catalogViewModel.multiBandModelDataResponseMapStateFlow.collectAsStateWithLifecycle()
    // Read from the view model on each recomposition and given to every band view below.
    val currentDomainType = catalogViewModel.getCurrentDomainType()

    // Read on every recomposition, not remembered.
    val containerModel = homeCatalogModel.getElementModel("container")
    containerModel?.let { containerModel ->
        val fetchAction = containerModel
            .getExecuteModelInActionModel("display", "fetch")
        val fetchData = fetchAction?.data
        fetchData?.let { fetchData ->
            val fetchUrl = remember { fetchData.url }
            if (fetchUrl != null) {
                // The initial value is read once; later updates come only from the effect below.
                var multiBandModelDataResponse by remember {
                    mutableStateOf(multiBandModelDataResponseMap[fetchUrl])
                }
                // Runs on entry and whenever the map's hashCode changes, copying this row's entry.
                // A map with the same hashCode leaves the copy unchanged.
                LaunchedEffect(multiBandModelDataResponseMap.hashCode()) {
                    multiBandModelDataResponse = multiBandModelDataResponseMap[fetchUrl]
                }

                // This scope is cancelled when CatalogRowItem leaves composition.
                val coroutineScope = rememberCoroutineScope()
                // Each new value of the local response, including the first null on entry,
                // launches fetchCatalogListForExecuteData in a new coroutine. onDispose does
                // nothing, so a job started for an earlier value keeps running until the scope
                // itself is cancelled. Example: null on entry followed by a Success gives two
                // launches.
                DisposableEffect(multiBandModelDataResponse) {
                    coroutineScope.launch {
                        fetchCatalogListForExecuteData(fetchData, catalogViewModel, homeCatalogModel, fetchAction)
                    }
                    onDispose { }
                }

                // A null property, null ui type or null mapping result becomes NOT_DEFINED. That
                // value is not listed in the when below, so it falls to the cell row branch.
                val multiSectionCellType = remember {
                    containerModel.property?.uiType?.getUiTypeToMultiSectionCellType()
                        ?: MultiSectionCellType.NOT_DEFINED
                }

                // Catalog Row (기본 Layout Container)
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    val catalogRowModifier = Modifier.fillMaxWidth()

                    // Every branch skips the top Spacer for row 0, so only rows after the first
                    // get the catalog item margin above them.
                    when (multiSectionCellType) {
                        // Shows only the first cell of the band. The let chain yields null
                        // whenever a step is missing, so the gray placeholder at the banner height
                        // is drawn for a null response, a non-Success response, a missing band, or
                        // a band with no first cell.
                        MultiSectionCellType.SINGLE_BANNER_BAND,
                        MultiSectionCellType.SINGLE_BANNER_BAND_EXPANDED,
                        -> {
                            val catalogItemMarginDp = windowSizeClass.getCatalogItemMarginDp()
                            val fixedThumbnailImageSize =
                                multiSectionCellType.fixedThumbnailImageSizeInMobile(windowSizeClass)
                            multiBandModelDataResponse
                                ?.let { response ->
                                    var bandModel by remember {
                                        // A non-Success response gives null here. For a Success
                                        // response, its note is used as the band's background
                                        // color string.
                                        mutableStateOf<BandModel?>(
                                            if (response is DataResponse.Success) response.data.bandModel else null
                                        )
                                    }
                                    var bandBgColor by remember {
                                        mutableStateOf(
                                            if (response is DataResponse.Success) response.data.note else ""
                                        )
                                    }
                                    LaunchedEffect(response.hashCode()) {
                                        bandModel =
                                            if (response is DataResponse.Success) response.data.bandModel else null
                                        bandBgColor =
                                            if (response is DataResponse.Success) response.data.note else ""
                                    }
                                    bandModel?.let { band ->
                                        // Only the first cell of the band is shown
                                        var cellModel by remember {
                                            // Null when the band's cell list is null or empty.
                                            mutableStateOf(band.cellList?.firstOrNull())
                                        }
                                        // Assigns only when the band has a first cell, so a band
                                        // whose list becomes empty keeps showing the previous
                                        // cell.
                                        LaunchedEffect(band.hashCode()) {
                                            band.cellList?.firstOrNull()?.let { cellModel = it }
                                        }
                                        cellModel?.let { model ->
                                            if (currentIndexInCatalog != 0) {
                                                Spacer(Modifier.height(catalogItemMarginDp))
                                            }
                                            BandCellButton(
                                                modifier = catalogRowModifier,
                                                windowSizeClass = windowSizeClass,
                                                cellType = multiSectionCellType,
                                                domainType = currentDomainType,
                                                thumbnailSize = fixedThumbnailImageSize,
                                                convertOption = ImageConvertOption.RESIZE,
                                                backgroundColor = bandBgColor,
                                                model = model,
                                                actionInteractor = object : ActionInteractor {
                                                    // Only OnClick is handled; other action types are
                                                    // ignored.
                                                    override fun action(actionType: ActionType) {
                                                        when (actionType) {
                                                            ActionType.OnClick -> {
                                                                // A throttled tap does nothing. Otherwise the popup
                                                                // is cleared, and the click is logged and forwarded
                                                                // only when the cell has an onNavigation event.
                                                                if (catalogViewModel.isAbleToClickBandInThrottleTimeMillis()) {
                                                                    onInitDeletePopupState()
                                                                    model.getOnNavigation()?.let { onNavigation ->
                                                                        catalogViewModel.sendOnClickUIEventLog(model)
                                                                        onMoveToDetail(onNavigation)
                                                                    }
                                                                }
                                                            }

                                                            else -> {}
                                                        }
                                                    }
                                                }
                                            )
                                        }
                                    }
                                }
                                ?: run {
                                    if (currentIndexInCatalog != 0) {
                                        Spacer(Modifier.height(catalogItemMarginDp))
                                    }
                                    Box(
                                        Modifier
                                            .fillMaxWidth()
                                            .height(multiSectionCellType.getSingleBannerBandHeight())
                                            .background(WDSColors.gray_700)
                                    )
                                }
                        }

                        // Both types use the infinite horizontal pager with the full cell list. A
                        // null response shows the dummy pager; a non-Success response or an empty
                        // list shows nothing, not even the spacer.
                        MultiSectionCellType.MULTI_BANNER_BAND,
                        MultiSectionCellType.BIG_BANNER_BAND,
                        -> {
                            val catalogItemMarginDp = windowSizeClass.getCatalogItemMarginDp()
                            val response = multiBandModelDataResponse
                            if (response != null) {
                                var bandModel by remember {
                                    mutableStateOf<BandModel?>(
                                        if (response is DataResponse.Success) response.data.bandModel else null
                                    )
                                }
                                LaunchedEffect(response.hashCode()) {
                                    bandModel =
                                        if (response is DataResponse.Success) response.data.bandModel else null
                                }
                                bandModel?.let { band ->
                                    var cellModelList by remember {
                                        mutableStateOf(band.cellList ?: emptyList())
                                    }
                                    LaunchedEffect(band.hashCode()) {
                                        cellModelList = band.cellList ?: emptyList()
                                    }
                                    if (cellModelList.isNotEmpty()) {
                                        if (currentIndexInCatalog != 0) {
                                            Spacer(Modifier.height(catalogItemMarginDp))
                                        }
                                        // Computed from the list size at first composition and not
                                        // updated when the list grows or shrinks.
                                        val initialPage = remember {
                                            cellModelList.size.getInitialPageInInfiniteHorizontalPager()
                                        }
                                        // The trailing lambda receives the tapped cell and its
                                        // event. It goes through the same throttle, popup reset
                                        // and click log as the other bands before calling
                                        // onMoveToDetail.
                                        BigBannerViewByHorizontalPager(
                                            catalogRowModifier,
                                            windowSizeClass,
                                            initialPage,
                                            multiSectionCellType,
                                            currentDomainType,
                                            cellModelList,
                                            true
                                        ) { cellModel, eventModel ->
                                            if (catalogViewModel.isAbleToClickBandInThrottleTimeMillis()) {
                                                onInitDeletePopupState()
                                                catalogViewModel.sendOnClickUIEventLog(cellModel)
                                                onMoveToDetail(eventModel)
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (currentIndexInCatalog != 0) {
                                    Spacer(Modifier.height(catalogItemMarginDp))
                                }
                                BigBannerViewByHorizontalPagerByDummyData(
                                    catalogRowModifier,
                                    windowSizeClass
                                )
                            }
                        }

                        // Draws the band's top model with the band's cell list inside it. A null
                        // or non-Success response makes the let chain yield null, so the disabled,
                        // diminished placeholder is drawn.
                        MultiSectionCellType.HIGHLIGHT_BAND,
                        -> {
                            val catalogItemMarginDp = windowSizeClass.getCatalogItemMarginDp()
                            val catalogHorizontalPaddingDp = windowSizeClass.getCatalogHorizontalPaddingDp()
                            multiBandModelDataResponse
                                ?.let { response ->
                                    var multiBandModel by remember {
                                        mutableStateOf<MultiBandModel?>(
                                            if (response is DataResponse.Success) response.data else null
                                        )
                                    }
                                    LaunchedEffect(response.hashCode()) {
                                        multiBandModel =
                                            if (response is DataResponse.Success) response.data else null
                                    }
                                    multiBandModel?.let { model ->
                                        var cellTopModel by remember { mutableStateOf(model.cellTopList) }
                                        var cellList by remember {
                                            mutableStateOf(model.bandModel?.cellList ?: emptyList())
                                        }
                                        // The refresh effect runs for every new model, so a row
                                        // held empty takes the cells that arrive later. While the
                                        // held top model is null or the held list is empty, the
                                        // row draws nothing, not even its spacer.
                                        LaunchedEffect(model.hashCode()) {
                                            cellTopModel = model.cellTopList
                                            cellList = model.bandModel?.cellList ?: emptyList()
                                        }
                                        if (cellTopModel != null && cellList.isNotEmpty()) {
                                            val viewMoreAction = homeCatalogModel
                                                .getExecuteModelInActionModel("viewmore", "click", "landing")
                                            if (currentIndexInCatalog != 0) {
                                                Spacer(Modifier.height(catalogItemMarginDp))
                                            }
                                            val hasViewMore = remember { viewMoreAction != null }
                                            val highlightModifier = Modifier
                                                .padding(horizontal = catalogHorizontalPaddingDp)
                                                .fillMaxWidth()
                                            // copy replaces the top model's own cell list with the
                                            // held list, so the inner cells come from bandModel's
                                            // cell list.
                                            cellTopModel?.copy(cellList = cellList)?.let { cellTop ->
                                                HighlightTypedBandCellButton(
                                                    highlightModifier,
                                                    multiSectionCellType,
                                                    windowSizeClass,
                                                    cellTopModel = cellTop,
                                                    domainType = currentDomainType,
                                                    isEnabled = true,
                                                    diminish = false,
                                                    onClickInnerBand = { cellModel ->
                                                        if (catalogViewModel.isAbleToClickBandInThrottleTimeMillis()) {
                                                            onInitDeletePopupState()
                                                            cellModel.getOnNavigation()?.let { onNavigation ->
                                                                catalogViewModel.sendOnClickUIEventLog(cellModel)
                                                                onMoveToDetail(onNavigation)
                                                            }
                                                        }
                                                    },
                                                    onClick = {
                                                        onInitDeletePopupState()
                                                        homeCatalogModel.getElementModel("viewmore")?.let {
                                                            // The view-more tap has no throttle check. It clears
                                                            // the popup and forwards the "viewmore" element when
                                                            // the catalog has one.
                                                            onClickMoreImage(it)
                                                        }
                                                    }
                                                )
                                            }
                                        }
                                    }
                                }
                                ?: run {
                                    if (currentIndexInCatalog != 0) {
                                        Spacer(Modifier.height(catalogItemMarginDp))
                                    }
                                    // The placeholder gets a default CellTopModel, is disabled and
                                    // diminished, and ignores taps.
                                    HighlightTypedBandCellButton(
                                        catalogRowModifier,
                                        multiSectionCellType,
                                        windowSizeClass,
                                        cellTopModel = CellTopModel(),
                                        domainType = currentDomainType,
                                        isEnabled = false,
                                        diminish = true,
                                        onClickInnerBand = {},
                                        onClick = {}
                                    )
                                }
                        }

                        MultiSectionCellType.ANIME_BOX_BAND,
                        -> {
                            // A non-Success response or missing data gives AnimeBoxBandView a null
                            // cell list. Both taps go through onBandCellClick: the detail tap
                            // forwards to onMoveToDetail and the player tap to onClickBandImage.
                            AnimeBoxBandView(
                                modifier = catalogRowModifier,
                                windowSizeClass = windowSizeClass,
                                multiSectionCellType = multiSectionCellType,
                                type = currentDomainType,
                                isNeededToAddTopSpacer = currentIndexInCatalog != 0,
                                cellModelList = (multiBandModelDataResponse as? DataResponse.Success)?.data?.bandModel?.cellList,
                                onMoveToDetail = { cellModel, eventModel ->
                                    onBandCellClick(catalogViewModel, onInitDeletePopupState, onMoveToDetail, cellModel, eventModel)
                                },
                                onMoveToPlayer = { cellModel, eventModel ->
                                    onBandCellClick(catalogViewModel, onInitDeletePopupState, onClickBandImage, cellModel, eventModel)
                                },
                            )
                        }

                        else -> {
                            // True when the column-wide delete index points at this row. The
                            // initial value is read once, and the effect refreshes it on each
                            // change of currentColumnIndexToDeleteCell.
                            var isIndexToDeleteCell by remember {
                                mutableStateOf(currentColumnIndexToDeleteCell == currentIndexInCatalog)
                            }
                            LaunchedEffect(currentColumnIndexToDeleteCell) {
                                isIndexToDeleteCell = currentColumnIndexToDeleteCell == currentIndexInCatalog
                            }
                            // The arguments are positional, and several names differ from what
                            // they carry. isEditMode gets true, isLoading gets whether this is not
                            // the first row, isPlaying gets isLastCatalog, showHeader gets
                            // isCatalogVisibility, and isSelectable gets whether the popup is
                            // shown for this row. The lambdas, in order, handle view-more, detail,
                            // player, favorite, delete, play selection, popup selection and the
                            // playable (column, cell) pair.
                            CatalogCellRowView(
                                catalogRowModifier,
                                windowSizeClass,
                                multiSectionCellType,
                                lazyColumnListState,
                                currentDomainType,
                                currentIndexInCatalog,
                                true,
                                currentIndexInCatalog != 0,
                                homeCatalogModel,
                                multiBandModelDataResponse,
                                isLastCatalog,
                                isCatalogVisibility,
                                content,
                                showDeletePopup && isIndexToDeleteCell,
                                currentCatalogOffsetWhenDeleted,
                                { elementModel ->
                                    onInitDeletePopupState()
                                    // Unlike the cell taps, the view-more tap is not throttled.
                                    onClickMoreImage(elementModel)
                                },
                                { cellModel, eventModel ->
                                    if (catalogViewModel.isAbleToClickBandInThrottleTimeMillis()) {
                                        onInitDeletePopupState()
                                        catalogViewModel.sendOnClickUIEventLog(cellModel)
                                        onMoveToDetail(eventModel)
                                    }
                                },
                                { cellModel, eventModel ->
                                    if (catalogViewModel.isAbleToClickBandInThrottleTimeMillis()) {
                                        onInitDeletePopupState()
                                        catalogViewModel.sendOnClickUIEventLog(cellModel)
                                        onClickBandImage(eventModel)
                                    }
                                },
                                { cellModel, homeCatalogModelFetchUrl ->
                                    onFavoriteClick(
                                        onInitDeletePopupState, isEditMode, onClickInfinityDeleteButton,
                                        catalogViewModel, cellModel, homeCatalogModelFetchUrl
                                    )
                                },
                                { cellModel, eventModel ->
                                    onInitDeletePopupState()
                                    // The delete call passes this row's fetchUrl together with the
                                    // cell and its event, with no throttle.
                                    catalogViewModel.deleteCellInCatalog(fetchUrl, cellModel, eventModel)
                                },
                                { isSelected, cellModel -> onClickItem(isSelected, cellModel) },
                                { isSelected, selectedIndex -> onSelectIndex(isSelected, selectedIndex) },
                                { fromIndex, toIndex -> onChangeColumn(fromIndex, toIndex) }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * 목록에서 즉시 재생(Instant Play) 트리거를 관리하는 함수입니다.
 *
 * 1. 인터럽션 트리거: [previousIndex] 아이템의 가시 비율이 80% 미만인지 여부를 추적하여 [onScrolledOutOverThreshold] 처리를 수행합니다.
 * 2. 재생 확정: 스크롤이 멈추었을 때 화면 중앙에 가장 근접한 아이템을 찾아 [onPlayableIndexConfirmed]를 호출합니다.
 *
 * @param lazyRowListState 목록의 스크롤 상태 객체입니다.
 * @param previousIndex 현재 재생 중인 아이템의 인덱스입니다. -1이면 인터럽션 감지를 하지 않습니다.
 * @param onScrolledOutOverThreshold 재생 중인 아이템이 임계점 이상 화면 밖으로 나갔을 때 실행될 콜백입니다.
 * @param onPlayableIndexConfirmed 스크롤 안정화 후 새로운 재생 대상 인덱스가 확정되었을 때 실행될 콜백입니다.
 */
@Composable
fun NormalInstantPlayTriggerHandler(
    lazyRowListState: LazyListState,
    previousIndex: Int,
    onScrolledOutOverThreshold: () -> Unit,
    onPlayableIndexConfirmed: (Int) -> Unit
) {
    // [인터럽션 감지 로직]: 사용자가 스크롤을 진행하여 현재 재생 중인 아이템이 화면에서 상당 부분 벗어났는지 추적합니다.
    if (previousIndex != INDEX_NONE) {
        // Keyed on previousIndex, so a new index restarts tracking. When it becomes INDEX_NONE,
        // this effect leaves composition and is cancelled.
        LaunchedEffect(previousIndex) {
            // Recomputed on every layout change of the row, and yields true when the tracked cell
            // has scrolled out past the threshold. distinctUntilChanged passes on only the first
            // value and each flip, so the collector runs once each time the cell crosses the 80%
            // line.
            snapshotFlow {
                val layoutInfo = lazyRowListState.layoutInfo
                // A tracked cell that is not in visibleItemsInfo counts as fully out.
                val item = layoutInfo.visibleItemsInfo.find { it.index == previousIndex }
                
                val viewportStartOffset = layoutInfo.viewportStartOffset
                val viewportEndOffset = layoutInfo.viewportEndOffset
                
                if (item == null) {
                    // 화면에 없는 아이템은 가시 비율 0으로 간주합니다.
                    true
                } else {
                    val itemStart = item.offset
                    val itemEnd = item.offset + item.size
                    
                    // Example: viewport 0 to 1000, item at offset 900 with size 300, so it ends at
                    // 1200. The visible part is 900 to 1000, which is 100 px, a ratio of 0.33,
                    // below 0.8, so the result is true. An item fully inside the viewport gives
                    // ratio 1 and false.
                    val visibleStart = maxOf(itemStart, viewportStartOffset)
                    val visibleEnd = minOf(itemEnd, viewportEndOffset)
                    // coerceAtLeast keeps the size at zero when the item lies completely before or
                    // after the viewport.
                    val visibleSize = (visibleEnd - visibleStart).coerceAtLeast(0)
                    
                    // A zero-size item divides 0 by 0, which gives NaN. NaN < 0.8f is false, so
                    // such an item counts as still visible.
                    val ratio = visibleSize.toFloat() / item.size
                    ratio < 0.8f
                }
            }
            .distinctUntilChanged()
            .collect(NormalInstantPlayTriggerCollector(onScrolledOutOverThreshold))
        }
    }
    
    // [재생 확정 로직]: 스크롤(Fling 포함)이 멈추었을 때 보이는 아이템 중 화면 중앙에 가장 가까운 것을 찾아 최종 재생을 확정합니다.
    val isScrolling = lazyRowListState.isScrollInProgress
    // isScrolling is read during composition, so this composable recomposes when scrolling starts
    // or stops, and the effect restarts with the new key; it also runs once on entry.
    LaunchedEffect(isScrolling) {
        // The live flag is checked again because a new scroll may have started between the key
        // change and the effect's run.
        if (!lazyRowListState.isScrollInProgress) {
            val layoutInfo = lazyRowListState.layoutInfo
            // Uses integer division. Example: viewport 0 to 1080 gives a center of 540. An item at
            // offset 16 with size 300 has center 166 and distance 374; an item at 324 with size
            // 300 has center 474 and distance 66, so the second one's index is confirmed.
            val viewportCenter =
                (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2
            // When distances are equal, minByOrNull keeps the first visible item.
            val closest = layoutInfo.visibleItemsInfo.minByOrNull { item ->
                // 아이템의 중앙점과 화면의 중앙점 사이의 거리를 계산
                val itemCenter = item.offset + item.size / 2
                kotlin.math.abs(itemCenter - viewportCenter)
            }
            // With no visible items nothing is confirmed. An unchanged index is still confirmed
            // again, so the same cell is reported as playable again.
            if (closest != null) {
                onPlayableIndexConfirmed(closest.index)
            }
        }
    }
}

/**
 * 현재 화면 표시 리스트 내에 특정 인덱스가 포함되어 있는지 확인합니다.
 */
private fun List<CurrentShownLazyColumnIndex>.isCurrentIndexShownInLazyColumn(index: Int): Boolean {
    // An empty list gives false; duplicate entries with the same index change nothing.
    return this.any { it.index == index }
}


/**
 * True when at least half of the item's height lies inside the viewport, with the viewport's start
 * moved up by externalTopComponentOffsetY. An item not in visibleItemsInfo gives false.
 */
internal fun LazyListState.isItemMoreThanHalfVisible(
    index: Int,
    externalTopComponentOffsetY: Int = 0
): Boolean {
    val layoutInfo = layoutInfo

    val itemCoverInfo = layoutInfo
        .visibleItemsInfo
        .find { it.index == index } ?: return false

    // 상단 외부 컴포넌트 높이만큼 확장한 가시 영역의 시작점
    val screenCenterOffsetY = layoutInfo.viewportStartOffset - externalTopComponentOffsetY
    val viewportEndOffset = layoutInfo.viewportEndOffset

    val itemTop = itemCoverInfo.offset
    val itemBottom = itemCoverInfo.offset + itemCoverInfo.size

    // Example: viewport starts at 0, item at offset -300 with size 400, so it ends at 100. With no
    // external offset the visible part is 0 to 100; 100 is below 200, so false. With
    // externalTopComponentOffsetY 200 the start becomes -200, the visible part is -200 to 100, and
    // 300 ≥ 200, so true.
    val visibleTop = maxOf(itemTop, screenCenterOffsetY)
    val visibleBottom = minOf(itemBottom, viewportEndOffset)

    val visibleHeight = (visibleBottom - visibleTop)
        .coerceAtLeast(0)

    // Exactly half counts, since the check uses >=.
    return visibleHeight >= itemCoverInfo.size * 0.5f
}

/**
 * Returns the index produced by ActivePlayableItemCollector for the column, or null. produceState
 * restarts its producer whenever any of its keys changes, including a new items list. The
 * snapshotFlow emits each changed layoutInfo, and the collector gets the producer scope so it can
 * write the result.
 */
@Composable
private fun rememberActivePlayableItemIndex(
    state: LazyListState,
    isMobile: Boolean,
    canAutoPlayOnWifi: Boolean,
    externalTopComponentOffsetY: Int,
    items: List<HomeCatalogModel>
): Int? {
    // 1. LazyListState와 관련된 모든 읽기 작업을 produceState 블록 안에서 수행
    val activeIndex by produceState<Int?>(initialValue = null, state, isMobile, canAutoPlayOnWifi, externalTopComponentOffsetY, items) {

        // 2. state.layoutInfo가 변경될 때만 collect 블록이 실행되도록 설정
        //    이 시점에는 스냅샷 리딩이 유효함
        snapshotFlow { state.layoutInfo }
            .collect(
                ActivePlayableItemCollector(
                    this,
                    items,
                    canAutoPlayOnWifi,
                    isMobile,
                    state,
                    externalTopComponentOffsetY
                )
            )
    }
    // Reading activeIndex here makes the caller recompose whenever the producer writes a new
    // value.
    return activeIndex
}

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
    // The same modifier is given both to BoxWithConstraints and to the content inside it.
    BoxWithConstraints(
        modifier = modifier
    ) {
        // Parameters are renamed on the way in. isLoading becomes isNeededToAddTopSpacer,
        // showHeader becomes isLoadingToPlayInstantVideoView, isPlaying becomes
        // isInstantVideoViewVisible, and isSelectable becomes isDeleteCellPopupVisible.
        // onCellLongClick becomes onMoveToPlayer, onSelectionChanged becomes onPlayableChanged,
        // onVisibilityChanged becomes onHandleDeletePopupVisibility, and onPageChanged becomes
        // onHandleCurrentCatalogOffsetWhenDeleted.
        CatalogCellRowViewContent(
            windowSizeClass = windowSizeClass,
            modifier = modifier,
            currentCatalogOffsetWhenDeleted = range,
            multiSectionCellType = type,
            lazyColumnListState = state,
            domainType = domainType,
            currentIndexInColumn = index,
            isNeededToCalculateWithScreenWidth = isEditMode,
            homeCatalogModel = model,
            multiBandModelResponse = response,
            isNeededToAddTopSpacer = isLoading,
            isInstantVideoViewVisible = isPlaying,
            instantVideoView = content,
            isLoadingToPlayInstantVideoView = showHeader,
            onHandleCurrentCatalogOffsetWhenDeleted = onPageChanged,
            isDeleteCellPopupVisible = isSelectable,
            onMoveToDetail = onCellClick,
            onMoveToPlayer = onCellLongClick,
            onClickToFavorite = onCellTextClick,
            onMoveToViewMore = onElementClick,
            onClickToDelete = onCellAction,
            onHandleDeletePopupVisibility = onVisibilityChanged,
            onPlayableChanged = onSelectionChanged,
        ).run { Content() }
    }
}

/**
 * List and layout indices start at 0, so -1 never matches a real item. The index states in this
 * file use it to mean nothing is selected, highlighted or playing.
 */
private const val INDEX_NONE = -1
private const val Y_POS_FOR_DELETE_CELL_POPUP = -38

private const val PADDING_FOR_CELL = 8

// Resets the delete popup: an index of INDEX_NONE means no item is selected.
fun initDeletePopupState(index: MutableIntState, visible: MutableState<Boolean>) {
    // Skips both writes when the popup is already hidden with no selection. A visible popup with
    // index INDEX_NONE, or a hidden one that still holds an index, is still reset.
    if (deletePopupIndex(index) == INDEX_NONE && !isDeletePopupVisible(visible)) {
        return
    }
    // The index is always cleared before visibility is turned off, so after this call the state is
    // INDEX_NONE and false whichever one was set.
    setDeletePopupIndex(index, INDEX_NONE)
    setDeletePopupVisible(visible, false)
}

private fun emptyAction0() {
}

private fun emptyAction4() {
}

private fun emptyAction6() {
}

private fun emptyAction8() {
}

private fun emptyAction10() {
}

private fun emptyAction18() {
}

private fun emptyAction20(i: Int) {
}

private fun emptyAction12() {
}

private fun emptyAction14() {
}

private fun emptyAction16() {
}

/**
 * Reading .value inside a composable or a snapshotFlow block registers the read, so these getters
 * keep that tracking for their callers.
 */
fun homeCatalogList(homeCatalogList: State<List<HomeCatalogModel>>): List<HomeCatalogModel> {
    return homeCatalogList.value
}

fun noticeList(noticeList: State<NoticeListModel>): NoticeListModel {
    return noticeList.value
}

fun multiBandResults(multiBandResults: State<HashMap<String, DataResponse<MultiBandModel>>>): HashMap<String, DataResponse<MultiBandModel>> {
    return multiBandResults.value
}

/**
 * Same read tracking as the getters above, for a Boolean state.
 */
private fun isVisible(visible: State<Boolean>): Boolean {
    return visible.value
}

private fun emptyStringAction(str: String) {
}

/**
 * Paired with setDeletePopupVisible; initDeletePopupState uses both.
 */
fun isDeletePopupVisible(visible: MutableState<Boolean>): Boolean {
    return visible.value
}

/**
 * When the state was made by mutableStateOf with its default policy, writing an equal value is not
 * a change and does not recompose readers.
 */
fun setDeletePopupVisible(visible: MutableState<Boolean>, value: Boolean) {
    visible.value = value
}

/**
 * INDEX_NONE means no item is selected, as set by initDeletePopupState.
 */
fun deletePopupIndex(index: MutableIntState): Int {
    return index.intValue
}

/**
 * Callers use INDEX_NONE to clear the selection. Any other value is stored as given, with no
 * range check.
 */
fun setDeletePopupIndex(index: MutableIntState, value: Int) {
    index.intValue = value
}

fun intPair(pair: MutableState<Pair<Int, Int>>): Pair<Int, Int> {
    return pair.value
}

/**
 * A new Pair with the same two ints equals the old one, so under the default policy the write
 * changes nothing.
 */
fun setIntPair(pair: MutableState<Pair<Int, Int>>, value: Pair<Int, Int>) {
    pair.value = value
}

/**
 * Builds a new agent on every call, unlike the agent in CatalogColumnView, which rememberSaveable
 * restores across recreation.
 */
private fun createAdAgent(context: Context): AdAgent {
    return AdAgent(context)
}

fun instantVideoViewState(state: State<InstantVideoViewState>): InstantVideoViewState {
    return state.value
}

private fun stringList(list: State<List<String>>): List<String> {
    return list.value
}

fun intValue(value: MutableState<Int>): Int {
    return value.value
}

fun setIntValue(value: MutableState<Int>, newValue: Int) {
    value.value = newValue
}

/**
 * List equality compares elements, so under the default policy setting a new list with equal cells
 * counts as no change.
 */
fun setCellModelList(list: MutableState<List<CellModel>>, value: List<CellModel>) {
    list.value = value
}

fun setCellTopList(cellTop: MutableState<CellTopModel?>, value: CellTopModel?) {
    cellTop.value = value
}

fun setMultiBandModel(model: MutableState<MultiBandModel?>, value: MultiBandModel?) {
    model.value = value
}

fun setBandModel(model: MutableState<BandModel?>, value: BandModel?) {
    model.value = value
}

/**
 * Same effect as initDeletePopupState, including its early return when nothing is set.
 */
private fun dismissDeletePopup(index: MutableIntState, visible: MutableState<Boolean>) {
    initDeletePopupState(index, visible)
}

// Default callbacks of CatalogRowItem.
private fun noOpAction() = Unit

private fun noOpBandClick(isSelected: Boolean, cellModel: CellModel?) = Unit

private fun noOpCellClick(isSelected: Boolean, index: Int) = Unit

private fun noOpCellLongClick(index: Int, rowIndex: Int) = Unit

private fun noOpEventAction(eventModel: EventModel) = Unit

private fun noOpElementEvent(elementModel: ElementModel) = Unit

private fun noOpEvent(eventModel: EventModel) = Unit

private fun noOpMessage(messageRes: Int) = Unit

// Starts the execute job while the effect is active and cancels it on dispose.
private fun DisposableEffectScope.launchExecuteEffect(
    scope: CoroutineScope,
    executeDataModel: ExecuteDataModel,
    viewModel: CatalogViewModel,
    catalog: HomeCatalogModel,
    executeModel: ExecuteModel
): DisposableEffectResult {
    // The job is kept in a variable so the dispose callback can cancel it.
    val job = scope.launch {
        fetchCatalogListForExecuteData(executeDataModel, viewModel, catalog, executeModel)
    }
    // DisposableEffect disposes the old effect before running the next one. On a key change the
    // running fetch is therefore cancelled before a new one launches, and leaving composition
    // cancels it too.
    return onDispose { job.cancel() }
}

/**
 * A throttled tap does nothing. Otherwise the steps run in a fixed order: reset through
 * beforeClick, then the click log, then the event callback.
 */
private fun onBandCellClick(
    viewModel: CatalogViewModel,
    beforeClick: () -> Unit,
    onEvent: (EventModel) -> Unit,
    cellModel: CellModel,
    eventModel: EventModel
) {
    if (viewModel.isAbleToClickBandInThrottleTimeMillis()) {
        beforeClick()
        viewModel.sendOnClickUIEventLog(cellModel)
        onEvent(eventModel)
    }
}

/**
 * Unlike onBandCellClick, the event comes from the cell's onNavigation.
 */
private fun onMultiBandCellClick(
    viewModel: CatalogViewModel,
    beforeClick: () -> Unit,
    onEvent: (EventModel) -> Unit,
    cellModel: CellModel
) {
    if (viewModel.isAbleToClickBandInThrottleTimeMillis()) {
        beforeClick()
        // When onNavigation is null, beforeClick has already run, but nothing is logged or
        // forwarded.
        val onNavigation = cellModel.getOnNavigation()
        if (onNavigation != null) {
            viewModel.sendOnClickUIEventLog(cellModel)
            onEvent(onNavigation)
        }
    }
}

/**
 * No throttle here. beforeClick always runs, and the callback runs only when the catalog has a
 * "viewmore" element.
 */
private fun onMultiBandViewMore(
    beforeClick: () -> Unit,
    catalog: HomeCatalogModel,
    onElementEvent: (ElementModel) -> Unit
) {
    beforeClick()
    val elementModel = catalog.getElementModel("viewmore")
    if (elementModel != null) {
        onElementEvent(elementModel)
    }
}

private fun noOpCellEvent(cellModel: CellModel) = Unit

private fun noOpClick() = Unit

/**
 * Runs unconditionally, with no throttle and no log.
 */
private fun onElementClick(
    beforeClick: () -> Unit,
    onElementEvent: (ElementModel) -> Unit,
    elementModel: ElementModel
) {
    beforeClick()
    onElementEvent(elementModel)
}

/**
 * Same gate and order as onBandCellClick, with the event supplied by the caller.
 */
private fun onNavigationClick(
    viewModel: CatalogViewModel,
    beforeClick: () -> Unit,
    onEvent: (EventModel) -> Unit,
    cellModel: CellModel,
    onNavigationUrl: EventModel
) {
    if (viewModel.isAbleToClickBandInThrottleTimeMillis()) {
        beforeClick()
        viewModel.sendOnClickUIEventLog(cellModel)
        onEvent(onNavigationUrl)
    }
}

/**
 * Same steps as onBandCellClick: throttle check, reset, log, then the event.
 */
private fun onCellEventClick(
    viewModel: CatalogViewModel,
    beforeClick: () -> Unit,
    onEvent: (EventModel) -> Unit,
    cellModel: CellModel,
    eventModel: EventModel
) {
    if (viewModel.isAbleToClickBandInThrottleTimeMillis()) {
        beforeClick()
        viewModel.sendOnClickUIEventLog(cellModel)
        onEvent(eventModel)
    }
}

// Toggles the favorite state of a cell and shows the matching message.
private fun onFavoriteClick(
    beforeClick: () -> Unit,
    isFavoriteDisabled: Boolean,
    showMessage: (Int) -> Unit,
    viewModel: CatalogViewModel,
    cellModel: CellModel,
    homeCatalogModelFetchUrl: String
) {
    // The popup reset runs even when favorites are disabled or the cell lacks the data checked
    // below.
    beforeClick()
    // In CatalogRowItem this flag is isEditMode, which CatalogColumnView fills from
    // isQuaraniaOnOrGo. When it is true, only the disabled message is shown.
    if (isFavoriteDisabled) {
        showMessage(R.string.message_wavveon_favorite_disabled)
        return
    }
    // A cell without a content id returns silently, with no message.
    val contentId = cellModel.contentId ?: return
    val type = ContentType.findByType(cellModel.contentType ?: "")
    val isZzim = cellModel.isZzim
    // A cell not yet favorited uses its on-event and a favorited one uses its off-event. A missing
    // event ends here with no message.
    val eventModel = (if (!isZzim) cellModel.getOnZzim() else cellModel.getOffZzim()) ?: return
    // The new status sent is the opposite of the isZzim value read above.
    viewModel.editCellFavoriteStatus(eventModel, !isZzim, contentId, homeCatalogModelFetchUrl)
    // Both branches pick the same resources, based on cellModel.isZzim as read at this line.
    // Example: a cell with isZzim false sends its on-event with true, and if isZzim still reads
    // false here, favorite_on is shown.
    val messageRes = when (type) {
        ContentType.MOVIE -> if (cellModel.isZzim) {
            R.string.message_contents_favorite_off
        } else {
            R.string.message_contents_favorite_on
        }
        else -> if (cellModel.isZzim) {
            R.string.message_contents_favorite_off
        } else {
            R.string.message_contents_favorite_on
        }
    }
    // One message per completed toggle request.
    showMessage(messageRes)
}

/**
 * Unlike onFavoriteClick, there is no throttle and no check: beforeClick runs, then the delete
 * request is sent with the given catalogId.
 */
private fun onDeleteClick(
    beforeClick: () -> Unit,
    viewModel: CatalogViewModel,
    catalogId: String,
    cellModel: CellModel,
    eventModelToDelete: EventModel
) {
    beforeClick()
    viewModel.deleteCellInCatalog(catalogId, cellModel, eventModelToDelete)
}

/**
 * Passes both arguments through unchanged, so a null cell is forwarded as null.
 */
private fun forwardBandClick(
    onBandClick: (Boolean, CellModel?) -> Unit,
    isSelected: Boolean,
    cellModel: CellModel?
) {
    onBandClick(isSelected, cellModel)
}

/**
 * Passes the selection flag and index through unchanged.
 */
private fun forwardCellClick(
    onCellClick: (Boolean, Int) -> Unit,
    isSelected: Boolean,
    index: Int
) {
    onCellClick(isSelected, index)
}

/**
 * Passes both indices through unchanged, in the same order.
 */
private fun forwardCellLongClick(
    onCellLongClick: (Int, Int) -> Unit,
    index: Int,
    rowIndex: Int
) {
    onCellLongClick(index, rowIndex)
}
