/*
 * Renders a vertically scrolling catalog in which each entry is a horizontally scrolling band of
 * cells. IVICatalogColumnView gets the CatalogViewModel from the given store owner. It collects
 * the catalog model list and a map of band responses keyed by container fetch URL, then hands each
 * catalog model its matching response through IVICatalogCellRowView. That row splits its width
 * into item widths and shows either a six-item skeleton or the real cells, each under a title row
 * from IVITitleViewMoreViewInCatalog. View-more taps go through doViewMore, which builds the
 * callback arguments from the catalog model, while cell taps pass only the event model upward.
 */
package com.quarania.catalog.view.ivi

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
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
import com.quarania.catalog.getContainerDisplayFetchUrl
import com.quarania.catalog.getContainerUiTypeToMultiSectionCellType
import com.quarania.catalog.getElementModel
import com.quarania.catalog.getPreExecuteCheckAdultInViewMoreClick
import com.quarania.catalog.getPreExecuteToastTextInViewMoreClick
import com.quarania.catalog.getTitlePropertyText
import com.quarania.catalog.getViewMoreClickLandingUrl
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.fixedBandColumnSizeInAutomotive
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.getStyleText

import java.util.concurrent.atomic.AtomicLong

/**
 * Number of placeholder cells the skeleton row draws while a band has no cells to show.
 */
private const val DUMMY_MULTI_BAND_LIST_ITEM_VIEW_SKELETON_BAND_SIZE: Int = 6

/**
 * Shows one catalog band: a title row plus a horizontal list of cells, each sized so the
 * automotive column count fits the available width. Any response other than a Success with a
 * non-empty cell list falls back to the skeleton, whether the response is null, still loading or
 * an error.
 */
@Composable
fun IVICatalogCellRowView(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    fontFamily: FontFamily?,
    homeCatalogModel: HomeCatalogModel,
    response: DataResponse<MultiBandModel>? = null,
    multiSectionCellType: MultiSectionCellType,
    domainType: DomainType,
    onViewMore: (String, MultiSectionCellType, String, String, Boolean) -> Unit,
    onMoveDetail: (CellModel, EventModel) -> Unit,
    onMovePlayer: (CellModel, EventModel) -> Unit,
) {

    BoxWithConstraints(modifier = modifier) {
        // Remembered outside the if/else, so the same scroll state carries over when the row
        // switches from skeleton to real cells.
        val lazyRowListState = rememberLazyListState()
        // The row's width in dp, less the 24dp gaps, split over the type's automotive column
        // count. A type with no automotive count takes the whole row.
        val columnSize = multiSectionCellType.fixedBandColumnSizeInAutomotive(windowSizeClass).coerceAtLeast(1)
        // Example: a 1000dp row with 4 columns gives (1000 - 3 * 24) / 4 = 232dp per cell. The 24
        // matches the spacedBy gap of both LazyRows, and coerceAtLeast(1) above keeps the divisor
        // non-zero.
        val itemWidth = (maxWidth.value - (columnSize - 1) * 24f) / columnSize
        // The safe cast yields null for any non-Success response, and a null at any later step of
        // the chain also yields null.
        val cellList = (response as? DataResponse.Success)?.data?.bandModel?.cellList

        // Skeleton row until the band data has been loaded
        if (cellList.isNullOrEmpty()) {
            IVICatalogCellRowViewByDummyData(
                windowSizeClass = windowSizeClass,
                lazyListState = lazyRowListState,
                itemWidth = itemWidth,
                homeCatalogModel = homeCatalogModel,
                multiSectionCellType = multiSectionCellType,
                domainType = domainType,
                fontFamily = fontFamily,
            )
        } else {
            // showViewMore is always true here, so whether the icon appears depends only on the
            // catalog model having a "viewmore" element. Cell callbacks pass through unchanged,
            // while the view-more tap is routed through doViewMore.
            IVICatalogCellRowViewByCellListData(
                windowSizeClass = windowSizeClass,
                lazyListState = lazyRowListState,
                itemWidth = itemWidth,
                showViewMore = true,
                homeCatalogModel = homeCatalogModel,
                multiSectionCellType = multiSectionCellType,
                domainType = domainType,
                cellList = cellList,
                fontFamily = fontFamily,
                onViewMore = {
                    doViewMore(homeCatalogModel, multiSectionCellType, onViewMore)
                },
                onMoveDetail = onMoveDetail,
                onMovePlayer = onMovePlayer,
            )
        }
    }

}

/**
 * Turns a view-more tap into the five callback arguments, in this order: title text, cell type,
 * landing URL, pre-execute toast text and pre-execute adult-check flag. Nothing is sent if the
 * title or the chosen URL is empty.
 */
