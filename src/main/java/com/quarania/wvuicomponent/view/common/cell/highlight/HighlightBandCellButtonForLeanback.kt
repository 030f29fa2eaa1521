/*
 * Draws a highlight band: a rounded gray card with an optional landscape background image, a
 * fixed-width title area on the left and a horizontally scrolling row of cells on the right. Sizes
 * are known only after layout. onGloballyPositioned callbacks write the content row's height and
 * the cell row's width and height into remembered state, and the recomposition this triggers draws
 * the background and sizes the cells. The title area shows a logo with a subtitle, up to three
 * text titles, or placeholder bars when showShadow is set. Each cell, and the extra trailing item
 * that showMoreButton adds, is built by HighlightBandCellItem using the callbacks passed in.
 */
package com.quarania.wvuicomponent.view.common.cell.highlight

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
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
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.ImageConvertOption

@Composable
fun HighlightBandCellButtonForLeanback(
    modifier: Modifier = Modifier,
    family: FontFamily? = null,
    model: CellTopModel,
    showMoreButton: Boolean = false,
    showShadow: Boolean = false,
    type: DomainType = DomainType.RELEASE,
    requestManager: RequestManager? = null,
    onCellClick: (CellModel) -> Unit = {},
    onViewMoreClick: () -> Unit = {}
) {
    // Used to convert the pixel sizes reported by onGloballyPositioned into dp.
    val density = LocalDensity.current

    // Stays 0.dp until the content Row has been laid out once. While it is zero, the background
    // image is not composed at all.
    val bannerHeight = remember {
        mutableStateOf(0.dp)
    }
    // Measured width of the LazyRow, which feeds the cellWidth calculation. It is 0.dp on the
    // first pass, before any measurement.
    val cellRowWidth = remember {
        mutableStateOf(0.dp)
    }
    // Measured LazyRow height, passed as state to every cell item so that item content can size
    // itself to the row.
    val cellRowHeight = remember {
        mutableStateOf(0.dp)
    }

    val space = 8.dp
    val leadingPadding = 26.dp
    val topBottomPadding = 30.dp
    // Serves both as the number of visible cells and, minus one, as the number of gaps between
    // them. At 3.2, the row shows three whole cells and a fifth of a fourth, which hints that the
    // row scrolls.
    val titleCellRatio = 3.2f
    val maxTitleWidth = 208.dp
    val cellSpace = 26.dp

    // The background image Box is declared before the Row, so it is drawn underneath the title and
    // cells.
    Box(
        modifier = modifier.background(WDSColors.gray_700, shape = RoundedCornerShape(space))
    ) {
        // No background image is drawn when bgImageLandscape is null. When it is present, the
        // image waits for the first measurement of the Row.
        model.bgImageLandscape?.let { bgImageLandscape ->
            if (bannerHeight.value != 0.dp) {
                // Takes its height from the Row's measured height instead of its own content, so
                // the image covers exactly the band. The clip keeps the cropped image inside the
                // card's rounded corners.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(
                            bannerHeight.value
                        )
                        .clip(RoundedCornerShape(space))
                ) {
                    // The image is requested at 1680 by 450, then cropped to fill whatever size
                    // the Box has.
                    HighlightBandBackgroundImageView(
                        Modifier.fillMaxSize(),
                        domainType = type,
                        imageUrl = bgImageLandscape,
                        contentScale = ContentScale.Crop,
                        widthForConverting = 1680,
                        heightForConverting = 450
                    )
                }
            }
        }

        // onGloballyPositioned comes before padding in the chain, so the reported height includes
        // the 30dp top and bottom padding. The background therefore spans the whole padded band.
        Row(
            Modifier
                .fillMaxWidth()
                .onGloballyPositioned {
                    // Writing this state after layout causes one more recomposition. It also runs
                    // again whenever the Row's size changes.
                    bannerHeight.value = with(density) { it.size.height.toDp() }
                }
                .padding(
                    start = leadingPadding,
                    top = topBottomPadding,
                    bottom = topBottomPadding
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Fixes the title area at 208dp, so the Spacer and the LazyRow share the remaining
            // width.
            Column(modifier = Modifier.width(maxTitleWidth)) {
                HighlightTitleView(model, type = type, family = family, showShadow = showShadow)
            }

            Spacer(Modifier.width(cellSpace))

            // Width of one cell so that 3.2 cells, with their spacing, fill the row
            val cellWidth = (cellRowWidth.value - (space * (titleCellRatio - 1))) / titleCellRatio

            // Worked example: if the LazyRow measures 800dp, cellWidth is (800 − 8 × 2.2) / 3.2 =
            // 782.4 / 3.2 = 244.5dp. Because fillMaxWidth takes the width left after the title and
            // spacer, the cells scale with the screen.
            LazyRow(
                Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned {
                        // Both values are converted from pixels with the current density. Any
                        // change in the LazyRow's size updates cellWidth and the height passed to
                        // items on the next recomposition.
                        cellRowWidth.value = with(density) { it.size.width.toDp() }
                        cellRowHeight.value = with(density) { it.size.height.toDp() }
                    },
                horizontalArrangement = Arrangement.spacedBy(space)
            ) {
                // With showMoreButton the count is one more than cellList.size, so the last index
                // equals cellList.size and has no matching cell; the item composable handles it.
                items(model.cellList.size + if (showMoreButton) 1 else 0) { index ->
                    HighlightBandCellItem(model, cellWidth.value, onViewMoreClick, onCellClick, cellRowHeight, family)(this, index)
                }
            }
        }
    }
}

