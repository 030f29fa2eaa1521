/*
 * Draws a compact highlight band card: a rounded dark container that stacks a title area, a
 * horizontally scrolling row of content cells and a full-width view-more button. The public
 * composable reads its available width with BoxWithConstraints, keeps it in remembered state and
 * passes the number to the row so the item builders receive it. One isSkeletonState flag switches
 * both the title area and the row between real content from cellTopModel and gray placeholder
 * shapes. The title area uses a logo layout when cellTopModel.logoImg is non-empty and a text
 * layout otherwise; both read positions 0 to 2 of titleList.
 */
package com.quarania.wvuicomponent.view.common.cell.highlight

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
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

/**
 * Number of placeholder items the row shows while isSkeletonState is true, however many cells
 * cellTopModel holds.
 */
private const val DUMMY_SIZE_FOR_SKELETON = 10

/**
 * Single-line button label on a translucent rounded background. A null or empty text falls back to
 * the str_more_view string resource, and the public composable never passes text, so that fallback
 * is what it shows.
 */
@Composable
private fun BandHighlightViewMoreButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    fontFamily: FontFamily? = null,
    onClick: () -> Unit
) {
    // isNullOrEmpty treats "" like null, so text = "" shows the resource string rather than a
    // blank button.
    val viewMoreButtonTitle = if (text.isNullOrEmpty()) {
        stringResource(id = R.string.str_more_view)
    } else {
        text
    }
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // background comes before padding in the chain, so the 8dp rounded fill also covers the
        // 20dp and 12dp padding around the text; heightIn keeps the label at least 42dp tall even
        // with a small font.
        Text(
            text = viewMoreButtonTitle,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 42.dp)
                .background(
                    color = WDSColors.wh_trans_10,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(
                    horizontal = 20.dp,
                    vertical = 12.dp
                )
                .clickableWithNoEffect {
                    // The callback is forwarded unchanged and takes no arguments.
                    onClick()
                },
            maxLines = 1,
            style = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center
            ),
        )
    }
}


/**
 * Public entry: renders title, cell row and view-more button inside one gray_700 rounded
 * container. onCellClick is handed to the row builders and onClick goes to the button. fontFamily
 * reaches the title texts and the button, while domainType reaches the title and the row.
 */
@Composable
fun HighlightBandCellButtonForMobileInCompact(
    modifier: Modifier = Modifier,
    requestManager: RequestManager? = null,
    fontFamily: FontFamily? = null,
    isSkeletonState: Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    cellTopModel: CellTopModel,
    isAdultProfile: Boolean = false,
    onCellClick: (CellModel) -> Unit = {},
    onClick: () -> Unit = {},
) {

    // Starts at 0.dp and is overwritten with maxWidth inside BoxWithConstraints before the row
    // reads it in the same pass.
    var boxWidth by remember { mutableStateOf(0.dp) }


    // wrapContentSize lets the container take its content's size, and the rounded gray background
    // is drawn behind all three children.
    BoxWithConstraints(
        modifier = modifier
            .wrapContentSize()
            .background(
                color = WDSColors.gray_700,
                shape = RoundedCornerShape(
                    8.dp
                )
            )
    ) {
        // maxWidth is the incoming constraint in dp; for example, a 360.dp slot stores 360.dp and
        // the row later receives 360f through .value, a dp count rather than pixels.
        boxWidth = maxWidth

        // Child order fixes the vertical order: title on top, cells in the middle, button at the
        // bottom; the column adds no spacing between them.
        Column {
            HighlightTitleView(
                domainType = domainType,
                cellTopModel = cellTopModel,
                fontFamily = fontFamily,
                isSkeletonState = isSkeletonState
            )
            // boxWidth.value strips the Dp unit, so the row and its item builders get a plain
            // Float.
            HighlightBandContentsRowView(
                modifier = Modifier.fillMaxWidth(),
                isSkeletonState = isSkeletonState,
                boxWidth = boxWidth.value,
                domainType = domainType,
                cellTopModel = cellTopModel,
                onCellClick = onCellClick
            )
            BandHighlightViewMoreButton(
                fontFamily = fontFamily,
                onClick = onClick
            )
        }
    }
}


/**
 * Horizontal list whose first item is inset by 28dp and whose items sit 8dp apart. The item count
 * is cellList.size normally and DUMMY_SIZE_FOR_SKELETON in the skeleton state, so an empty
 * cellList yields an empty row only outside the skeleton state.
 */
