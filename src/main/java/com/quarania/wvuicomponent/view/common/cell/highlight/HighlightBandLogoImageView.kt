/*
 * Shows a band logo loaded by Glide, left-aligned in a fixed-height, full-width row. The image
 * path comes from WDSImagePathBuilder, using the URL, domain type, convert option and a width that
 * is scaled up before the request. The width constants are meant as inputs to that width
 * parameter.
 */
package com.quarania.wvuicomponent.view.common.cell.highlight

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSImagePathBuilder

/**
 * These values pass through another multiplication by 3 in HighlightBandLogoImageView. For
 * example, COMPACT is 162 here, so the image path is built for a width of 486.
 */
const val HIGHLIGHT_BAND_LOGO_WIDTH_COMPACT = 54 * 3
const val HIGHLIGHT_BAND_LOGO_WIDTH_TABLET = 184
const val HIGHLIGHT_BAND_LOGO_WIDTH_LEANBACK = 108 * 3

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun HighlightBandLogoImageView(
    domainType: DomainType = DomainType.RELEASE,
    logoImageUrl: String,
    contentScale: ContentScale = ContentScale.None,
    imageConvertOption: ImageConvertOption = ImageConvertOption.CROP,
    width: Int,
    contentDescription: String? = ""
) {
    // The path is built for three times the given width. A width of 184 produces a request for
    // 552, so callers should pass the unscaled width.
    val logoImagePath = WDSImagePathBuilder()
        .width(width * 3)
        .imageUrl(logoImageUrl)
        .domainType(domainType)
        .convertOption(imageConvertOption)
        .buildImagePath(true)

    // The row is always 52dp tall and fills the width, whatever size the image is. CenterStart
    // puts the logo at the vertical middle of the start edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // The image wraps its content, and the default ContentScale.None does not scale it to fit.
        // The default contentDescription is an empty string, not null.
        GlideImage(
            model = logoImagePath,
            contentScale = contentScale,
            contentDescription = contentDescription,
            modifier = Modifier.wrapContentSize()
        )
    }
}
