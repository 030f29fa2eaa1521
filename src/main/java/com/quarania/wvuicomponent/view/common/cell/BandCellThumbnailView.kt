/*
 * Draws one band cell: a gray box with the model's alt text and thumbnail centered in it, overlaid
 * with badges, a brand tag, an age tag, a watch-progress bar, an optional dark no-youth cover and,
 * while focused, a title panel. BandCellThumbnailView places every piece in one ConstraintLayout,
 * and later children draw over earlier ones, so the order of the blocks decides what covers what.
 * BandCellThumbnailViewInCard wraps the same view in a rounded Card whose border appears only
 * while focused. BrandTagView and getCellTagPadding turn the model's brand tag and the deviceType
 * into an image and margins.
 */
package com.quarania.wvuicomponent.view.common.cell

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.bumptech.glide.RequestBuilder
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.Brand
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.getImageAgeTagResource
import com.quarania.wvuicomponent.util.toFloatForProgress
import com.quarania.wvuicomponent.view.common.ThumbnailImageView

/*

[ 밴드 셀 ( Band Cell ) ]

  ____________
  |            |
  |            |
  |            |
  |____________|

  1. 이미지 대신 밴드 셀의 alt를 노출하되 중앙 정렬한다.
  2. 썸네일 이미지를 노출하되 중앙 정렬한다.
  3. 밴드 셀 타입이 Card일 경우 Card 컴포넌트로 감싸준다.
  4. 성인 뱃지를 노출한다.
  5. 뱃지를 노출한다.
  6. 브랜드 태그를 노출한다.
  7. 시청 진행률 프로그레스 바를 노출한다.
  8. isNeededToHandleNoYouth이면 성인 차단 UI를 노출한다.
  9. focus 상태 및 isTitleInCell이면 셀 하단에 Title Info를 노출한다.

* */

