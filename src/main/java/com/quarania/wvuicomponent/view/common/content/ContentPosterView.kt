/*
 * Draws a poster as up to two Glide-loaded layers stacked in one full-size box, with a background
 * image first and a foreground image over it. Each layer's URL comes from WDSImagePathBuilder. The
 * size is either the fixed thumbnail width scaled by the rounded-up screen density, or the
 * measured constraints in pixels, and either is divided by sampling. Only the background path and
 * request use the convert option and the optional transformation. Both layers share the thumbnail
 * request and the content description. A null model or a missing image leaves that layer out.
 */
package com.quarania.wvuicomponent.view.common.content

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.Transformation
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.content.PosterImageModel
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import kotlin.math.ceil
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi

/**
 * Every requested pixel dimension is integer-divided by sampling, so 2 asks for roughly half-size
 * images and any remainder is dropped.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ContentPosterView(
    modifier: Modifier = Modifier,
    domainType: DomainType,
    sampling: Int = 1,
    posterImageModel: PosterImageModel?,
    fixedThumbnailImageSize: FixedThumbnailImageSize? = DefaultBandFixedThumbnailImageSizeInMobile(),
    imageConvertOption: ImageConvertOption = ImageConvertOption.CROP,
    thumbnailRequestBuilder: RequestBuilder<Drawable>? = null,
    transformations: Transformation<Bitmap>? = null,
    backGroundContentScale: ContentScale = ContentScale.Fit,
    foreGroundContentScale: ContentScale = ContentScale.FillHeight,
    contentDescription : String = ""
) {
    BoxWithConstraints(modifier = modifier) {
        val localDensity = LocalDensity.current
        // Rounding up means a density of 2.75 counts as 3, so a fixed width of 100 requests 300 px
        // rather than 275 when sampling is 1.
        val density = ceil(localDensity.density)

        // The measured size uses the exact density rather than the rounded one above; for example,
        // 120dp at 2.75 gives 330 px, which becomes 165 with sampling 2.
        val widthPx = with(localDensity) { maxWidth.toPx() }
        val heightPx = with(localDensity) { maxHeight.toPx() }

        // Children of a Box are drawn in order, so the foreground block below paints over the
        // background.
        Box(modifier = Modifier.fillMaxSize()) {
            posterImageModel?.backgroundImage?.let { backgroundImage ->
                // Without a fixed size (or a path from it), the measured box size is used
                val imagePath = fixedThumbnailImageSize?.let { size ->
                    WDSImagePathBuilder()
                        .width(size.width.times(density).toInt().div(sampling))
                        .imageUrl(backgroundImage)
                        .domainType(domainType)
                        .convertOption(imageConvertOption)
                        .buildImagePath(true)
                } ?: WDSImagePathBuilder()
                    .width(widthPx.toInt().div(sampling))
                    .height(heightPx.toInt().div(sampling))
                    .imageUrl(backgroundImage)
                    .domainType(domainType)
                    .convertOption(imageConvertOption)
                    .buildImagePath(true)

                // The background fills the box and is scaled with backGroundContentScale, which
                // defaults to Fit.
                GlideImage(
                    model = imagePath,
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = backGroundContentScale,
                    requestBuilderTransform = {
                        if (transformations != null) {
                            // The transformation is applied to the main request before
                            // thumbnailRequestBuilder is attached as its preview request.
                            it.transform(transformations)
                        }
                        it.thumbnail(thumbnailRequestBuilder)
                    }
                )
            }

            // Unlike the background, the foreground path sets no convert option, and its request
            // below gets no transformation.
            posterImageModel?.foregroundImage?.let { foregroundImage ->
                // Without a fixed size (or a path from it), the measured box size is used
                val imagePath = fixedThumbnailImageSize?.let { size ->
                    WDSImagePathBuilder()
                        .width(size.width.times(density).toInt().div(sampling))
                        .imageUrl(foregroundImage)
                        .domainType(domainType)
                        .buildImagePath(true)
                } ?: WDSImagePathBuilder()
                    .width(widthPx.toInt().div(sampling))
                    .height(heightPx.toInt().div(sampling))
                    .imageUrl(foregroundImage)
                    .domainType(domainType)
                    .buildImagePath(true)

                // The foreground defaults to FillHeight, which matches the box height while
                // keeping the image's aspect ratio.
                GlideImage(
                    model = imagePath,
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = foreGroundContentScale,
                    requestBuilderTransform = {
                        it.thumbnail(thumbnailRequestBuilder)
                    }
                )
            }
        }
    }
}
