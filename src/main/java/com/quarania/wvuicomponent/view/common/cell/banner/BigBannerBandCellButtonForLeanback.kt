/*
 * Draws a big banner cell for leanback from the first LANDSCAPE image entry of a cell model. It
 * renders nothing when there is no such entry. The box holds a gradient, a full-size background
 * thumbnail and a bottom-left text thumbnail. Taps and long presses go to the ActionInteractor as
 * OnClick and OnLongClick. The private helper at the end picks the image convert option from the
 * thumbnail size's runtime type.
 */
package com.quarania.wvuicomponent.view.common.cell.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.ImageInfoModel
import com.quarania.wvbusiness.domain.model.common.ImageType
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.extension.combinedClickableWithNoEffect
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.view.common.ThumbnailImageView

/**
 * By default size is DefaultBandFixedThumbnailImageSizeInMobile, which maps to RESIZE below.
 * Passing any other size type switches both thumbnails to CROP.
 */
@Composable
fun BigBannerBandCellButtonForLeanback(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    requestManager: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    var focused by remember { mutableStateOf(false) }
    val image = getImageConvertOption(size)

    // find keeps only the first LANDSCAPE entry, so duplicates are ignored. With none, no box is
    // emitted and the requester is attached to nothing. The caller's modifier is applied first,
    // then aspectRatio derives height from width: a width W gives a height of W divided by the
    // ratio.
    model.image.find { it.type == ImageType.LANDSCAPE }?.let { imageinfo ->
        val bgModifier = modifier
            .aspectRatio(ratio = RatioType.RATIO_TYPE_BIG_BANNER_LEANBACK.ratio)
            .focusRequester(requester)
            .onFocusChanged {
                // focusRequester and onFocusChanged act on the focus target that comes later in
                // the chain. Moving them after it would stop them from seeing its focus.
                focused = it.isFocused
            }
            .combinedClickableWithNoEffect(
                onClick = {
                    actionInteractor.action(ActionType.OnClick)
                },
                onLongClick = {
                    actionInteractor.action(ActionType.OnLongClick)
                }
            )
            .background(color = Color.Transparent)

        // Box draws its children in order, with later ones on top. So the order below is gradient,
        // then background image, then text image.
        Box(
            modifier = bgModifier,
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(R.drawable.gradient_bigbanner_bottom),
                contentDescription = "leanback_banner_background_gradient"
            )

            // A null background is passed as an empty URL. Only this thumbnail receives the fixed
            // size; the text thumbnail below keeps the view's own default.
            ThumbnailImageView(
                modifier = Modifier.fillMaxSize(),
                domainType = type,
                thumbnailUrl = imageinfo.background ?: "",
                fixedThumbnailImageSize = size,
                contentScale = ContentScale.Fit,
                imageConvertOption = image,
                thumbnailPlaceholderRequestBuilder = requestManager?.asDrawable(),
                contentDescription = "leanback_banner_poster",
            )

            // Both thumbnails share the same convert option and the same placeholder builder. The
            // builder is null when no requestManager is given.
            ThumbnailImageView(
                modifier = Modifier.align(Alignment.BottomStart),
                domainType = type,
                thumbnailUrl = imageinfo.text ?: "",
                contentScale = ContentScale.Fit,
                imageConvertOption = image,
                thumbnailPlaceholderRequestBuilder = requestManager?.asDrawable(),
                contentDescription = "leanback_banner_text",
            )
        }
    }
}

@Preview
@Composable
fun Preview_BigBannerBandCellButtonForLeanback() {
    // The model holds one LANDSCAPE entry, so the banner is drawn. No requestManager is passed, so
    // the thumbnails get no placeholder builder.
    val model = CellModel(
        image = listOf(
            ImageInfoModel(
                type = ImageType.LANDSCAPE,
                background = "img.example/test_ctd/set/banner_bg_pc.jpg",
                text = "img.example/test_ctd/set/banner_text_pc.png"
            )
        )
    )

    BigBannerBandCellButtonForLeanback(
        modifier = Modifier.fillMaxWidth(),
        model = model,
        actionInteractor = object : ActionInteractor {
            // Empty on purpose, so taps and long presses in the preview have no effect.
            override fun action(actionType: ActionType) {
            }
        }
    )
}

/**
 * Only the runtime type of size matters. For example, a DefaultBandFixedThumbnailImageSizeInMobile
 * gives RESIZE, and every other FixedThumbnailImageSize gives CROP.
 */
private fun getImageConvertOption(
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile()
): ImageConvertOption = when (size) {
    is DefaultBandFixedThumbnailImageSizeInMobile -> ImageConvertOption.RESIZE
    else -> ImageConvertOption.CROP
}
