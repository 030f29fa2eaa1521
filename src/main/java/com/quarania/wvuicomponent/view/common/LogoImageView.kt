/*
 * Builds a logo image path from the domain type, width, URL and convert option, then shows it with
 * Glide inside a Box. Load failures are passed to the caller through LogoImageLoadListener. The
 * Box aligns the image within the caller's modifier bounds, while imageAlignment and contentScale
 * place the picture inside the image itself.
 */
package com.quarania.wvuicomponent.view.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSImagePathBuilder

/**
 * These are base logo widths. LogoImageView asks the image path for three times the width it is
 * given, so 70 yields a request width of 210 and 80 yields 240.
 */
const val LOGO_WIDTH_MOBILE = 70
const val LOGO_WIDTH_TABLET = 80

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun LogoImageView(
    modifier: Modifier = Modifier,
    domainType: DomainType,
    width: Int,
    requestUrl: String,
    alignment: Alignment = Alignment.CenterStart,
    imageAlignment: Alignment = Alignment.CenterStart,
    imageConvertOption: ImageConvertOption,
    contentScale: ContentScale,
    onLoadFailed: () -> Unit = {}
) {
    // The image is requested at three times the display width
    val imagePath = WDSImagePathBuilder()
        .width(width * 3)
        .imageUrl(requestUrl)
        .domainType(domainType)
        .convertOption(imageConvertOption)
        .buildImagePath(true)

    Box(
        modifier = modifier,
        contentAlignment = alignment
    ) {
        // The image only wraps its content, so the outer alignment decides where it sits in the
        // Box. The default CenterStart puts it at the vertical middle of the start edge.
        GlideImage(
            modifier = Modifier.wrapContentSize(),
            model = imagePath,
            contentDescription = "",
            contentScale = contentScale,
            alignment = imageAlignment,
            requestBuilderTransform = {
                it.listener(LogoImageLoadListener(onLoadFailed))
            }
        )
    }
}
