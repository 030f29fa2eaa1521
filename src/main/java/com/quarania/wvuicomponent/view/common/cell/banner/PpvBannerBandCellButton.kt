/*
 * Draws a PPV banner cell as a portrait-ratio box whose thumbnail fills it through
 * ThumbnailImageView. Unlike the multi-banner cell, it has no click handler or background. The
 * caller's modifier goes to the box, so it sizes and places the whole cell.
 */
package com.quarania.wvuicomponent.view.common.cell.banner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.view.common.ThumbnailImageView

@Composable
fun PpvBannerBandCellButton(
    modifier: Modifier = Modifier,
    domainType: DomainType,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    requestBuilder: RequestManager? = null,
    model: CellModel,
) {
    Box(
        modifier = modifier.aspectRatio(
            RatioType.RATIO_TYPE_PORTRAIT.ratio
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // Keyed on their inputs, so a later model or option recomputes path and convert option.
        val path = remember(model.thumbnail) {
            // A null thumbnail is passed on as an empty URL.
            model.thumbnail.orEmpty()
        }

        val convertOption = remember(option) {
            // When no option is given, the image is converted with CROP, the same default the
            // multi-banner cell uses.
            option ?: ImageConvertOption.CROP
        }

        // fillMaxSize makes the image take the box's whole portrait area, while ContentScale.Fit
        // keeps the image's own proportions inside it; when requestBuilder is null, null is passed
        // as the placeholder request.
        ThumbnailImageView(
            modifier = Modifier.fillMaxSize(),
            domainType = domainType,
            thumbnailUrl = path,
            fixedThumbnailImageSize = size,
            contentScale = ContentScale.Fit,
            imageConvertOption = convertOption,
            thumbnailPlaceholderRequestBuilder = requestBuilder?.asDrawable(),
            contentDescription = "image_ppv_banner_thumbnail"
        )
    }
}
