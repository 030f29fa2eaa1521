/*
 * Draws a clickable multi-banner cell: a gray box fixed to the multi-banner aspect ratio, with the
 * model's thumbnail drawn inside it by ThumbnailImageView. Tapping anywhere on the box sends
 * ActionType.OnClick to the given ActionInteractor, with no visual click effect from
 * clickableWithNoEffect.
 */
package com.quarania.wvuicomponent.view.common.cell.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.view.common.ThumbnailImageView

/**
 * The caller's modifier is applied to the image, not to the box, so it cannot resize, pad or add
 * handlers to the clickable area; the box's size comes only from the incoming constraints and the
 * fixed ratio.
 */
@Composable
fun MultiBannerCellButton(
    modifier: Modifier = Modifier,
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    requestBuilder: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
) {
    Box(
        modifier = Modifier
            .clickableWithNoEffect {
                // Only ActionType.OnClick is sent, with nothing from model attached to it.
                actionInteractor.action(ActionType.OnClick)
            }
            .aspectRatio(
                RatioType.RATIO_TYPE_MULTI_BANNER.ratio
            )
            .background(
                color = WDSColors.gray_700
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // A null thumbnail becomes an empty URL and a null option falls back to CROP; with
        // ContentScale.Fit, any area the image leaves uncovered shows the gray_700 background
        // behind it.
        ThumbnailImageView(
            modifier = modifier,
            domainType = type,
            thumbnailUrl = model.thumbnail.orEmpty(),
            fixedThumbnailImageSize = size,
            contentScale = ContentScale.Fit,
            imageConvertOption = option ?: ImageConvertOption.CROP,
            thumbnailPlaceholderRequestBuilder = requestBuilder?.asDrawable(),
            contentDescription = "multi_banner_image"
        )
    }
}