@Composable
private fun HighlightBandContentsRowView(
    modifier: Modifier,
    isSkeletonState: Boolean,
    boxWidth: Float,
    domainType: DomainType = DomainType.RELEASE,
    cellTopModel: CellTopModel,
    onCellClick: (CellModel) -> Unit
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(start = 28.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        userScrollEnabled = !isSkeletonState,    // skeleton 상태에서는 스크롤 방지
    ) {
        // The when covers both Boolean values, so exactly one of the two items blocks is
        // registered per composition.
        when (isSkeletonState) {
            false -> {
                items(cellTopModel.cellList.size) {
                    // The builder receives the width, domainType, the whole cellTopModel and
                    // onCellClick, and the function it returns is invoked right away with the
                    // LazyItemScope (this) and the item index (it).
                    highlightBandContentsRowItemContent(
                        boxWidth,
                        domainType,
                        cellTopModel,
                        onCellClick
                    )(this, it)
                }
            }
            true -> {
                items(DUMMY_SIZE_FOR_SKELETON) {
                    // Same call shape as the real items: the builder gets the width and the model,
                    // and its result is applied to the item scope with indices 0 to 9.
                    highlightBandEmptyItemContent(
                        boxWidth,
                        cellTopModel
                    )(this, it)
                }
            }
        }
    }
}


/**
 * Shows the real title column, centered in the Box, or the ShadowColumn placeholder when
 * isSkeletonState is true.
 */
@Composable
private fun HighlightTitleView(
    modifier: Modifier = Modifier,
    domainType: DomainType = DomainType.RELEASE,
    cellTopModel: CellTopModel,
    fontFamily: FontFamily? = null,
    isSkeletonState: Boolean = false
) {
    Box(modifier = modifier) {
        if (!isSkeletonState) {
            HighlightTitleColumn(
                modifier = Modifier.align(Alignment.Center),
                domainType = domainType,
                fontFamily = fontFamily,
                cellTopModel = cellTopModel
            )
        } else {
            ShadowColumn()
        }
    }
}


/**
 * Skeleton title placeholder: a 210 by 64dp gray block, a 12dp gap and a 192 by 40dp gray block,
 * both rounded by 8dp, for a total height of 64 + 12 + 40 = 116dp.
 */
@Composable
private fun ShadowColumn(
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Spacer(
            modifier = Modifier
                .width(210.dp)
                .height(64.dp)
                .background(
                    color = WDSColors.gray_600,
                    shape = RoundedCornerShape(8.dp)
                )
        )
        Spacer(modifier = Modifier.height(12.dp))
        Spacer(
            modifier = Modifier
                .width(192.dp)
                .height(40.dp)
                .background(
                    color = WDSColors.gray_600,
                    shape = RoundedCornerShape(8.dp)
                )
        )
    }
}


/**
 * A non-null, non-empty logoImg selects the logo layout, while null or "" selects the text layout.
 */
@Composable
private fun HighlightTitleColumn(
    modifier: Modifier = Modifier,
    domainType: DomainType = DomainType.RELEASE,
    fontFamily: FontFamily? = null,
    cellTopModel: CellTopModel
) {
    Column(modifier = modifier) {
        if (!cellTopModel.logoImg.isNullOrEmpty()) {
            // The let re-reads logoImg as a non-null local after the check just above.
            cellTopModel.logoImg?.let { logoImg ->
                HighlightLogoTitleColumn(
                    domainType = domainType,
                    fontFamily = fontFamily,
                    logoImg = logoImg,
                    titleList = cellTopModel.titleList
                )
            }
        } else {
            HighlightTitleTextColumn(
                fontFamily = fontFamily,
                titleList = cellTopModel.titleList
            )
        }
    }
}


/**
 * Logo variant: draws the logo image, then optionally the subtitle from titleList[2]. Entries 0
 * and 1 are not drawn here, unlike in the text variant.
 */
@Composable
private fun HighlightLogoTitleColumn(
    domainType: DomainType = DomainType.RELEASE,
    fontFamily: FontFamily? = null,
    logoImg: String,
    titleList: List<TitleModel>
) {
    // ContentScale.Inside scales the image down to fit its bounds but never scales it up.
    HighlightBandLogoImageView(
        domainType,
        logoImg,
        ContentScale.Inside,
        ImageConvertOption.RESIZE,
        162,
        ""
    )

    // The spacer and the subtitle use the same condition, so the 12dp gap appears only when a
    // subtitle follows; a titleList with fewer than three entries gets neither.
    if (!titleList.getOrNull(2)?.text.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(12.dp))
    }

    titleList.getOrNull(2)?.text?.takeIf { it.isNotEmpty() }?.let { subTitle ->
        HighlightText(
            text = subTitle,
            style = TextStyle(
                color = WDSColors.wh_trans_70,
                fontSize = 14.sp,
                fontFamily = fontFamily,
                lineHeight = 20.sp
            )
        )
    }
}