@Composable
fun BandCellThumbnailView(
    modifier: Modifier = Modifier,
    isFocused: Boolean = false,
    isTitleInCell: Boolean = false,
    isNeededToHandleNoYouth: Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    fixedThumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    thumbnailImageConvertOption: ImageConvertOption? = null,
    fontFamily: FontFamily? = null,
    altTextStyle: TextStyle? = null,
    titleTopTextStyle: TextStyle? = null,
    titleMiddleTextStyle: TextStyle? = null,
    titleBottomTextStyle: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
    contentScale: ContentScale = ContentScale.Crop,
    deviceType: Int,
    model: CellModel
) {
    // fillMaxSize makes the cell take all the space the caller's modifier allows, and the gray_700
    // background shows wherever neither the thumbnail nor an overlay covers it.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(WDSColors.gray_700)
    ) {
        // The eight references each belong to one child below; the refs for the age tag, progress
        // bar, no-youth cover and title are only attached when their conditions hold.
        val (altRef, thumbnailRef, badgeRef, brandRef, ageRef, progressRef, noYouthRef, titleRef) = createRefs()

        // The alt text is remembered per model alt. A different model passed to the same slot
        // shows its own alt text.
        val alt = remember(model.alt) { model.alt ?: "" }
        // The remember has no key, so the style picked at first composition is kept while this
        // call stays in the composition; the default builds a 12sp gray_200 style with the given
        // fontFamily.
        val altStyle = remember {
            altTextStyle ?: TextStyle(
                color = WDSColors.gray_200,
                fontSize = 12.sp,
                fontFamily = fontFamily,
            )
        }

        // The alt text is composed before the thumbnail, so the thumbnail draws over it where they
        // overlap and the text stays visible where the image does not cover the center; it is cut
        // to two lines with an ellipsis.
        Text(
            modifier = Modifier.constrainAs(altRef) {
                centerTo(parent)
            },
            text = alt,
            style = altStyle,
            maxLines = 2,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )

        // Like the alt text, the URL and the crop option are recomputed when their inputs change. A
        // null thumbnail becomes an empty URL.
        val thumbnailUrl = remember(model.thumbnail) { model.thumbnail ?: "" }
        val cropOption = remember(thumbnailImageConvertOption) { thumbnailImageConvertOption ?: ImageConvertOption.CROP }
        // The content description falls back to "image_thumbnail" when alt is null, while the
        // visible alt text falls back to an empty string.
        ThumbnailImageView(
            modifier = Modifier.constrainAs(thumbnailRef) {
                centerTo(parent)
            },
            domainType = domainType,
            thumbnailUrl = thumbnailUrl,
            fixedThumbnailImageSize = fixedThumbnailImageSize,
            contentDescription = model.alt ?: "image_thumbnail",
            imageConvertOption = cropOption,
            thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder,
            contentScale = contentScale
        )

        // Badges sit in the top-start corner, inset on both edges by the device padding; for
        // example, deviceType 3 puts them 12dp from the top and 12dp from the start.
        BandCellBadgeListView(
            modifier = Modifier.constrainAs(badgeRef) {
                top.linkTo(
                    anchor = parent.top,
                    margin = getCellTagPadding(deviceType = deviceType)
                )
                start.linkTo(
                    anchor = parent.start,
                    margin = getCellTagPadding(deviceType = deviceType)
                )
            },
            family = fontFamily,
            topTagList = model.topTagList,
            bottomTagList = model.bottomTagList,
            deviceType = deviceType
        )

        // The brand tag links to the top-end corner with no margin, unlike the badges and the age
        // tag, which are inset by the device padding.
        BrandTagView(
            modifier = Modifier.constrainAs(brandRef) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            list = model.brandTagList,
            deviceType = deviceType
        )

        // -1 means the ageTag has no image, and in that case nothing is drawn and ageRef is never
        // attached.
        val imageAgeTagResource = remember(model.ageTag) { getImageAgeTagResource(model.ageTag) }
        if (imageAgeTagResource != -1) {
            // The age tag also anchors to the top-end corner and is composed after the brand tag,
            // so where the two overlap the 20dp age image is drawn on top.
            Image(
                modifier = Modifier
                    .size(20.dp)
                    .constrainAs(ageRef) {
                        top.linkTo(
                            anchor = parent.top,
                            margin = getCellTagPadding(deviceType = deviceType)
                        )
                        end.linkTo(
                            anchor = parent.end,
                            margin = getCellTagPadding(deviceType = deviceType)
                        )
                    },
                painter = painterResource(imageAgeTagResource),
                contentDescription = ""
            )
        }

        val progress = model.progress
        // A null progress and an empty progress both leave the bar out entirely.
        if (progress != null) {
            if (progress.isNotEmpty()) {
                // Only the bottom edge is linked and the height is fixed at 4dp; no start or end
                // link is set for the bar.
                LinearProgressIndicator(
                    progress = progress.toFloatForProgress(),
                    modifier = Modifier
                        .constrainAs(progressRef) {
                            bottom.linkTo(parent.bottom)
                        }
                        .height(4.dp),
                    backgroundColor = WDSExColors.color_4c000000,
                    color = WDSExColors.color_ff1351f9
                )
            }
        }

        // The cover fills the whole cell at 80% black and is composed after the thumbnail, badges,
        // tags and progress bar, so it dims all of them; the title panel below is composed later
        // and stays above it.
        if (isNeededToHandleNoYouth) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.8f))
                    .constrainAs(noYouthRef) {
                        centerTo(parent)
                    },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.img_age_21),
                    contentDescription = "image_no_youth"
                )
            }
        }

        // All three conditions must hold: the cell is focused, titles are meant to show inside the
        // cell, and the model has at least one title.
        if (isFocused && isTitleInCell && model.titleList.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .constrainAs(titleRef) {
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    }
                    .background(androidx.compose.ui.graphics.Color.White),
                contentAlignment = Alignment.TopStart
            ) {
                // The panel is at least 32dp tall with 8dp padding on every side, and it sits on a
                // white box pinned to the bottom-start corner.
                BandCellTitleColumnView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 32.dp)
                        .padding(8.dp),
                    firstStyle = remember {
                        // The three title styles are remembered with no key, like the alt style.
                        // The first and second default to 14sp gray_900 and the rest default to
                        // 12sp.
                        titleTopTextStyle
                            ?: TextStyle(
                                color = WDSColors.gray_900,
                                fontSize = 14.sp,
                                fontFamily = fontFamily
                            )
                    },
                    secondStyle = remember {
                        titleMiddleTextStyle
                            ?: TextStyle(
                                color = WDSColors.gray_900,
                                fontSize = 14.sp,
                                fontFamily = fontFamily
                            )
                    },
                    restStyle = remember {
                        titleBottomTextStyle
                            ?: TextStyle(
                                color = WDSColors.gray_900,
                                fontSize = 12.sp,
                                fontFamily = fontFamily
                            )
                    },
                    titleMaxLines = titleMaxLines,
                    titles = model.titleList
                )
            }
        }
    }
}

