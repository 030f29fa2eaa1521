/*
 * Shows a background image that fills its box. The image path is built at three times the
 * requested size, cropped and anchored to the top, and forced to https before Glide loads it. Each
 * width and height constant pair below belongs to one window size class: compact, medium, upper
 * expanded or leanback.
 */
package com.quarania.wvuicomponent.view.common.cell.highlight

import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.util.withHttps
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.ImagePositionOption
import com.quarania.wvuicomponent.util.WDSImagePathBuilder

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun HighlightBandBackgroundImageView(
    modifier: Modifier = Modifier,
    domainType: DomainType = DomainType.RELEASE,
    imageUrl: String,
    contentScale: ContentScale = ContentScale.None,
    alignment: Alignment = Alignment.Center,
    widthForConverting: Int,
    heightForConverting: Int,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
) {

    // For example, the compact pair 351 by 424 yields a path asking for 1053 by 1272, and the
    // leanback pair 1680 by 450 yields 5040 by 1350. The top position option controls which region
    // the crop keeps.
    BoxWithConstraints(modifier = modifier) {

        // Request the image at three times the given size
        val url = WDSImagePathBuilder().width(widthForConverting * 3)
            .height(heightForConverting * 3)
            .imageUrl(imageUrl)
            .domainType(domainType)
            .positionOption(ImagePositionOption.TOP)
            .convertOption(ImageConvertOption.CROP).buildImagePath().withHttps()

        // With the default ContentScale.None the loaded image is not scaled to the box, so
        // alignment decides which part of the larger image is visible. The placeholder request
        // builder is passed to thumbnail as given.
        GlideImage(
            model = url,
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            alignment = alignment,
            contentScale = contentScale,
            requestBuilderTransform = {
                it.thumbnail(thumbnailPlaceholderRequestBuilder)
            }
        )
    }
}

/**
 * The compact pair is taller than wide, while the medium, upper expanded and leanback pairs are
 * all wider than tall.
 */
const val HIGHLIGHT_BAND_BACKGROUND_WIDTH_COMPACT = 351

const val HIGHLIGHT_BAND_BACKGROUND_HEIGHT_COMPACT = 424

const val HIGHLIGHT_BAND_BACKGROUND_WIDTH_MEDIUM = 736

const val HIGHLIGHT_BAND_BACKGROUND_HEIGHT_MEDIUM = 271

const val HIGHLIGHT_BAND_BACKGROUND_WIDTH_UPPER_EXPANDED = 992

const val HIGHLIGHT_BAND_BACKGROUND_HEIGHT_UPPER_EXPANDED = 295

const val HIGHLIGHT_BAND_BACKGROUND_WIDTH_LEANBACK = 1680

const val HIGHLIGHT_BAND_BACKGROUND_HEIGHT_LEANBACK = 450
