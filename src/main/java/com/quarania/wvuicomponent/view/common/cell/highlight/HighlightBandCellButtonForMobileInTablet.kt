/*
 * Draws a highlight band on a rounded gray card as a vertical stack of three parts: a title area,
 * a horizontal row of content cells, and a "more" text button. The title area shows either a logo
 * with a subtitle or up to two bold title lines with a subtitle. With showShadow it shows gray
 * placeholder blocks instead. When fillWidth is set, the row shows a fixed number of placeholder
 * items instead of the model's cells. The row's measured width is held in state and fed back into
 * each item, so a size change triggers a recomposition that resizes the items.
 */
package com.quarania.wvuicomponent.view.common.cell.highlight

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

@Composable
fun HighlightBandCellButtonForMobileInTablet(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    requestManager: RequestManager? = null,
    family: FontFamily? = null,
    fillWidth: Boolean = false,
    type: DomainType = DomainType.RELEASE,
    model: CellTopModel,
    showShadow: Boolean = false,
    onEnableChange: (CellModel) -> Unit = {},
    onTabViewMoreChange: () -> Unit = {},
) {

    val density = LocalDensity.current
    // Starts at 0.dp, so the first composition passes 0f to every item until onSizeChanged reports
    // the real row width. The next composition then uses that width.
    var itemWidth by remember { mutableStateOf(0.dp) }

    BoxWithConstraints(
        modifier = modifier.background(
            color = WDSColors.gray_700,
            shape = RoundedCornerShape(8.dp)
        )
    ) {

        Column(modifier = Modifier.fillMaxWidth()) {
            HighlightTitleView(model = model, type = type, family = family, showShadow = showShadow)
            // The measured row width drives the width of each item
            HighlightBandContentsRowView(
                modifier = Modifier.onSizeChanged { size ->
                    itemWidth = with(density) { size.width.toDp() }
                },
                fillWidth = fillWidth,
                itemWidth = itemWidth.value,
                type = type,
                model = model,
                onClick = onEnableChange,
            )
            // Passing null text makes the button fall back to the localized string resource. Taps
            // go straight to onTabViewMoreChange.
            BandHighlightViewMoreButton(text = null, family = family, onClick = onTabViewMoreChange)
        }
    }
}

/**
 * Picks between the real cell row and a placeholder row. itemWidth is a raw dp value (Dp.value),
 * not pixels.
 */
@Composable
private fun HighlightBandContentsRowView(
    modifier: Modifier,
    fillWidth: Boolean,
    itemWidth: Float,
    type: DomainType = DomainType.RELEASE,
    model: CellTopModel,
    onClick: (CellModel) -> Unit
) {
    if (!fillWidth) {
        // Only this branch attaches the caller's modifier, which carries the onSizeChanged width
        // measurement.
        LazyRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp), // item spacing
        ) {
            // Emits one item per entry in cellList, so an empty list gives an empty row. The
            // returned item lambda is called directly with the LazyItemScope and index.
            items(model.cellList.size) { index ->
                highlightBandContentsRowItemContent(itemWidth, type, model, onClick)(this, index)
            }
        }
    } else {
        // The placeholder row ignores the model's cell count and always emits
        // DUMMY_SIZE_FOR_SKELETON items. It sizes itself with fillMaxWidth and does not use the
        // caller's modifier.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp), // item spacing
        ) {
            items(DUMMY_SIZE_FOR_SKELETON) { index ->
                highlightBandEmptyItemContent(itemWidth, model)(this, index)
            }
        }
    }
}

@Composable
private fun HighlightTitleView(
    model: CellTopModel,
    type: DomainType = DomainType.RELEASE,
    family: FontFamily? = null,
    showShadow: Boolean = false,
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // showShadow swaps the whole title for placeholder blocks, so no model text or logo is
        // drawn while it is true.
        if (!showShadow) {
            HighlightTitleColumn(Modifier.align(Alignment.Center), type, family, model = model)
        } else {
            ShadowColumn()
        }
    }
}

@Composable
private fun BandHighlightViewMoreButton(
    text: String?,
    family: FontFamily? = null,
    onClick: () -> Unit
) {
    // A null or empty text both fall back to the resource string, so the button never renders
    // blank.
    val description =
        if (!text.isNullOrEmpty()) text else stringResource(R.string.str_more_view)
    Text(
        modifier = Modifier
            .heightIn(min = 26.dp)
            .background(WDSColors.wh_trans_10, RoundedCornerShape(4.dp))
            .padding(horizontal = 10.dp, vertical = 6.dp)
            .clickableWithNoEffect { onClick.invoke() },
        maxLines = 1,
        text = description,
        style = TextStyle(
            color = Color.White,
            fontSize = 12.sp,
            fontFamily = family,
            textAlign = TextAlign.Center
        )
    )
}

@Composable
private fun HighlightTitleTextColumn(
    family: FontFamily? = null,
    titles: List<TitleModel>
) {
    val fontWeight = FontWeight.Bold
    // Only titles at indices 0 and 1 become bold 20sp headlines. Missing or empty entries are
    // skipped without leaving a gap. With the four sample titles, "Test1" and "Test2" appear here,
    // "Test3" becomes the subtitle, and "Test4" is never shown.
    for (i in 0..1) {
        titles.getOrNull(i)?.text?.takeIf { it.isNotEmpty() }?.let {
            HighlightText(
                text = it, style =
                TextStyle(
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = fontWeight,
                    fontFamily = family,
                    lineHeight = 28.sp
                )
            )
        }
    }
    // The 8dp gap is added only when a non-empty subtitle follows, so a title with no subtitle
    // ends flush.
    if (titles.getOrNull(2)?.text?.isNotEmpty() == true) {
        Spacer(Modifier.height(8.dp))
    }
    titles.getOrNull(2)?.text?.takeIf { it.isNotEmpty() }?.let {
        // The subtitle at index 2 uses a smaller, dimmer style and may wrap to three lines before
        // the ellipsis.
        HighlightText(
            text = it, maxLines = 3, style =
                TextStyle(
                    color = WDSColors.wh_trans_80,
                    fontSize = 14.sp,
                    fontFamily = family,
                    lineHeight = 20.sp
                )
        )
    }
}

