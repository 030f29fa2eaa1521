/*
 * Draws one thumbnail cell by stacking layers in a Box, where each later child paints over the
 * earlier ones. The order is alt text, thumbnail image, optional play icon, age tag, badge list,
 * brand tag, progress bar and an optional dark overlay. The two private tag helpers look up a
 * drawable id and draw nothing when the lookup returns -1. Badge padding comes from the integer
 * device type. The three previews build a sample CellModel and show the normal, overlaid and
 * image-less cases.
 */
package com.quarania.wvuicomponent.view.common.cell.myview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.quarania.wvbusiness.definition.AgeTagType
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.Brand
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.getImageAgeTagResource
import com.quarania.wvuicomponent.util.textDp
import com.quarania.wvuicomponent.util.toFloatForProgress
import com.quarania.wvuicomponent.view.common.ThumbnailImageView
import com.quarania.wvuicomponent.view.common.cell.BandCellBadgeListView

/**
 * Keying remember on type reruns the resource lookup only when the age tag changes, not on every
 * recomposition.
 */
@Composable
private fun AgeTagView(modifier: Modifier = Modifier, type: AgeTagType = AgeTagType.NONE) {
    val resImageId = remember(type) {
        getImageAgeTagResource(type)
    }
    // A lookup result of -1 draws nothing. Any other value is drawn as the age tag image.
    if (resImageId != -1) {
        Box(
            modifier = modifier.background(color = Color.Transparent),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = resImageId),
                contentDescription = "image_no_youth",
            )
        }
    }
}

/**
 * Only the first brand tag is ever shown, and later entries are ignored. An empty list falls back
 * to an empty string rather than throwing. The chained remember calls redo the resource lookup
 * only when the chosen tag changes.
 */
@Composable
private fun BrandTagView(modifier: Modifier = Modifier, brandTags: List<String>) {
    val tag = remember(brandTags) { brandTags.getOrElse(0) { "" } }
    val res = remember(tag) { Brand.getBrandTagImageRes(tag) }
    if (res != -1) {
        Image(
            painter = painterResource(res),
            contentDescription = "brand_tag_$tag",
            modifier = modifier,
        )
    }
}

/**
 * Maps the device type to badge inset: 0 and 3 give 4dp, 1 gives 5dp, and any other value,
 * including 2 or a negative number, gives 0dp, so the badges sit flush in the corner.
 */
private fun getCellTagPadding(
    deviceType: Int,
) = when (deviceType) {
    0 -> 4.dp
    1 -> 5.dp
    3 -> 4.dp
    else -> 0.dp
}

/**
 * The caller must supply altTextStyle, model and deviceType. Every other parameter has a default,
 * and the nullable ones are replaced inside before use.
 */
@Composable
fun MyViewThumbnailView(
    modifier: Modifier = Modifier,
    type: DomainType = DomainType.RELEASE,
    ageTagSize: Dp = 24.dp,
    brandTagSize: Dp = 24.dp,
    playIconSize: Dp = 42.dp,
    progressHeight: Dp = 4.dp,
    showPlayIcon: Boolean = true,
    thumbnailSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    showNoYouth: Boolean = false,
    fontFamily: FontFamily? = null,
    altTextStyle: TextStyle,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
    model: CellModel,
    deviceType: Int,
) {
    // Children without their own align fall back to TopStart. Because Box paints in declaration
    // order, the thumbnail covers the alt text and the overlay at the end covers everything.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // A null alt becomes an empty string, so the Text is still composed but shows nothing.
        val alt = remember(model.alt) { model.alt ?: "" }
        // With softWrap off, the text does not wrap at the box width. A long alt therefore stays
        // on one line ending in an ellipsis. Only explicit line breaks produce a second line,
        // capped at two.
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(10.dp),
            text = alt,
            color = WDSColors.gray_200,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2,
            style = altTextStyle,
            fontFamily = fontFamily
        )
        // A null thumbnail is passed on as an empty URL. A null option falls back to RESIZE.
        val img = remember(model.thumbnail) { model.thumbnail ?: "" }
        val opt = remember(option) { option ?: ImageConvertOption.RESIZE }

        // The description uses model.alt directly, so only a null alt gives "image_thumbnail". An
        // empty alt is passed through as an empty description.
        ThumbnailImageView(
            modifier = Modifier.fillMaxSize(),
            domainType = type,
            thumbnailUrl = img,
            fixedThumbnailImageSize = thumbnailSize,
            contentScale = ContentScale.Crop,
            imageConvertOption = opt,
            thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder,
            contentDescription = model.alt ?: "image_thumbnail"
        )

        // The icon shares the centre position with the alt text and is painted above both it and
        // the thumbnail.
        if (showPlayIcon) {
            Image(
                modifier = Modifier
                    .size(playIconSize)
                    .align(Alignment.Center),
                painter = painterResource(id = R.drawable.ico_play_watching),
                contentDescription = "image_icon_auto_play"
            )
        }

        // Size is applied before padding, so the padding eats into the tag's own box. With the
        // default 24dp size, the image gets 14 by 14dp, offset 10dp from the top-left corner.
        AgeTagView(
            modifier = Modifier
                .size(ageTagSize)
                .align(Alignment.TopStart)
                .padding(start = 10.dp, top = 10.dp),
            type = model.ageTag,
        )

        // The same device-dependent value is used for both start and top. For example, deviceType
        // 1 insets the badges 5dp from each edge.
        BandCellBadgeListView(
            modifier = Modifier
                .padding(
                    start = getCellTagPadding(deviceType = deviceType),
                    top = getCellTagPadding(deviceType = deviceType)
                )
                .align(Alignment.TopStart),
            family = fontFamily,
            topTagList = model.topTagList,
            bottomTagList = model.bottomTagList,
            deviceType = deviceType
        )

        // This is anchored to the opposite top corner from the age tag and badges, so it does not
        // overlap them horizontally unless the cell is narrow.
        BrandTagView(
            modifier = Modifier
                .size(brandTagSize)
                .align(Alignment.TopEnd),
            brandTags = model.brandTagList,
        )

        // progress가 있는 경우
        if (!model.progress.isNullOrEmpty()) {
            // The bar spans the full width along the bottom edge. It appears only when progress is
            // a non-empty string, and the 0f fallback guards the nullable conversion.
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(progressHeight)
                    .align(Alignment.BottomStart),
                color = WDSExColors.color_ff1351f9,
                backgroundColor = WDSExColors.color_4c000000,
                progress = model.progress?.toFloatForProgress() ?: 0f
            )
        } // end of progress

        // The overlay is driven only by showNoYouth and not by model.ageTag, so the caller decides
        // when to hide content. Being the last child, it dims every layer, including tags and
        // progress, at 80% black.
        if (showNoYouth) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.Black.copy(alpha = 0.8f))
                    .align(Alignment.Center),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.img_age_21),
                    contentDescription = "image_no_youth",
                )
            }
        }
    }
}