internal fun doViewMore(
    homeCatalogModel: HomeCatalogModel,
    multiSectionCellType: MultiSectionCellType,
    onViewMore: (String, MultiSectionCellType, String, String, Boolean) -> Unit
) {
    val viewMoreClickLandingUrl = homeCatalogModel.getViewMoreClickLandingUrl()
    val preExecuteToastTextInViewMoreClick =
        homeCatalogModel.getPreExecuteToastTextInViewMoreClick()
    val preExecuteCheckAdultInViewMoreClick =
        homeCatalogModel.getPreExecuteCheckAdultInViewMoreClick()

    val titlePropertyText = homeCatalogModel.getTitlePropertyText()
    // MY_VIEW_BAND bands open the same URL the band's cells were fetched from, and every other
    // type uses the configured view-more landing URL.
    val finalViewMoreClickLandingUrl =
        if (multiSectionCellType == MultiSectionCellType.MY_VIEW_BAND) {
            homeCatalogModel.getContainerDisplayFetchUrl()
        } else {
            viewMoreClickLandingUrl
        }

    // Both checks return silently, so the caller gets no signal that a tap was dropped.
    if (titlePropertyText.isEmpty()) {
        return
    }

    if (finalViewMoreClickLandingUrl.isEmpty()) {
        return
    }


    onViewMore(
        titlePropertyText,
        multiSectionCellType,
        finalViewMoreClickLandingUrl,
        preExecuteToastTextInViewMoreClick,
        preExecuteCheckAdultInViewMoreClick
    )
}

/**
 * Draws the title row and the real cells. The title row appears only when the model has a "title"
 * element. The modifier applies only to the LazyRow, not to the 76dp title row above it.
 */
@Composable
internal fun IVICatalogCellRowViewByCellListData(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    lazyListState: LazyListState,
    itemWidth: Float,
    showViewMore: Boolean,
    homeCatalogModel: HomeCatalogModel,
    multiSectionCellType: MultiSectionCellType,
    domainType: DomainType,
    cellList: List<CellModel>,
    fontFamily: FontFamily?,
    onViewMore: () -> Unit,
    onMoveDetail: (CellModel, EventModel) -> Unit,
    onMovePlayer: (CellModel, EventModel) -> Unit,
) {
    val titleElement = homeCatalogModel.getElementModel("title")
    val viewMoreElement = homeCatalogModel.getElementModel("viewmore")

    if (titleElement != null) {
        IVITitleViewMoreViewInCatalog(
            modifier = Modifier
                .fillMaxWidth()
                .height(76.dp),
            showViewMore = showViewMore,
            titleElement = titleElement,
            viewMoreElement = viewMoreElement,
            fontFamily = fontFamily,
            onViewMore = {
                if (viewMoreElement != null) {
                    // Forwarded only when a "viewmore" element exists, and the icon itself is
                    // drawn only in that case too.
                    onViewMore()
                }
            }
        )
    }

    LazyRow(
        modifier = modifier,
        state = lazyListState,
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        userScrollEnabled = true
    ) {
        // One item per cell, identified by index. IVICatalogCellListItem receives the whole list
        // and returns item content, which is then invoked with this item scope and the index.
        items(cellList.size) { index ->
            IVICatalogCellListItem(
                cellModelList = cellList,
                calculatedBandWidth = itemWidth,
                multiSectionCellType = multiSectionCellType,
                fontFamily = fontFamily,
                windowSizeClass = windowSizeClass,
                domainType = domainType,
                onMoveDetail = onMoveDetail,
                onMovePlayer = onMovePlayer,
            ).invoke(this, index)
        }
    }
}

/**
 * Placeholder band with the same title row but no view-more icon, because no viewMoreElement is
 * passed and the default is null. It shows a fixed count of skeleton cells at the same width as
 * real cells, so the layout does not jump when data arrives.
 */
@Composable
internal fun IVICatalogCellRowViewByDummyData(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    lazyListState: LazyListState,
    itemWidth: Float,
    homeCatalogModel: HomeCatalogModel,
    multiSectionCellType: MultiSectionCellType,
    domainType: DomainType,
    fontFamily: FontFamily?,
) {
    val titleElement = homeCatalogModel.getElementModel("title")

    if (titleElement != null) {
        IVITitleViewMoreViewInCatalog(
            modifier = Modifier
                .fillMaxWidth()
                .height(76.dp),
            titleElement = titleElement,
            fontFamily = fontFamily,
        )
    }

    // Scrolling is turned off, so the user cannot move this row while it is only a placeholder.
    LazyRow(
        modifier = modifier,
        state = lazyListState,
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        userScrollEnabled = false
    ) {
        items(DUMMY_MULTI_BAND_LIST_ITEM_VIEW_SKELETON_BAND_SIZE) {
            IVICatalogDummyCellRowItem(
                calculatedBandWidth = itemWidth,
                fontFamily = fontFamily,
                windowSizeClass = windowSizeClass,
                multiSectionCellType = multiSectionCellType,
                domainType = domainType,
            ).invoke(this, it)
        }
    }
}

