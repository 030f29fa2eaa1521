/*
 * Draws a weekly band: an optional title row, a tab bar of weekdays and a horizontally scrolling
 * row of cells. WeeklyBandDummyView builds a placeholder version from fixed values: seven blank
 * weekday tabs, no-op click handlers, and one more dummy item than the visible column count, each
 * sized by the shared band-width and thumbnail helpers. WeeklyBandView wraps its modifier in a
 * BoxWithConstraints and passes all real data and callbacks to WeeklyBandViewContent.
 * appendQueryToClickLandingUrl returns a copy of an element with a query string appended to the
 * landing URL of its click action.
 */
package com.quarania.wvuicomponent.view.common.cell.weekly

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.translator.getElementModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.fixedBandColumnSizeInMobile
import com.quarania.wvuicomponent.definition.fixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.getBandWidthByWindowSizeClass
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.getStyleText
import com.quarania.wvuicomponent.util.isMobile
import com.quarania.wvuicomponent.util.isUpperExpanded

/**
 * Placeholder band that takes no cell data; only the title text comes from homeCatalogModel, and
 * every click handler does nothing.
 */
@Composable
fun WeeklyBandDummyView(
    modifier: Modifier,
    windowSizeClass: WDSWindowSizeClass,
    domainType: DomainType,
    isNeededToCalculateWithScreenWidth: Boolean = false,
    homeCatalogModel: HomeCatalogModel,
    currentWeekday: CatalogFilterItemModel = CatalogFilterItemModel(),
) {
    BoxWithConstraints(modifier = modifier) {
        // screenWidthDp is the width of the whole screen, while maxWidth is this box's own
        // constraint; the flag decides which one is passed to the width calculation.
        val screenWidth = LocalConfiguration.current.screenWidthDp
        val multiSectionCellType = MultiSectionCellType.PORTRAIT_BAND_7
        // Fixed at 8 for every window size class and passed as the column count to
        // getBandWidthByWindowSizeClass.
        val columnCount = 8
        // Mobile windows get 12dp of side padding and all others 16dp; the same value pads the
        // title, the tab bar and every dummy item.
        val edgePadding = if (isMobile(windowSizeClass)) {
            12
        } else {
            16
        }
        // The helper returns a pair, and only its second value is used below, as the width of each
        // cell.
        val result = getBandWidthByWindowSizeClass(
            multiSectionCellType,
            windowSizeClass,
            if (isNeededToCalculateWithScreenWidth) screenWidth.toFloat() else maxWidth.value,
            columnCount
        )
        val thumbnailSize = fixedThumbnailImageSizeInMobile(
            multiSectionCellType,
            windowSizeClass
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title row is drawn only when the catalog has a "title" element; if that element
            // has no text, an empty string is passed, and WeeklyBandTitle then draws no text.
            homeCatalogModel.getElementModel("title")?.let { titleElement ->
                WeeklyBandTitle(
                    modifier = Modifier
                        .padding(horizontal = edgePadding.dp)
                        .fillMaxWidth()
                        .background(Color.Transparent),
                    title = titleElement.property?.text ?: "",
                    hasArrow = false,
                    onClick = { }
                )
            }
            // Tabs get 16dp of vertical padding when isUpperExpanded is true and 12dp otherwise;
            // all seven items are default-constructed, so the bar shows only blank placeholders.
            WeeklyTabBar(
                modifier = Modifier
                    .padding(
                        horizontal = edgePadding.dp,
                        vertical = if (isUpperExpanded(windowSizeClass)) 16.dp else 12.dp
                    )
                    .wrapContentWidth(),
                currentItem = currentWeekday,
                filterItems = List(size = 7) { CatalogFilterItemModel() },
                onClick = { }
            )
            // One extra placeholder item beyond the visible column count
            val dataSize = fixedBandColumnSizeInMobile(multiSectionCellType, windowSizeClass) + 1
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each of the dataSize slots gets the same arguments, so every placeholder cell is
                // identical.
                items(dataSize) { index ->
                    WeeklyBandDummyItem(
                        edgePadding = edgePadding,
                        dataSize = dataSize,
                        cellItemWidth = result.second,
                        windowSizeClass = windowSizeClass,
                        multiSectionCellType = multiSectionCellType,
                        domainType = domainType,
                        thumbnailSize = thumbnailSize
                    )
                }
            }
        }
    }
}

