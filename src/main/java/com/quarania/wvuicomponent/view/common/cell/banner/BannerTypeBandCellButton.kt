/*
 * Chooses which banner composable to draw for a band cell from its MultiSectionCellType and passes
 * on the shared arguments. Four branches cover six types, and any other type draws nothing. Each
 * callee gets only part of the arguments: windowSizeClass, requester and selected reach only the
 * big and multi banner branch, while color reaches only the single banner branch. The single
 * banner height comes from the extension at the end of the file.
 */
package com.quarania.wvuicomponent.view.common.cell.banner

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * The same nullable imageLoader is passed to every callee under different parameter names:
 * requestOptions, requestBuilder or requestManager.
 */
@Composable
fun BannerTypedBandCellButton(
    multiSectionCellType: MultiSectionCellType,
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    requester: FocusRequester = FocusRequester(),
    domainType: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    imageLoader: RequestManager? = null,
    color: Color = Color.Unspecified,
    selected: Boolean = false,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    when (multiSectionCellType) {
        MultiSectionCellType.BIG_BANNER_BAND, MultiSectionCellType.MULTI_BANNER_BAND -> {
            // These arguments are positional, so their order must match BigBannerBandCellButton's
            // parameter order. The option and color arguments are not passed here.
            BigBannerBandCellButton(
                modifier,
                windowSizeClass,
                requester,
                domainType,
                size,
                imageLoader,
                selected,
                model,
                actionInteractor
            )
        }

        MultiSectionCellType.SINGLE_BANNER_BAND, MultiSectionCellType.SINGLE_BANNER_BAND_EXPANDED -> {
            // The fixed height is added after the caller's modifier. For example,
            // SINGLE_BANNER_BAND gives 65.dp, and SINGLE_BANNER_BAND_EXPANDED gives 100.dp.
            SingleBannerBandCellButton(
                modifier = modifier.height(multiSectionCellType.getSingleBannerBandHeight()),
                type = domainType,
                size = size,
                option = option,
                requestOptions = imageLoader,
                backgroundColor = color,
                model = model,
                actionInteractor = actionInteractor
            )
        }

        // The PPV branch gets neither actionInteractor nor color, so this call passes on no
        // interaction handler.
        MultiSectionCellType.PPV_BANNER_BUTTON_BAND -> {
            PpvBannerBandCellButton(
                modifier = modifier,
                domainType = domainType,
                size = size,
                option = option,
                requestBuilder = imageLoader,
                model = model
            )
        }

        // The floating banner gets no size, unlike the single and PPV branches.
        MultiSectionCellType.FLOATING_BANNER_BAND -> {
            FloatBannerBandCellButton(
                modifier = modifier,
                type = domainType,
                option = option,
                requestManager = imageLoader,
                model = model,
                actionInteractor = actionInteractor
            )
        }

        else -> {}
    }
}

/**
 * Only SINGLE_BANNER_BAND_EXPANDED maps to 100.dp. Every other value, including types that are not
 * single banners, gives 65.dp.
 */
fun MultiSectionCellType.getSingleBannerBandHeight(): Dp =
    if (this == MultiSectionCellType.SINGLE_BANNER_BAND_EXPANDED) {
        100.dp
    } else {
        65.dp
    }
