/*
 * Shows a band banner as one centered thumbnail image in a full-width Box, and sends taps and long
 * presses to the ActionInteractor as OnClick and OnLongClick. The caller's modifier goes to the
 * inner image, not the Box, so the Box always fills the width and wraps its height. A null image
 * option falls back to CROP, and a null thumbnail becomes an empty string.
 */
package com.quarania.wvuicomponent.view.common.cell.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.extension.combinedClickableWithNoEffect
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.view.common.ThumbnailImageView

/**
 * 단일 이미지 밴드 형태의 배너를 컨트롤해주는 Composable
 */

@Preview
@Composable
private fun Preview_SingleBannerBandCellButton() {
    // Only model and interactor are passed here, so the preview uses the defaults: RELEASE domain,
    // the default mobile band size, CROP, no placeholder and an unspecified background.
    SingleBannerBandCellButton(
        model = CellModel(
            thumbnail = "img.sample.example/banner/sample_banner_m.png"
        ),
        actionInteractor = object : ActionInteractor {
            // Does nothing, so taps in the preview have no effect.
            override fun action(actionType: ActionType) {
                // empty
            }
        }
    )
}

@Composable
fun SingleBannerBandCellButton(
    modifier: Modifier = Modifier,
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    requestOptions: RequestManager? = null,
    backgroundColor: Color = Color.Unspecified,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    // The Box builds its own Modifier chain, so clicks are caught across the full width, including
    // the space around the centered image.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = backgroundColor)
            .combinedClickableWithNoEffect(
                onClick = { actionInteractor.action(actionType = ActionType.OnClick) },
                onLongClick = { actionInteractor.action(actionType = ActionType.OnLongClick) }
            ),
        contentAlignment = Alignment.Center
    ) {
        // Both values are recomputed when their inputs change
        val convertOption = remember(option) { option ?: ImageConvertOption.CROP }
        // ThumbnailImageView always gets a non-null URL, even when the model has no thumbnail.
        val thumbnail = remember(model.thumbnail) { model.thumbnail ?: "" }
        // The scale is always FillHeight. The placeholder builder is null when no RequestManager
        // is given, and otherwise comes from asDrawable() on each recomposition.
        ThumbnailImageView(
            modifier = modifier,
            domainType = type,
            thumbnailUrl = thumbnail,
            fixedThumbnailImageSize = size,
            contentScale = ContentScale.FillHeight,
            contentDescription = "single_banner_image",
            imageConvertOption = convertOption,
            thumbnailPlaceholderRequestBuilder = requestOptions?.asDrawable()
        )
    }
}
