/*
 * Shows a profile image through Glide, loading a path built from the profile URL, conversion
 * option and domain type, with an optional thumbnail request and an optional click handler.
 */
package com.quarania.wvuicomponent.view.common

import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSImagePathBuilder

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ProfileImageView(
    modifier: Modifier = Modifier,
    profileUrl: String,
    domainType: DomainType,
    option: ImageConvertOption = ImageConvertOption.NONE,
    scale: ContentScale = ContentScale.None,
    thumbnail: RequestBuilder<Drawable>? = null,
    clickable: Boolean = true,
    function: (() -> Unit)? = null
) {
    // The caller's modifier goes on the image, not on this Box, so the Box only wraps the image's
    // size and pins it to the top-start corner.
    Box(contentAlignment = Alignment.TopStart) {
        // 이미지
        val path = remember(profileUrl, option, domainType) {
            // Keyed on profileUrl, option and domainType, so the path is rebuilt when any of them
            // changes.
            WDSImagePathBuilder()
                .imageUrl(profileUrl)
                .convertOption(option)
                .domainType(domainType)
                .buildImagePath(true)
        }

        // The click lambda is always passed and invokes function only when it is non-null, so a
        // null function with clickable true still makes the image clickable but does nothing.
        GlideImage(
            model = path,
            contentDescription = "image_profile_thumbnail",
            modifier = modifier.clickableWithNoEffect(clickable, { function?.invoke() }),
            contentScale = scale,
            requestBuilderTransform = { requestBuilder ->
                requestBuilder.thumbnail(thumbnail)
            }
        )
    }
}