/**
 * Shows a one-line bold title and, when hasArrow is set, a right-arrow icon that is the only part
 * of the row that calls onClick.
 */
@Composable
internal fun WeeklyBandTitle(
    modifier: Modifier = Modifier,
    title: String,
    hasArrow: Boolean,
    onClick: () -> Unit = { }
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // If the title is empty, no Text is added; an arrow would then be the only child, and
        // SpaceBetween places a lone child at the start.
        if (title.isNotEmpty()) {
            // weight(1f) gives the text all the width the arrow does not need, so the arrow stays
            // at the end and a long title is cut with an ellipsis.
            Text(
                modifier = Modifier.weight(1f),
                text = getStyleText(title),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(weight = 700),
                    lineHeight = 26.sp
                )
            )
        }

        if (hasArrow) {
            // The empty contentDescription gives the icon no spoken label; the click goes through
            // clickableWithNoEffect on the 24dp icon only.
            Image(
                painter = painterResource(R.drawable.ico_arrow_right),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .clickableWithNoEffect { onClick() }
            )
        }
    }
}

/**
 * Public entry for the live band; it only wraps the content in a box that takes the caller's
 * modifier and forwards every parameter unchanged.
 */
@Composable
fun WeeklyBandView(
    modifier: Modifier,
    windowSizeClass: WDSWindowSizeClass,
    domainType: DomainType,
    isNeededToCalculateWithScreenWidth: Boolean = false,
    homeCatalogModel: HomeCatalogModel,
    hasMoreButton: Boolean,
    isClickable: Boolean = true,
    currentWeekday: CatalogFilterItemModel,
    weekdays: List<CatalogFilterItemModel>,
    cellModelList: List<CellModel>,
    onMoveToViewMore: (ElementModel) -> Unit,
    onClickWeeklyTab: (CatalogFilterItemModel) -> Unit,
    onMoveToDetail: (CellModel) -> Unit,
    onMoveToPlayer: (CellModel) -> Unit,
) {
    BoxWithConstraints(modifier = modifier) {
        WeeklyBandViewContent(
            windowSizeClass = windowSizeClass,
            isNeededToCalculateWithScreenWidth = isNeededToCalculateWithScreenWidth,
            homeCatalogModel = homeCatalogModel,
            currentWeekday = currentWeekday,
            weekdays = weekdays,
            onMoveToViewMore = onMoveToViewMore,
            hasMoreButton = hasMoreButton,
            isClickable = isClickable,
            cellModelList = cellModelList,
            onClickWeeklyTab = onClickWeeklyTab,
            onMoveToDetail = onMoveToDetail,
            onMoveToPlayer = onMoveToPlayer,
            domainType = domainType
        )
    }
}

// Returns a copy whose "click" action's landing URL has the query appended, or null if there is no such URL
private fun ElementModel.appendQueryToClickLandingUrl(query: String): ElementModel? {
    // Only the first action whose type is "click" is used; if there is none, or its execute is not
    // of type "landing", or the data or URL is missing, the result is null.
    val originAction = this.actionList?.find { it.type == "click" } ?: return null
    val landing = originAction.execute?.takeIf { it.type == "landing" } ?: return null
    val landingData = landing.data ?: return null
    val originUrl = landingData.url ?: return null
    // The query is joined with "&" if the URL already has a "?", otherwise with "?": "/list" plus
    // "sort=new" gives "/list?sort=new", and "/list?page=2" gives "/list?page=2&sort=new". The
    // query is added as given, with no encoding.
    val targetUrl = originUrl + (if (originUrl.contains("?")) {
        "&"
    } else {
        "?"
    }) + query

    // Only the action's execute data URL is changed; the rest of the element is copied through as
    // is.
    return this.copy(
        actionList = this.actionList?.map { action ->
            if (action == originAction) {
                // Actions are matched by equality, so any action equal to originAction gets the
                // new URL.
                action.copy(
                    execute = landing.copy(
                        data = landingData.copy(
                            url = targetUrl
                        )
                    )
                )
            } else {
                // All other actions are kept in their original order.
                action
            }
        }
    )
}
