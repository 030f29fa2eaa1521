package com.quarania.catalog.view.mobile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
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
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarania.catalog.CatalogViewModel
import com.quarania.catalog.ViewModelFactoryInCatalogFeature
import com.quarania.catalog.getCatalogHorizontalPaddingDp
import com.quarania.catalog.getCatalogItemMarginDp
import com.quarania.catalog.getElementModel
import com.quarania.catalog.getExecuteModelInActionModel
import com.quarania.catalog.getUiTypeToMultiSectionCellType
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.fixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.cell.BandCellButton
import com.quarania.wvuicomponent.view.common.cell.banner.getSingleBannerBandHeight
import com.quarania.wvuicomponent.view.common.cell.highlight.HighlightTypedBandCellButton
import com.quarania.wvuicomponent.view.common.multiband.BigBannerViewByHorizontalPager
import com.quarania.wvuicomponent.view.common.multiband.BigBannerViewByHorizontalPagerByDummyData
import com.quarania.wvuicomponent.view.common.multiband.getInitialPageInInfiniteHorizontalPager
import kotlinx.coroutines.launch

/**
 * This draws one catalog row from its "container" element. If there is no container, no
 * display/fetch action data, or no URL, the row renders nothing.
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
    // The ViewModel is scoped to the given owner, so rows sharing that owner share one
    // CatalogViewModel. The factory, and with it savedStateHandle, is used only when the instance
    // is first created.
    val catalogViewModel: CatalogViewModel = viewModel(
        modelClass = CatalogViewModel::class.java,
        viewModelStoreOwner = viewModelStoreOwner,
        factory = ViewModelFactoryInCatalogFeature(savedStateHandle)
    )
    // This map is keyed by fetch URL. Each row reads only its own entry.
    val multiBandModelDataResponseMap by
        catalogViewModel.multiBandModelDataResponseMapStateFlow.collectAsStateWithLifecycle()
    val currentDomainType = catalogViewModel.currentDomainType

    val containerModel = homeCatalogModel.getElementModel("container")
    containerModel?.let { containerModel ->
        val fetchAction = containerModel
            .getExecuteModelInActionModel("display", "fetch")
        val fetchData = fetchAction?.data
        fetchData?.let { fetchData ->
            val fetchUrl = remember { fetchData.url }
            if (fetchUrl != null) {
                // This is a local copy of this URL's entry so the row reads one value per
                // composition. It starts from the map at first composition and afterwards changes
                // only through the effect below.
                var multiBandModelDataResponse by remember {
                    mutableStateOf(multiBandModelDataResponseMap[fetchUrl])
                }
                // This is keyed on the map's hash code, so an equal map never triggers a refresh.
                // The copy is updated after composition, so one frame may still show the older
                // entry.
                LaunchedEffect(multiBandModelDataResponseMap.hashCode()) {
                    multiBandModelDataResponse = multiBandModelDataResponseMap[fetchUrl]
                }

                val coroutineScope = rememberCoroutineScope()
                // Keyed on the response value, so the request is sent on first composition and
                // again each time the held response for this URL changes, including the change
                // from null to a result. The coroutine runs in the composition scope, so leaving
                // composition cancels it, and the empty onDispose has nothing extra to undo.
                DisposableEffect(multiBandModelDataResponse) {
                    coroutineScope.launch {
                        catalogViewModel.requestMultiBandModel(fetchData, homeCatalogModel, fetchAction)
                    }
                    onDispose { }
                }

                // Remembered without a key, so the layout branch is fixed at first composition. An
                // unknown or absent uiType falls to NOT_DEFINED and takes the generic else branch.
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

                    when (multiSectionCellType) {
                        MultiSectionCellType.SINGLE_BANNER_BAND,
                        MultiSectionCellType.SINGLE_BANNER_BAND_EXPANDED,
                        -> {
                            val catalogItemMarginDp = windowSizeClass.getCatalogItemMarginDp()
                            val fixedThumbnailImageSize =
                                fixedThumbnailImageSizeInMobile(multiSectionCellType, windowSizeClass)
                            multiBandModelDataResponse
                                ?.let { response ->
                                    var bandModel by remember {
                                        mutableStateOf<BandModel?>(
                                            if (response is DataResponse.Success) response.data.bandModel else null
                                        )
                                    }
                                    var bandBgColor by remember {
                                        mutableStateOf(
                                            if (response is DataResponse.Success) response.data.note else ""
                                        )
                                    }
                                    // Keyed on the response's hash code. On failure, the band
                                    // becomes null and the background note becomes "", so the
                                    // banner disappears, unlike the null case.
                                    LaunchedEffect(response.hashCode()) {
                                        bandModel =
                                            if (response is DataResponse.Success) response.data.bandModel else null
                                        bandBgColor =
                                            if (response is DataResponse.Success) response.data.note else ""
                                    }
                                    // The first cell is replaced only when the new band has one.
                                    // If the list becomes null or empty, the cell already shown
                                    // stays.
                                    bandModel?.let { band ->
                                        // Only the first cell of the band is shown
                                        var cellModel by remember {
                                            mutableStateOf(band.cellList?.firstOrNull())
                                        }
                                        LaunchedEffect(band.hashCode()) {
                                            band.cellList?.firstOrNull()?.let { cellModel = it }
                                        }
                                        // If a response exists but is not a Success, or the band
                                        // has no cells, nothing is drawn here, not even the
                                        // spacer. The grey placeholder appears only while the
                                        // response is still null.
                                        cellModel?.let { model ->
                                            if (currentIndexInCatalog != 0) {
                                                // Only rows after the first get the top margin, so
                                                // index 0 sits flush and index 3 gets
                                                // getCatalogItemMarginDp above it.
                                                Spacer(Modifier.height(catalogItemMarginDp))
                                            }
                                            BandCellButton(
                                                modifier = catalogRowModifier,
                                                windowSizeClass = windowSizeClass,
                                                multiSectionCellType = multiSectionCellType,
                                                currentDomainType = currentDomainType,
                                                fixedThumbnailImageSize = fixedThumbnailImageSize,
                                                imageConvertOption = ImageConvertOption.RESIZE,
                                                bandBgColor = bandBgColor,
                                                cellModel = model,
                                                actionInteractor = object : ActionInteractor {
                                                    override fun action(actionType: ActionType) {
                                                        when (actionType) {
                                                            ActionType.OnClick -> {
                                                                // Clicks inside the throttle window are dropped
                                                                // entirely, including the popup reset. Navigation
                                                                // and the click log happen only when the cell has an
                                                                // onNavigation event.
                                                                if (catalogViewModel.isAbleToClickBandInThrottleTimeMillis()) {
                                                                    onInitDeletePopupState()
                                                                    model.onNavigation?.let { onNavigation ->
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
                                    // This is a placeholder of the same height and colour band as
                                    // the real banner, so the column does not jump when data
                                    // arrives.
                                    if (currentIndexInCatalog != 0) {
                                        Spacer(Modifier.height(catalogItemMarginDp))
                                    }
                                    Box(
                                        Modifier
                                            .fillMaxWidth()
                                            .height(getSingleBannerBandHeight(multiSectionCellType))
                                            .background(WDSColors.Gray_700)
                                    )
                                }
                        }

                        MultiSectionCellType.MULTI_BANNER_BAND,
                        MultiSectionCellType.BIG_BANNER_BAND,
                        -> {
                            val catalogItemMarginDp = windowSizeClass.getCatalogItemMarginDp()
                            // The value is copied to a local val so the null check and the Success
                            // checks below can smart-cast it.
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
                                    // An empty cell list draws nothing, so the pager is never
                                    // built with zero pages.
                                    if (cellModelList.isNotEmpty()) {
                                        if (currentIndexInCatalog != 0) {
                                            Spacer(Modifier.height(catalogItemMarginDp))
                                        }
                                        // Remembered without a key, so the start page comes from
                                        // the list size at first composition. A later change in
                                        // size keeps that start page.
                                        val initialPage = remember {
                                            getInitialPageInInfiniteHorizontalPager(cellModelList.size)
                                        }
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
                                                // The popup is reset before logging and navigation,
                                                // and only when the throttle lets the click through.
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
                                // This placeholder pager is shown until the first response for
                                // this URL is held.
                                BigBannerViewByHorizontalPagerByDummyData(
                                    catalogRowModifier,
                                    windowSizeClass
                                )
                            }
                        }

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
                                        // The refresh effect sits inside this check, so it runs
                                        // only while the held top model is non-null and the held
                                        // list is non-empty. When the check fails, the row draws
                                        // nothing, not even its spacer.
                                        if (cellTopModel != null && cellList.isNotEmpty()) {
                                            LaunchedEffect(model.hashCode()) {
                                                cellTopModel = model.cellTopList
                                                cellList = model.bandModel?.cellList ?: emptyList()
                                            }
                                            val viewMoreAction = homeCatalogModel
                                                .getExecuteModelInActionModel("viewmore", "click", "landing")
                                            if (currentIndexInCatalog != 0) {
                                                Spacer(Modifier.height(catalogItemMarginDp))
                                            }
                                            // Remembered without a key, so whether "view more" is
                                            // shown is decided at first composition.
                                            val hasViewMore = remember { viewMoreAction != null }
                                            val highlightModifier = Modifier
                                                .padding(horizontal = catalogHorizontalPaddingDp)
                                                .fillMaxWidth()
                                            // The freshest cell list is merged into the top model,
                                            // so the highlight cell always receives both together.
                                            cellTopModel?.copy(cellList = cellList)?.let { cellTop ->
                                                HighlightTypedBandCellButton(
                                                    highlightModifier,
                                                    multiSectionCellType,
                                                    windowSizeClass,
                                                    cellTopModel = cellTop,
                                                    currentDomainType = currentDomainType,
                                                    isDummy = false,
                                                    isShowViewMore = hasViewMore,
                                                    onClickCell = { cellModel ->
                                                        if (catalogViewModel.isAbleToClickBandInThrottleTimeMillis()) {
                                                            onInitDeletePopupState()
                                                            cellModel.onNavigation?.let { onNavigation ->
                                                                catalogViewModel.sendOnClickUIEventLog(cellModel)
                                                                onMoveToDetail(onNavigation)
                                                            }
                                                        }
                                                    },
                                                    onClickViewMore = {
                                                        onInitDeletePopupState()
                                                        homeCatalogModel.getElementModel("viewmore")?.let {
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
                                    // This dummy highlight is shown while the response is still
                                    // null. Its clicks do nothing.
                                    HighlightTypedBandCellButton(
                                        catalogRowModifier,
                                        multiSectionCellType,
                                        windowSizeClass,
                                        cellTopModel = CellTopModel(),
                                        currentDomainType = currentDomainType,
                                        isDummy = true,
                                        isShowViewMore = true,
                                        onClickCell = {},
                                        onClickViewMore = {}
                                    )
                                }
                        }

                        else -> {
                            // Only the row whose index matches currentColumnIndexToDeleteCell may
                            // show the delete popup. This is recomputed when that index changes,
                            // but not when this row's own index changes.
                            var isIndexToDeleteCell by remember {
                                mutableStateOf(currentColumnIndexToDeleteCell == currentIndexInCatalog)
                            }
                            LaunchedEffect(currentColumnIndexToDeleteCell) {
                                isIndexToDeleteCell = currentColumnIndexToDeleteCell == currentIndexInCatalog
                            }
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
                                    onClickMoreImage(elementModel)
                                },
                                { cellModel, eventModel ->
                                    if (catalogViewModel.isAbleToClickBandInThrottleTimeMillis()) {
                                        // This follows the same throttle-then-navigate order as
                                        // the banner branches.
                                        onInitDeletePopupState()
                                        catalogViewModel.sendOnClickUIEventLog(cellModel)
                                        onMoveToDetail(eventModel)
                                    }
                                },
                                { cellModel, eventModel ->
                                    if (catalogViewModel.isAbleToClickBandInThrottleTimeMillis()) {
                                        // This is throttled like a cell click but routed to
                                        // onClickBandImage instead of onMoveToDetail.
                                        onInitDeletePopupState()
                                        catalogViewModel.sendOnClickUIEventLog(cellModel)
                                        onClickBandImage(eventModel)
                                    }
                                },
                                { cellModel, cellId ->
                                    onInitDeletePopupState()
                                    // The popup state is reset on every tap, but a delete index is
                                    // reported only in edit mode.
                                    if (isEditMode) {
                                        onClickInfinityDeleteButton(
                                            catalogViewModel.getCellIndexToDelete(cellModel, cellId)
                                        )
                                    }
                                },
                                { cellModel, eventModel ->
                                    onInitDeletePopupState()
                                    // The URL tells the ViewModel which cached band response the
                                    // cell belongs to. This path is not throttled.
                                    catalogViewModel.deleteCell(fetchUrl, cellModel, eventModel)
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
