/*
 * Shows a blurred image band that fills its box, loaded by Glide from a thumbnail URL sized to the
 * box in pixels. The composable measures the available width and the band height, and requests an
 * image 1.2 times wider than the box. The built URL lives in remembered state, which a keyed
 * effect rebuilds whenever the sizes or the source change. A blur is applied only when the given
 * transformation is a BlurTransformation.
 */
package com.quarania.wvuicomponent.view.common.cell.highlight

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation as GlideTransformation
import com.quarania.wvbusiness.util.withHttps
import com.quarania.wvuicomponent.util.BlurTransformation
import com.quarania.wvuicomponent.util.DefaultTransformation
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun HighlightBlurImageView(
    modifier: Modifier = Modifier,
    imageUrl: String,
    contentScale: ContentScale = ContentScale.None,
    bandHeight: Dp,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
    transformations: GlideTransformation<Bitmap> = DefaultTransformation()
) {
    val density = LocalDensity.current
    BoxWithConstraints(
        modifier = modifier
    ) {
        // maxWidth comes from the BoxWithConstraints scope; for example, 360 dp at density 3 gives
        // 1080 px, so imageWidth becomes 1296.
        val maxWidthToPx = LocalDensity.current.run { maxWidth.toPx() }
        val bandHeightToPx = density.run { bandHeight.toPx() }
        // The requested image is 1.2 times wider than the available width
        val imageWidth = (maxWidthToPx * 1.2).toInt()
        // toInt truncates, so a band of 50.5 px asks for 50.
        val imageHeight = bandHeightToPx.toInt()
        // Computing the value here lets the first frame already have a URL, before the effect has
        // run.
        var convertedUrl by remember {
            mutableStateOf(
                getConvertedHighlightBlurUrl(
                    width = imageWidth,
                    height = imageHeight,
                    blurImageUrl = imageUrl
                )
            )
        }

        // Keyed on the pixel sizes and the image URL, so a new width, height or image rebuilds the URL.
        LaunchedEffect(imageWidth, imageHeight, imageUrl) {
            // Writing the state triggers recomposition, so GlideImage reloads with the new model.
            convertedUrl = getConvertedHighlightBlurUrl(
                width = imageWidth,
                height = imageHeight,
                blurImageUrl = imageUrl
            )
        }

        GlideImage(
            model = convertedUrl.withHttps(),
            contentDescription = "image_blur_image",
            modifier = Modifier
                .fillMaxSize(),
            contentScale = contentScale,
            requestBuilderTransform = {
                if (transformations is BlurTransformation) {
                    // DefaultTransformation and any other type are not applied. The thumbnail
                    // request below is attached in every case, even when it is null.
                    it.transform(transformations)
                }
                it.thumbnail(thumbnailPlaceholderRequestBuilder)
            }
        )
    }
}

// Builds the URL of a blurred thumbnail of the given size from the path part of the image URL.
private fun getConvertedHighlightBlurUrl(
    width: Int,
    height: Int,
    blurImageUrl: String
): String {
    // The substring keeps the slash, so "host/img/x.jpg" becomes "/img/x.jpg".
    val index = blurImageUrl.indexOf("/")
    val originUrl = blurImageUrl.substring(index)
    // With 1296 by 150 px, the path starts with 1296_150_b20_100 and is followed by the kept path.
    return "https://image.media.example/v1/thumbnails/image/${width}_${height}_b20_100${originUrl}"
}
