/*
 * Draws one instant-play band cell as a box with a fixed aspect ratio, using a ConstraintLayout to
 * stack its layers. The layers are the alt text, the thumbnail image, the badge list, optional
 * brand and age tag images, a loading spinner and a focused title strip. Compose draws children in
 * the order they are declared, so each later layer paints over the earlier ones. All content comes
 * from the CellModel, and the caller's flags decide which optional layers appear.
 * getCellTagPadding turns deviceType into the inset of the badge list.
 */
package com.quarania.wvuicomponent.view.common.cell.instantplay

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.bumptech.glide.RequestBuilder
import com.quarania.wvbusiness.definition.AgeTagType
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvuicomponent.definition.Brand
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.getImageAgeTagResource
import com.quarania.wvuicomponent.util.textDp
import com.quarania.wvuicomponent.view.common.ThumbnailImageView
import com.quarania.wvuicomponent.view.common.cell.BandCellBadgeListView
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView
import kotlin.collections.getOrNull
import kotlin.collections.listOf

/**
 * Instant Play Band Cell 썸네일 View
 *
 * @param fixedThumbnailImageSize 이미지 고정 크기
 * @param thumbnailImageConvertOption image url 속성의 붙일 convert option
 * @param fontFamily 변경할 글씨체
 */
@Composable
fun InstantPlayBandCellThumbnailView(
    modifier: Modifier = Modifier,
    isFocused: Boolean = false,
    isTitleInCell: Boolean = false,
    isLoadingToPlay: Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    fixedThumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    thumbnailImageConvertOption: ImageConvertOption? = null,
    ageTagWidth: Float = 24f,
    ageTagHeight: Float = 24f,
    ageTagTopMargin: Float = 5f,
    ageTagEndMargin: Float = 5f,
    fontFamily: FontFamily? = null,
    altTextStyle: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
    model: CellModel,
    deviceType : Int
) {

    // The caller's modifier comes first, so its width constraint feeds aspectRatio, which then
    // derives the height. For example, with fillMaxWidth on a 360dp screen and a ratio r, the
    // height becomes 360/r dp. The gray background fills the measured box, so it shows wherever no
    // layer paints.
    val composeRatioModifier = modifier
        .background(WDSColors.gray_700)
        .aspectRatio(RatioType.RATIO_TYPE_INSTANT_PLAYER.ratio)

    ConstraintLayout(modifier = composeRatioModifier) {
        // Seven references are always created. Those for the brand tag, age tag, loader and title
        // are only bound when their conditional block runs.
        val (altTextRef, thumbnailRef, cellTagRef, brandTagRef, ageTagRef, loadingRef, titleTextRef) = createRefs()
        /**
         *  Thumbnail 이 없을 때 표출할 텍스트
         */
        Text(
            modifier = Modifier
                .constrainAs(altTextRef) {
                    // The alt text is declared first, so it sits underneath the thumbnail. It is
                    // only visible where the image draws nothing.
                    centerTo(parent)
                }
                .padding(10.dp)
                .semantics(mergeDescendants = false) {
                    this.testTag = "whatthisthumbnail"
                },
            text = remember(model.alt) { model.alt ?: "" },
            color = WDSColors.gray_200,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            fontFamily = fontFamily,
            style = remember(altTextStyle) {
                // When no altTextStyle is given, the alt text falls back to 12sp gray text. The
                // separate fontFamily argument still applies, and a null family leaves the style's
                // own family in place.
                altTextStyle ?: run {
                    TextStyle(
                        color = WDSColors.gray_200,
                        fontSize = 12.sp
                    )
                }
            }
        )


// Thumbnail View
        ThumbnailImageView(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(thumbnailRef) {
                    // The thumbnail is centered at full width. A null thumbnail becomes an empty
                    // url, and a null convert option defaults to CROP. A null alt gives the
                    // content description "image_thumbnail".
                    centerTo(parent)
                },
            domainType = domainType,
            thumbnailUrl = remember(model.thumbnail) { model.thumbnail ?: "" },
            fixedThumbnailImageSize = fixedThumbnailImageSize,
            contentScale = ContentScale.Crop,
            imageConvertOption = remember(thumbnailImageConvertOption) { thumbnailImageConvertOption ?: ImageConvertOption.CROP },
            thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder,
            contentDescription = model.alt ?: "image_thumbnail"
        )

// Multi Cell Badge List View
        BandCellBadgeListView(
            modifier = Modifier
                .constrainAs(cellTagRef) {
                    // Badges are inset from the top-left corner by the device-dependent padding.
                    // For example, deviceType 1 places the badge list 5dp from the top and 5dp
                    // from the start.
                    top.linkTo(parent.top, getCellTagPadding(deviceType))
                    start.linkTo(parent.start, getCellTagPadding(deviceType))
                },
            family = fontFamily,
            topTagList = model.topTagList,
            bottomTagList = model.bottomTagList,
            deviceType = deviceType
        )

// Brand Tag View
        val brandTagListFirstIndex = remember(model.brandTagList) { model.brandTagList.getOrNull(0) ?: "" }
        // remember is keyed on the values it reads, so the brand, alt text and thumbnail values are
        // worked out again when a later model at the same position brings different values.
        val brandTagImageRes = remember(brandTagListFirstIndex) { Brand.getBrandTagImageRes(brandTagListFirstIndex) }

        // The first brand tag entry is used, or an empty string when the list is empty. Its image
        // is drawn only when Brand.getBrandTagImageRes returns something other than -1.
        if (brandTagImageRes != -1) {
            // fillMaxSize(0.2f) makes the brand image a fifth of the maximum size the layout
            // offers it. In a 320dp-wide cell that is 64dp wide, drawn aligned to the top end.
            Image(
                painter = painterResource(brandTagImageRes),
                contentDescription = "brand_tag_${brandTagListFirstIndex}",
                modifier = Modifier
                    .fillMaxSize(0.2f)
                    .constrainAs(
                        brandTagRef
                    ) {
                        // The brand image is pinned flush to the top-right corner with no margin.
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
                alignment = Alignment.TopEnd
            )
        }

// Age Tag View
        val ageTagRes = remember(model.ageTag) { getImageAgeTagResource(model.ageTag) }
        // The age tag is drawn only when getImageAgeTagResource returns something other than -1
        // for model.ageTag.
        if (ageTagRes != -1) {
            Image(
                painter = painterResource(ageTagRes),
                contentDescription = "image_age_tag",
                modifier = Modifier
                    .width(ageTagWidth.dp)
                    .height(ageTagHeight.dp)
                    .constrainAs(
                        ageTagRef
                    ) {
                        // The age tag is also anchored to the top-right corner, offset by the
                        // given margins (5dp each by default). It is declared after the brand tag,
                        // so where the two overlap the age tag paints on top.
                        top.linkTo(parent.top, ageTagTopMargin.dp)
                        end.linkTo(parent.end, ageTagEndMargin.dp)
                    }
            )
        }

// Loading Progress View
        if (isLoadingToPlay) {
            // While a play is loading, a 20dp white spinner is centered above the thumbnail and
            // the tags.
            CircularProgressIndicator(
                modifier = Modifier
                    .constrainAs(loadingRef) {
                        centerTo(parent)
                    }
                    .width(20.dp)
                    .height(20.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
        }

// Title Text View
        if (isFocused && isTitleInCell && model.titleList.isNotEmpty()) {
            // All three conditions must hold: the cell is focused, titles are placed in the cell,
            // and at least one title exists. Otherwise no strip is drawn. In the preview,
            // isFocused is false, so the three titles never appear.
            Box(
                modifier = Modifier
                    .constrainAs(titleTextRef) {
                        // The white strip is tied to the bottom, start and end of the parent, so
                        // it lies along the bottom edge over the image.
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .background(Color.White),
                contentAlignment = Alignment.TopStart
            ) {
                // The first two titles use 14-unit text and any further titles use 12-unit text,
                // all gray_900. How many lines each title may take comes from titleMaxLines.
                BandCellTitleColumnView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 32.dp)
                        .padding(8.dp),
                    firstStyle = TextStyle(
                        color = WDSColors.gray_900,
                        fontSize = textDp(14),
                        fontFamily = fontFamily
                    ),
                    secondStyle = TextStyle(
                        color = WDSColors.gray_900,
                        fontSize = textDp(14),
                        fontFamily = fontFamily
                    ),
                    restStyle = TextStyle(
                        color = WDSColors.gray_900,
                        fontSize = textDp(12),
                        fontFamily = fontFamily
                    ),
                    titleMaxLines = titleMaxLines,
                    titles = model.titleList
                )
            }
        }
    }
}

/**
 * 기기 유형별 Badge 여백
 */
private fun getCellTagPadding(deviceType: Int): Dp {
    // The badge inset is looked up by device code. Codes 0 and 3 give 4dp and code 1 gives 5dp.
    // Any other value, such as 2, gives 0dp, so the badges sit flush in the corner.
    return when (deviceType) {
        0 -> 4.dp
        1 -> 5.dp
        3 -> 4.dp
        else -> 0.dp
    }
}


/**
 * The preview renders a full-width cell on device code 0 with an AGE_19 tag and three titles. The
 * title strip stays hidden because isFocused is false.
 */
@Preview
@Composable
private fun Preview_InstantPlayBandCellThumbnailView() {
    InstantPlayBandCellThumbnailView(
        modifier = Modifier.fillMaxWidth(),
        isFocused = false,
        isTitleInCell = true,
        model = CellModel(
            thumbnail = "testest",
            ageTag = AgeTagType.AGE_19,
            titleList = listOf(
                TitleModel(
                    text = "Title"
                ),
                TitleModel(
                    text = "Title2"
                ),
                TitleModel(
                    text = "Title3"
                ),
            )
        ),
        titleMaxLines = CellTypeTitleMaxLines(intArrayOf(1,1,1).toList()),
        deviceType = 0
    )
}