/**
 * This sample fills every layer: an adult age tag, one top and one bottom badge, a brand tag and a
 * half-way progress string. The thumbnail URL has no scheme. The title list is built but this view
 * never reads it.
 */
@Preview
@Composable
private fun Preview_MyViewThumbnailView() {
    val brandTagList = listOf("original")
    val titleList = listOf(
        TitleModel("1. " + "남자친구 준하의 외도@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@"),
        TitleModel("67분 남음"),
    )
    val topTagList = listOf("premium")
    val bottomTagList = listOf("event")

    val cellModel = CellModel(
        thumbnail = "image.quarania.com/meta/image/202311/1700195555270749600.jpg",
        ageTag = AgeTagType.ADULT,
        progress = "0.5",
        topTagList = topTagList,
        bottomTagList = bottomTagList,
        brandTagList = brandTagList,
        titleList = titleList,
    )

    MyViewThumbnailView(
        modifier = Modifier
            .aspectRatio(RatioType.RATIO_TYPE_LANDSCAPE.ratio)
            .background(WDSColors.gray_700),
        ageTagSize = 48.dp,
        brandTagSize = 48.dp,
        option = null,
        altTextStyle = TextStyle(
            color = WDSColors.gray_200,
            fontSize = textDp(12),
        ),
        model = cellModel,
        deviceType = 0
    )
}

/**
 * This is the same sample with an AGE_19 tag and showNoYouth set. The overlay is shown by the flag
 * alone, so it would appear with any age tag.
 */
@Preview
@Composable
private fun Preview_MyViewThumbnailView_NoYouth() {
    val brandTagList = listOf("original")
    val titleList = listOf(
        TitleModel("1. " + "남자친구 준하의 외도@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@"),
        TitleModel("67분 남음"),
    )
    val topTagList = listOf("premium")
    val bottomTagList = listOf("event")

    val cellModel = CellModel(
        thumbnail = "image.quarania.com/meta/image/202311/1700195555270749600.jpg",
        ageTag = AgeTagType.AGE_19,
        progress = "0.5",
        topTagList = topTagList,
        bottomTagList = bottomTagList,
        brandTagList = brandTagList,
        titleList = titleList,
    )

    MyViewThumbnailView(
        modifier = Modifier
            .aspectRatio(RatioType.RATIO_TYPE_LANDSCAPE.ratio)
            .background(WDSColors.gray_700),
        ageTagSize = 48.dp,
        brandTagSize = 48.dp,
        option = null,
        showNoYouth = true,
        altTextStyle = TextStyle(
            color = WDSColors.gray_200,
            fontSize = textDp(12),
        ),
        model = cellModel,
        deviceType = 0
    )
}

/**
 * This model sets alt but no thumbnail. The image URL therefore becomes an empty string, which
 * leaves the centred alt text as the visible content under the tags and progress bar.
 */
@Preview
@Composable
private fun Preview_MyViewThumbnailView_alt() {
    val brandTagList = listOf("original")
    val titleList = listOf(
        TitleModel("1. " + "남자친구 준하의 외도@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@"),
        TitleModel("67분 남음"),
    )
    val topTagList = listOf("premium")
    val bottomTagList = listOf("event")

    val cellModel = CellModel(
        alt = "Test Alt",
        ageTag = AgeTagType.AGE_19,
        progress = "0.5",
        topTagList = topTagList,
        bottomTagList = bottomTagList,
        brandTagList = brandTagList,
        titleList = titleList,
    )

    MyViewThumbnailView(
        modifier = Modifier
            .aspectRatio(RatioType.RATIO_TYPE_LANDSCAPE.ratio)
            .background(WDSColors.gray_700),
        ageTagSize = 48.dp,
        brandTagSize = 48.dp,
        option = null,
        altTextStyle = TextStyle(
            color = WDSColors.gray_200,
            fontSize = textDp(12),
        ),
        model = cellModel,
        deviceType = 0
    )
}
