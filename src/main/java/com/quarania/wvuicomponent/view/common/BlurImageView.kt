/*
 * Loads a remote image with Glide, rewriting its URL first so the request asks for a resized,
 * blurred version sized from the layout constraints. The composable turns its constraints into
 * pixels and requests a width 1.2 times the available width. It keeps the rewritten URL in
 * remembered state, which an effect refreshes. The rewrite inserts "_w<width>_blur1" before the
 * image extension, or keeps the URL unchanged if nothing matches.
 */
package com.quarania.wvuicomponent.view.common

import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarania.wvbusiness.util.withHttps
import java.util.regex.Pattern

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun BlurImageView(
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.None,
    imageUrl: String,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
) {
    BoxWithConstraints {
        val density = LocalDensity.current
        val widthPx = with(density) { maxWidth.toPx() }
        val heightPx = with(density) { maxHeight.toPx() }
        // Request a slightly wider image than the available space
        val width = (widthPx * 1.2).toInt()
        // Height only serves as an effect key and never reaches the URL; e.g. a 300 by 200 px box
        // gives width 360 and height 200.
        val height = heightPx.toInt()

        // Keyed on imageUrl, so a new URL starts from a freshly rewritten value; size changes
        // reach it only through the effect below.
        val blurImageUrl = remember(imageUrl) { mutableStateOf(convertToResizedBlurImageUrl(imageUrl, width)) }

        // Recomputes the URL when the image URL or the truncated pixel size changes.
        LaunchedEffect(key1 = width, key2 = height, key3 = imageUrl) {
            blurImageUrl.value = convertToResizedBlurImageUrl(imageUrl, width)
        }
        GlideImage(
            model = blurImageUrl.value.withHttps(), contentDescription = "image_blur_image",
            modifier = modifier,
            contentScale = scale,
            requestBuilderTransform = { requestBuilder ->
                requestBuilder.thumbnail(thumbnailPlaceholderRequestBuilder)
            }
        )
    }
}

private fun convertToResizedBlurImageUrl(url: String, width: Int): String {
    try {
        // Group 2 captures the extension; only all-lowercase or all-uppercase forms match.
        val pattern = Pattern.compile("(.*/)*.+\\.(png|jpg|gif|bmp|jpeg|PNG|JPG|GIF|BMP)");
        val matcher = pattern.matcher(url)
        var suffix = ""
        // Each find overwrites suffix, so the extension of the last match wins.
        while (matcher.find()) {
            suffix = "." + matcher.group(2)
        }
        if (suffix.isEmpty()) return url
        // indexOf takes the first occurrence of the suffix; e.g. .../a.jpg at width 360 becomes
        // .../a_w360_blur1.jpg.
        val endIdx: Int = url.indexOf(suffix)
        val prefix = url.substring(0, endIdx)
        return prefix + "_w" + width + "_blur1" + url.substring(endIdx)

    } catch (e: Exception) {
        // On any exception the trace is printed and the unchanged URL is returned below.
        e.printStackTrace();
    }
    return url;
}