@Composable
private fun HighlightLogoTitleColumn(
    type: DomainType = DomainType.RELEASE,
    family: FontFamily? = null,
    logoImg: String,
    titles: List<TitleModel>
) {
    // In the logo path, titles at indices 0 and 1 are not drawn, so the logo stands in for the
    // headlines.
    HighlightBandLogoImageView(type, logoImg, ContentScale.Inside, ImageConvertOption.RESIZE, 184, "" )
    // Uses a 12dp gap, wider than the 8dp in the text-only path, and only when the subtitle at
    // index 2 is non-empty.
    if (titles.getOrNull(2)?.text?.isNotEmpty() == true) {
        Spacer(Modifier.height(12.dp))
    }
    titles.getOrNull(2)?.text?.takeIf { it.isNotEmpty() }?.let {
        HighlightText(
            text = it, maxLines = 3, style =
                TextStyle(
                    color = WDSColors.wh_trans_80,
                    fontSize = 14.sp,
                    fontFamily = family,
                    lineHeight = 20.sp
                )
        )
    }
}

@Composable
private fun HighlightTitleColumn(
    modifier: Modifier = Modifier,
    type: DomainType = DomainType.RELEASE,
    family: FontFamily? = null,
    model: CellTopModel
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Copied to a local val so the null check smart-casts it to a non-null String for the logo
        // call.
        val logoImg = model.logoImg
        // A null or empty logoImg both fall back to the text headlines.
        if (!logoImg.isNullOrEmpty()) {
            // Logo Image
            HighlightLogoTitleColumn(type, family, logoImg, model.titleList)
        } else {
            HighlightTitleTextColumn(family, model.titleList)
        }
    }
}

@Composable
private fun HighlightText(
    text: String?,
    style: TextStyle = TextStyle(),
    maxLines: Int = 1,
) {
    // A null text emits nothing at all rather than an empty Text. Non-null text fills the width
    // and ends in an ellipsis once maxLines is reached.
    text?.let {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = it,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = style
        )
    }
}

/**
 * Gray rounded blocks of fixed size, 190x64 dp and 192x40 dp with a 16dp gap. They keep the title
 * area's footprint while the real title is hidden.
 */
@Composable
private fun ShadowColumn(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier
            .width(190.dp)
            .height(64.dp)
            .background(
                WDSColors.gray_600,
                RoundedCornerShape(8.dp)
            ))
        Spacer(modifier = Modifier.height(16.dp))
        Spacer(modifier = Modifier
            .width(192.dp)
            .height(40.dp)
            .background(
                WDSColors.gray_600,
                RoundedCornerShape(8.dp)
            ))
    }
}

/**
 * Builds a sample model with four cells and four titles, so that the fourth title falls outside
 * the indices the title views read.
 */
@Preview
@Composable
private fun Preview_HighlightBandCellButtonForMobileExpended() {

    val list = listOf(
        TitleModel(text = "Test1"),
        TitleModel(text = "Test2"),
        TitleModel(text = "Test3"),
        TitleModel(text = "Test4")
    )
    val data = CellTopModel(
        cellList = listOf(
            CellModel(
                thumbnail = "img.media.example/meta/image/202310/1696395003024425632.jpg",
                contentId = "1"
            ),
            CellModel(
                thumbnail = "img.media.example/meta/image/202310/1696395003024425632.jpg",
                contentId = "2"
            ),
            CellModel(
                thumbnail = "img.media.example/meta/image/202310/1696395003024425632.jpg",
                contentId = "3"
            ),
            CellModel(
                thumbnail = "img.media.example/meta/image/202310/1696395003024425632.jpg",
                contentId = "4"
            )
        ),
        bgImageLandscape = "img.media.example/banner/brand/2023/20231124_banner_112359.jpg",
        titleList = list,
    )
}

/**
 * Builds the same four-cell, four-title sample as the preview above; the name marks it as the
 * shadow-state variant.
 */
@Preview
@Composable
private fun Preview_HighlightBandCellButtonForMobileExpended_Shadow() {

    val list = listOf(
        TitleModel(text = "Test1"),
        TitleModel(text = "Test2"),
        TitleModel(text = "Test3"),
        TitleModel(text = "Test4")
    )
    val data = CellTopModel(
        cellList = listOf(
            CellModel(
                thumbnail = "img.media.example/meta/image/202310/1696395003024425632.jpg",
                contentId = "1"
            ),
            CellModel(
                thumbnail = "img.media.example/meta/image/202310/1696395003024425632.jpg",
                contentId = "2"
            ),
            CellModel(
                thumbnail = "img.media.example/meta/image/202310/1696395003024425632.jpg",
                contentId = "3"
            ),
            CellModel(
                thumbnail = "img.media.example/meta/image/202310/1696395003024425632.jpg",
                contentId = "4"
            )
        ),
        bgImageLandscape = "img.media.example/banner/brand/2023/20231124_banner_112359.jpg",
        titleList = list,
    )
}

/**
 * The number of placeholder items in the fillWidth row; changing it changes how many placeholder
 * items that row emits, whatever the model holds.
 */
private const val DUMMY_SIZE_FOR_SKELETON = 10