/**
 * The Card carries the caller's modifier and the inner view gets a plain Modifier, so the card's
 * size bounds the cell, which then fills it.
 */
@Composable
fun BandCellThumbnailViewInCard(
    modifier: Modifier = Modifier,
    isFocused: Boolean = false,
    isTitleInCell: Boolean = false,
    isNeededToHandleNoYouth: Boolean = false,
    deviceType: Int,
    domainType: DomainType = DomainType.RELEASE,
    contentScale: ContentScale = ContentScale.Crop,
    fixedThumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    thumbnailImageConvertOption: ImageConvertOption? = null,
    fontFamily: FontFamily? = null,
    altTextStyle: TextStyle? = null,
    titleTopTextStyle: TextStyle? = null,
    titleMiddleTextStyle: TextStyle? = null,
    titleBottomTextStyle: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
    model: CellModel
) {
    // While focused the card gets a 2dp light border; otherwise the border is null. Its 6dp
    // rounded shape and gray_700 background match the inner view.
    Card(
        modifier = modifier,
        border = if (isFocused) BorderStroke(
            width = 2.dp,
            color = WDSExColors.color_ffeeeeee
        ) else null,
        shape = RoundedCornerShape(6.dp),
        backgroundColor = WDSColors.gray_700
    ) {
        // Every argument is passed through unchanged, so focus, the no-youth cover and the title
        // rules behave exactly as in BandCellThumbnailView.
        BandCellThumbnailView(
            modifier = Modifier,
            isFocused = isFocused,
            isTitleInCell = isTitleInCell,
            isNeededToHandleNoYouth = isNeededToHandleNoYouth,
            domainType = domainType,
            fixedThumbnailImageSize = fixedThumbnailImageSize,
            thumbnailImageConvertOption = thumbnailImageConvertOption,
            fontFamily = fontFamily,
            altTextStyle = altTextStyle,
            titleTopTextStyle = titleTopTextStyle,
            titleMiddleTextStyle = titleMiddleTextStyle,
            titleBottomTextStyle = titleBottomTextStyle,
            titleMaxLines = titleMaxLines,
            thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder,
            contentScale = contentScale,
            deviceType = deviceType,
            model = model
    )
    }
}

// brand tag
@Composable
private fun BrandTagView(
    modifier: Modifier = Modifier,
    list: List<String>,
    deviceType: Int
) {
    // Only the first brand tag is used. An empty list gives an empty key, and the result is
    // remembered per brand tag.
    val brandTag = remember(list) { list.getOrNull(0) ?: "" }
    // -1 means the tag has no known image; the lookup is redone only when the chosen tag changes.
    val brandTagImageRes = remember(brandTag) { Brand.getBrandTagImageRes(brandTag) }
    if (brandTagImageRes != -1) {
        // The tag's size depends only on deviceType; it is appended after the caller's modifier,
        // which already holds the top-end constraints.
        val sizeModifier = Modifier.size(Brand.getBrandTagSize(deviceType))

        // TopEnd alignment keeps the drawable flush with the corner when it is smaller than the
        // fixed size box.
        Image(
            painter = painterResource(id = brandTagImageRes),
            contentDescription = "brand_tag_$brandTag",
            modifier = modifier.then(sizeModifier),
            alignment = Alignment.TopEnd
        )
    }
}

// tag padding
internal fun getCellTagPadding(deviceType: Int): Dp {
    // Device types 3, 0 and 1 get 12dp, 4dp and 5dp. Any other value, such as 2, gets 0dp, so the
    // badges and the age tag then touch the cell's edges.
    return when (deviceType) {
        3 -> 12.dp
        0 -> 4.dp
        1 -> 5.dp
        else -> 0.dp
    }
}