/**
 * Text variant: up to two bold 20sp white lines from titleList[0] and [1], then an 8dp gap and a
 * 14sp subtitle from titleList[2]; entries past index 2 are ignored. For example, the preview list
 * Test1 to Test4 would show Test1 and Test2 in bold, Test3 below them and Test4 not at all.
 */
@Composable
private fun HighlightTitleTextColumn(
    fontFamily: FontFamily? = null,
    titleList: List<TitleModel>
) {
    // the first two titles are the main title lines
    for (index in 0 until 2) {
        // getOrNull plus takeIf skips a missing, null or empty entry without leaving a blank line;
        // for example, texts "" and "B" draw only B.
        titleList.getOrNull(index)?.text?.takeIf { it.isNotEmpty() }?.let { title ->
            HighlightText(
                text = title,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                    lineHeight = 28.sp
                )
            )
        }
    }

    // The gap is 8dp here, against 12dp in the logo variant.
    if (!titleList.getOrNull(2)?.text.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(8.dp))
    }

    titleList.getOrNull(2)?.text?.takeIf { it.isNotEmpty() }?.let { subTitle ->
        HighlightText(
            text = subTitle,
            style = TextStyle(
                color = WDSColors.wh_trans_70,
                fontSize = 14.sp,
                fontFamily = fontFamily,
                lineHeight = 20.sp
            )
        )
    }
}


/**
 * Full-width text that draws nothing at all when text is null.
 */
@Composable
private fun HighlightText(
    text: String?,
    style: TextStyle = TextStyle()
) {
    if (text != null) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            style = style
        )
    }
}


/**
 * Both previews set isSkeletonState = true, so they show the placeholder title blocks and ten
 * skeleton items rather than the sample titles and four cells.
 */
@Preview
@Composable
private fun Preview_HighlightBandCellButtonForMobileCompact() {
    val titles = listOf<TitleModel>(
        TitleModel("Test1"), TitleModel("Test2"), TitleModel("Test3"), TitleModel("Test4")
    )

    val cellList: List<CellModel> = listOf(
        CellModel(
            thumbnail = "img.example/meta/image/202310/1696395003024425632.jpg",
            contentId = "1"
        ),
        CellModel(
            thumbnail = "img.example/meta/image/202310/1696395003024425632.jpg",
            contentId = "2"
        ),
        CellModel(
            thumbnail = "img.example/meta/image/202310/1696395003024425632.jpg",
            contentId = "3"
        ),
        CellModel(
            thumbnail = "img.example/meta/image/202310/1696395003024425632.jpg",
            contentId = "4"
        )
    )

    val cellTopModel = CellTopModel(
        titleList = titles,
        cellList = cellList,
        bgImageLandscape = "img.example/meta/image/202310/1696395003024425632.jpg"
    )

    // Only cellTopModel and isSkeletonState are set; every other parameter keeps its default,
    // including DomainType.RELEASE.
    HighlightBandCellButtonForMobileInCompact(cellTopModel = cellTopModel, isSkeletonState = true)

}

/**
 * 성인 프로필에서의 모습을 보기 쉽도록 파라미터 값 추가한 Preview
 */
@Preview
@Composable
private fun Preview_HighlightBandCellButtonForMobileCompact_Shadow() {
    val titles = listOf<TitleModel>(
        TitleModel("Test1"), TitleModel("Test2"), TitleModel("Test3"), TitleModel("Test4")
    )

    val cellList: List<CellModel> = listOf(
        CellModel(
            thumbnail = "img.example/meta/image/202310/1696395003024425632.jpg",
            contentId = "1"
        ),
        CellModel(
            thumbnail = "img.example/meta/image/202310/1696395003024425632.jpg",
            contentId = "2"
        ),
        CellModel(
            thumbnail = "img.example/meta/image/202310/1696395003024425632.jpg",
            contentId = "3"
        ),
        CellModel(
            thumbnail = "img.example/meta/image/202310/1696395003024425632.jpg",
            contentId = "4"
        )
    )

    val cellTopModel = CellTopModel(
        titleList = titles,
        cellList = cellList,
        bgImageLandscape = "img.example/meta/image/202310/1696395003024425632.jpg"
    )

    // Differs from the preview above only by isAdultProfile = true.
    HighlightBandCellButtonForMobileInCompact(
        cellTopModel = cellTopModel,
        isSkeletonState = true,
        isAdultProfile = true
    )

}