/**
 * Top-level catalog list. The view model is looked up in the given store owner, so every
 * composable using the same owner gets the same instance. The factory is rebuilt on each
 * recomposition, but the ViewModel library uses it only when no instance exists yet.
 */
@Composable
fun IVICatalogColumnView(
    modifier: Modifier = Modifier,
    viewModelStoreOwner: ViewModelStoreOwner,
    savedStateHandle: SavedStateHandle,
    windowSizeClass: WDSWindowSizeClass,
    lazyColumnListState: LazyListState,
    fontFamily: FontFamily?,
    onViewMore: (String, MultiSectionCellType, String, String, Boolean) -> Unit,
    onMoveDetail: (EventModel) -> Unit,
    onMovePlayer: (EventModel) -> Unit,
) {
    val factory = ViewModelFactoryInCatalogFeature(savedStateHandle)
    val catalogViewModel: CatalogViewModel = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = factory
    )

    // Both flows are collected with lifecycle awareness, so collection pauses below STARTED and
    // the last collected values stay in place.
    val homeCatalogModelList by catalogViewModel.homeCatalogModelListStateFlow.collectAsStateWithLifecycle()
    val multiBandModelDataResponseMap by catalogViewModel.multiBandModelDataResponseMapStateFlow.collectAsStateWithLifecycle()

    val lastClickTime = remember { AtomicLong(0L) }
    // Read once and kept for the life of this composition, so later changes to the domain type
    // are not reflected here.
    val domainType = remember { catalogViewModel.getCurrentDomainType() }

    LazyColumn(
        modifier = modifier,
        state = lazyColumnListState
    ) {
        // No item key is given, so each row's identity and remembered state follow its index, not
        // its fetch URL.
        items(homeCatalogModelList.size) { index ->
            val homeCatalogModel = homeCatalogModelList[index]

            // A missing map entry gives a null response, so a band with nothing fetched yet shows
            // its skeleton. The cell model argument is dropped, and only the event model reaches
            // this screen's callbacks.
            IVICatalogCellRowView(
                windowSizeClass = windowSizeClass,
                fontFamily = fontFamily,
                homeCatalogModel = homeCatalogModel,
                response = multiBandModelDataResponseMap[homeCatalogModel.getContainerDisplayFetchUrl()],
                multiSectionCellType = homeCatalogModel.getContainerUiTypeToMultiSectionCellType(),
                domainType = domainType,
                onViewMore = onViewMore,
                onMoveDetail = { _, eventModel ->
                    lastClickTime.set(System.currentTimeMillis())
                    onMoveDetail(eventModel)
                },
                onMovePlayer = { _, eventModel ->
                    lastClickTime.set(System.currentTimeMillis())
                    onMovePlayer(eventModel)
                },
            )
        }
    }
}

/**
 * Title bar shared by real and skeleton rows. With SpaceBetween and the title taking weight 1f,
 * the title fills the space the icon leaves and ellipsizes to one line, which keeps the icon at
 * the end.
 */
@Composable
private fun IVITitleViewMoreViewInCatalog(
    modifier: Modifier = Modifier,
    showViewMore: Boolean = true,
    titleElement: ElementModel? = null,
    viewMoreElement: ElementModel? = null,
    fontFamily: FontFamily? = null,
    onViewMore: () -> Unit = {},
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // No text is drawn when the element, its property or its text is null, but the Row keeps
        // the height set by the caller's modifier.
        titleElement?.property?.text?.let {

                Text(
                    text = it.getStyleText(),
                    style = TextStyle(
                        fontSize = 32.sp,
                        fontFamily = fontFamily,
                        fontWeight = FontWeight(500),
                        color = Color.White,
                        lineHeight = 48.sp
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(weight = 1f),
                )


        }

        // The icon needs both a view-more element and showViewMore, and it has an empty content
        // description.
        viewMoreElement?.let {
            if (showViewMore) {

                Image(
                    painter = painterResource(id = R.drawable.ico_right),
                    contentDescription = "",
                    modifier = Modifier.clickableWithNoEffect {
                        onViewMore()
                    }
                )

            }
        }
    }
}