/**
 * Shows the logo image, then the third title (index 2) as a subtitle. The first two titles are not
 * used on this path.
 */
@Composable
private fun HighlightLogoTitleColumn(
    type: DomainType = DomainType.RELEASE,
    family: FontFamily? = null,
    logoImg: String,
    titleList: List<TitleModel>
) {
    // The logo is requested at width 324 and scaled to fill the available width, with its height
    // following the image.
    HighlightBandLogoImageView(
        domainType = type,
        logoImageUrl = logoImg,
        contentScale = ContentScale.FillWidth,
        imageConvertOption = ImageConvertOption.RESIZE,
        width = 324
    )
    // The 20dp gap is added only when the subtitle will actually be drawn, which is the same
    // condition the next statement checks.
    if (titleList.getOrNull(2)?.text?.isNotEmpty() == true) {
        Spacer(modifier = Modifier.height(20.dp))
    }
    titleList.getOrNull(2)?.text?.takeIf { it.isNotEmpty() }?.let {
        HighlightText(
            text = it,
            style = TextStyle(
                color = WDSColors.wh_trans_70,
                fontSize = 24.sp,
                fontFamily = family,
                lineHeight = 32.sp
            )
        )
    }
}

/**
 * Draws nothing for null text. Otherwise it draws one full-width line and ends long text with an
 * ellipsis.
 */
