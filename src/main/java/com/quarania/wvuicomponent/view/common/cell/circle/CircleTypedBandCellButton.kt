/*
 * Renders a circle-band cell only when the cell type is one of the seven CIRCLE_BAND entries,
 * handing every argument to CircleBandCellButton. Any other MultiSectionCellType draws nothing.
 * Several arguments are renamed on the way: enabled becomes isNoYouth, and the first, second and
 * third styles become the title, subtitle and caption styles. The title line limit is taken from
 * the cell type, not from a parameter.
 */
package com.quarania.wvuicomponent.view.common.cell.circle

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.util.ImageConvertOption

/**
 * Only multiSectionCellType, model and actionInteractor must be given. Every other argument has a
 * default: enabled is false, the domain is RELEASE, the thumbnail uses the mobile band size, and
 * the image option, font, styles and glide are null.
 */
@Composable
fun CircleTypedBandCellButton(
    modifier: Modifier = Modifier,
    multiSectionCellType: MultiSectionCellType,
    requester: FocusRequester = FocusRequester(),
    enabled: Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    thumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    imageConvertOption: ImageConvertOption? = null,
    fontFamily: FontFamily? = null,
    firstStyle: TextStyle? = null,
    secondStyle: TextStyle? = null,
    thirdStyle: TextStyle? = null,
    glide: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor
){

    // The else branch is empty, so a cell type that is not a circle band emits no UI and raises no
    // error.
    when(multiSectionCellType){
        // All seven band entries share one call. The only value this call reads from the entry is
        // titleMaxLines.
        MultiSectionCellType.CIRCLE_BAND_1,
        MultiSectionCellType.CIRCLE_BAND_2,
        MultiSectionCellType.CIRCLE_BAND_3,
        MultiSectionCellType.CIRCLE_BAND_4,
        MultiSectionCellType.CIRCLE_BAND_5,
        MultiSectionCellType.CIRCLE_BAND_6,
        MultiSectionCellType.CIRCLE_BAND_7 -> {
            // The flag passed in as enabled reaches the callee as isNoYouth. With the default of
            // false, that is what the callee receives.
            CircleBandCellButton(
                modifier = modifier,
                isNoYouth = enabled,
                domainType = domainType,
                focusRequester = requester,
                thumbnailSize = thumbnailImageSize,
                convertOption = imageConvertOption,
                fontFamily = fontFamily,
                titleStyle = firstStyle,
                subtitleStyle = secondStyle,
                captionStyle = thirdStyle,
                titleMaxLines = multiSectionCellType.titleMaxLines,
                glide = glide,
                model = model,
                actionInteractor = actionInteractor,
            )
        }
        else -> {}
    }


}
