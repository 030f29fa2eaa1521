/*
 * Draws a rounded, bordered tile for an anime box band cell, showing one of three things in order
 * of preference: a motion thumbnail loaded through Glide, then a static thumbnail through
 * LogoImageView, then the model's alt text. Each image stage reports a load failure through a
 * callback that sets a saveable flag. The next recomposition then moves down to the next stage.
 * The window size class picks the tile's aspect ratio and the text sizing, and a tap anywhere on
 * the tile sends ActionType.OnClick to the interactor.
 */
package com.quarania.wvuicomponent.view.common.cell.image

import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.util.withHttps
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import com.quarania.wvuicomponent.util.isMobile
import com.quarania.wvuicomponent.view.common.LogoImageView

@Composable
fun AnimeBoxBandCellButtonForMobile(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    type: DomainType = DomainType.RELEASE,
    model: CellModel,
    actionInteractor: ActionInteractor,

    ) {
    // Compact and Medium widths each have their own ratio, and every other width class falls into
    // the upper-expanded ratio.
    val ratioType = when (windowSizeClass.widthSizeClass) {
        WDSWindowWidthSizeClass.Compact -> RatioType.RATIO_TYPE_ANIME_BOX_COMPACT.ratio
        WDSWindowWidthSizeClass.Medium -> RatioType.RATIO_TYPE_ANIME_BOX_MEDIUM.ratio
        else -> RatioType.RATIO_TYPE_ANIME_BOX_UPPER_EXPANDED.ratio
    }

    // The clip comes after the border, so the gray background and whichever content is shown are
    // rounded to the same 8dp corners as the border.
    Box(
        modifier = modifier
            .aspectRatio(ratioType, matchHeightConstraintsFirst = false)
            .border(
                width = 0.5.dp,
                color = WDSColors.wh_trans_10,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .background(WDSColors.gray_600)
            .clickableWithNoEffect {
                // The click sits on the outer Box, so a tap reports OnClick no matter which stage
                // is showing.
                actionInteractor.action(ActionType.OnClick)
            },
        contentAlignment = Alignment.Center
    ) {

        // Kept with rememberSaveable so a failure survives configuration changes. It is keyed
        // on model, so the flag starts clear when a new model arrives for the same slot.
        val isMotionThumbnailLoadFailed = rememberSaveable(model) { mutableStateOf(false) }
        val isThumbnailLoadFailed = rememberSaveable(model) { mutableStateOf(false) }

        val motionThumbnail = model.motionThumbnail

        // Stage one runs only while a motion URL exists and has not failed. Once onLoadFailed sets
        // the flag, recomposition takes the else branch for this model.
        if (!motionThumbnail.isNullOrEmpty() && !isMotionThumbnailLoadFailed.value) {
            AnimeImageView(
                modifier = Modifier.fillMaxSize(),
                type = type,
                url = motionThumbnail.withHttps(),
                alignment = Alignment.Center,
                scale = ContentScale.FillHeight,
                onLoadFailed = { isMotionThumbnailLoadFailed.value = true },
            )
        } else {
            val thumbnail = model.thumbnail

            // Stage two. A null or empty thumbnail skips straight to the text. A failed load sets
            // isThumbnailLoadFailed, which also ends at the text.
            if (!thumbnail.isNullOrEmpty() && !isThumbnailLoadFailed.value) {
                // This value is passed to LogoImageView as its width: 70 when isMobile() is true,
                // otherwise 80.
                val requestSize = if (windowSizeClass.isMobile()) 70 else 80

                LogoImageView(
                    Modifier.fillMaxSize(),
                    domainType = type,
                    width = requestSize,
                    requestUrl = thumbnail,
                    alignment = Alignment.Center,
                    imageConvertOption = ImageConvertOption.CROP,
                    contentScale = ContentScale.FillWidth,
                    onLoadFailed = { isThumbnailLoadFailed.value = true }
                )
            } else {
                // Last stage, shown when both images are missing or have failed. A null alt shows
                // an empty string. Text stops at two lines with an ellipsis, using 12sp text, 18sp
                // line height and 8dp side padding on mobile, or 16sp, 20sp and 12dp otherwise.
                Text(
                    text = model.alt ?: "",
                    modifier = Modifier.padding(
                        horizontal = if (windowSizeClass.isMobile()) 8.dp else 12.dp
                    ),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = if (windowSizeClass.isMobile()) 12.sp else 16.sp,
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center,
                        lineHeight = if (windowSizeClass.isMobile()) 18.sp else 20.sp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
    }
}

/**
 * Loads a single image with Glide from a path built by WDSImagePathBuilder out of the domain type
 * and URL, calling onLoadFailed when the request fails. A successful load is left to Glide's
 * normal display.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun AnimeImageView(
    modifier: Modifier = Modifier,
    type: DomainType,
    url: String,
    alignment: Alignment = Alignment.CenterStart,
    scale: ContentScale,
    onLoadFailed: () -> Unit,
) {
    // The Box places the wrap-sized image at its vertical center against the start edge. The
    // alignment parameter only controls how the image draws within its own bounds.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        GlideImage(
            model = WDSImagePathBuilder()
                .domainType(type)
                .imageUrl(url)
                .buildImagePath(true),
            contentDescription = "",
            modifier = Modifier.wrapContentSize(),
            alignment = alignment,
            contentScale = scale,
        ) { requestBuilder ->
            requestBuilder.listener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // The callback only records the failure so the caller can switch stages.
                        // Returning false lets Glide go on with its usual failure handling for the
                        // target.
                        onLoadFailed.invoke()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning false leaves delivery of the drawable to Glide's target as
                        // usual. The listener takes no action on success.
                        return false
                    }
                }
            )
        }
    }

}