@Composable
private fun HighlightText(
    text: String?,
    style: TextStyle = TextStyle.Default
) {
    text?.let {
        Text(
            text = it,
            modifier = Modifier.fillMaxWidth(),
            style = style,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Centers its content vertically and chooses between the logo layout and the text-title layout.
 */
@Composable
private fun HighlightTitleColumn(
    modifier: Modifier = Modifier,
    type: DomainType = DomainType.RELEASE,
    family: FontFamily? = null,
    model: CellTopModel
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Center) {
        // A non-empty logoImg takes priority. When a logo is present, the text titles at indices 0
        // and 1 are not shown. The inner let only unwraps the nullable value the check already
        // tested.
        if (model.logoImg.isNullOrEmpty().not()) {
            model.logoImg?.let { logoImg ->
                HighlightLogoTitleColumn(
                    type = type,
                    family = family,
                    logoImg = logoImg,
                    titleList = model.titleList
                )
            }
        } else {
            HighlightTitleTextColumn(family, model.titleList)
        }
    }
}

/**
 * Draws at most three titles. Indices 0 and 1 appear as large bold headings, and index 2 appears
 * as a smaller translucent subtitle. Entries at index 3 and beyond are ignored, so the fourth
 * title in the previews never appears.
 */
@Composable
private fun HighlightTitleTextColumn(family: FontFamily? = null, titleList: List<TitleModel>) {
    // Missing or empty titles at these indices are skipped and leave no empty line.
    for (i in 0 until 2) {
        titleList.getOrNull(i)?.text?.takeIf { it.isNotEmpty() }?.let {
            HighlightText(
                text = it,
                style = TextStyle(
                    color = WDSColors.white_tv,
                    fontSize = 40.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = family,
                    lineHeight = 56.sp
                )
            )
        }
    }
    // Same subtitle rule as the logo layout: the 20dp gap and the subtitle appear together or not
    // at all.
    if (titleList.getOrNull(2)?.text?.isNotEmpty() == true) {
        Spacer(modifier = Modifier.height(20.dp))
    }
    titleList.getOrNull(2)?.text?.takeIf { it.isNotEmpty() }?.let {
        HighlightText(
            text = it,
            style = TextStyle(
                color = WDSColors.wh_trans_70,
                fontSize = 24.sp,
                fontFamily = family,
                lineHeight = 32.sp
            )
        )
    }
}

/**
 * Wraps the title area in a Box so the title column can be centered within the 208dp width.
 */
@Composable
private fun HighlightTitleView(
    model: CellTopModel,
    type: DomainType = DomainType.RELEASE,
    family: FontFamily? = null,
    showShadow: Boolean = false
) {

    Box {
        // When showShadow is true, placeholder bars replace the title entirely, and the model's
        // titles and logo are not read.
        if (showShadow.not()) {
            HighlightTitleColumn(
                modifier = Modifier.align(Alignment.Center),
                type = type,
                family = family,
                model = model
            )
        } else {
            ShadowColumn()
        }
    }
}

/**
 * A one-line, 40dp-high text button. Clicking it sends ActionType.OnClick to the given interactor.
 */
@Composable
private fun BandHighlightViewMoreButton(
    label: String?,
    family: FontFamily? = null,
    interactor: ActionInteractor
) {

    // A null or empty label falls back to the string resource str_more_view.
    val displayText = if (label.isNullOrEmpty()) stringResource(id = R.string.str_more_view) else label

    Text(
        text = displayText,
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(
                color = WDSExColors.color_14ffffff,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .clickableWithNoEffect {
                // clickableWithNoEffect is used instead of a plain clickable, and the click is
                // reported through the interactor rather than a lambda.
                interactor.action(
                    ActionType.OnClick
                )
            },
        style = TextStyle(
            color = Color.White,
            fontSize = 12.sp,
            fontFamily = family,
            textAlign = TextAlign.Center,
        ),
        maxLines = 1
    )
}

/**
 * Preview with four cells and the extra trailing item. All titles are plain text because no
 * logoImg is set.
 */
@Preview
@Composable
private fun Preview_HighlightBandCellButtonForLeanback() {
    val titleList = listOf(
        TitleModel(text = "Test1"),
        TitleModel(text = "Test2"),
        TitleModel(text = "Test3"),
        TitleModel(text = "Test4")
    )
    val cellList = listOf(
        CellModel(contentId = "1", thumbnail = "img.example/meta/image/202310/1696395003024425632.jpg"),
        CellModel(contentId = "2", thumbnail = "img.example/meta/image/202310/1696395003024425632.jpg"),
        CellModel(contentId = "3", thumbnail = "img.example/meta/image/202310/1696395003024425632.jpg"),
        CellModel(contentId = "4", thumbnail = "img.example/meta/image/202310/1696395003024425632.jpg")
    )
    val model = CellTopModel(
        titleList = titleList,
        cellList = cellList,
        bgImageLandscape = "img.example/banner/2023/20231124_banner_112359.jpg"
    )

    // The trailing lambda binds to the last parameter, onViewMoreClick, so it is the view-more
    // callback here and not the cell click.
    HighlightBandCellButtonForLeanback(
        model = model,
        showMoreButton = true
    ) {

    }
}

/**
 * Same data as the first preview, but the title area shows the placeholder bars.
 */
@Preview
@Composable
private fun Preview_HighlightBandCellButtonForLeanback_Shadow() {
    val titleList = listOf(
        TitleModel(text = "Test1"),
        TitleModel(text = "Test2"),
        TitleModel(text = "Test3"),
        TitleModel(text = "Test4")
    )
    val cellList = listOf(
        CellModel(contentId = "1", thumbnail = "img.example/meta/image/202310/1696395003024425632.jpg"),
        CellModel(contentId = "2", thumbnail = "img.example/meta/image/202310/1696395003024425632.jpg"),
        CellModel(contentId = "3", thumbnail = "img.example/meta/image/202310/1696395003024425632.jpg"),
        CellModel(contentId = "4", thumbnail = "img.example/meta/image/202310/1696395003024425632.jpg")
    )
    val model = CellTopModel(
        titleList = titleList,
        cellList = cellList,
        bgImageLandscape = "img.example/banner/2023/20231124_banner_112359.jpg"
    )

    HighlightBandCellButtonForLeanback(
        model = model,
        showMoreButton = true,
        showShadow = true
    ) {

    }
}

/**
 * Two gray rounded bars, 64dp and 40dp high with a 16dp gap between them, shown in place of the
 * title area.
 */
@Composable
private fun ShadowColumn(
    modifier: Modifier = Modifier,
) {

    val space = 16.dp

    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Spacer is used here only as a sized, colored box. The bars have no content.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .background(WDSColors.gray_600, shape = RoundedCornerShape(8.dp))
        )

        Spacer(modifier = Modifier.height(space))

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(WDSColors.gray_600, shape = RoundedCornerShape(8.dp))
        )
    }
}
