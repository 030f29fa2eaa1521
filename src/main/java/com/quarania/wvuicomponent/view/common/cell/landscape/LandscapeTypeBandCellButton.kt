/*
 * Adapts a generic multi-section cell request to the landscape band button, rendering only when
 * the cell type is one of the seven landscape band entries. The caller's generic text-style names
 * are translated into the band button's own parameter names, and the line limit for the title is
 * taken from the cell type itself. Every other cell type produces no UI.
 */
package com.quarania.wvuicomponent.view.common.cell.landscape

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
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * The domain type defaults to RELEASE and the size to the mobile band thumbnail size, while the
 * nullable font, styles, image option and request manager are forwarded unchanged.
 */
@Composable
fun LandscapeBandCellButton(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    requester: FocusRequester = FocusRequester(),
    multiSectionCellType: MultiSectionCellType,
    isSelected: Boolean = false,
    isFocused: Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    fontFamilyName: FontFamily? = null,
    titleTextStyle: TextStyle? = null,
    descriptionTextStyle: TextStyle? = null,
    subtitleTextStyle: TextStyle? = null,
    captionTextStyle: TextStyle? = null,
    requestManager: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    // The with scope lets the call below read titleMaxLines from the matched enum entry, so each
    // band variant can limit the title differently.
    with(multiSectionCellType) {
        // Any cell type not listed falls to the empty branch, so it emits nothing, and the passed
        // requester is never attached to a composable.
        when (this) {
            MultiSectionCellType.LANDSCAPE_BAND_1,
            MultiSectionCellType.LANDSCAPE_BAND_2,
            MultiSectionCellType.LANDSCAPE_BAND_3,
            MultiSectionCellType.LANDSCAPE_BAND_4,
            MultiSectionCellType.LANDSCAPE_BAND_5,
            MultiSectionCellType.LANDSCAPE_BAND_6,
            MultiSectionCellType.LANDSCAPE_BAND_7 -> {
                // The style names shift on the way through: descriptionTextStyle becomes
                // subtitleStyle, subtitleTextStyle becomes infoStyle, and captionTextStyle becomes
                // badgeStyle, so swapping arguments here restyles different text.
                LandscapeBandCellButton(
                    modifier = modifier,
                    windowSizeClass = windowSizeClass,
                    requester = requester,
                    isSelected = isSelected,
                    isFocused = isFocused,
                    type = domainType,
                    size = size,
                    option = option,
                    family = fontFamilyName,
                    titleStyle = titleTextStyle,
                    subtitleStyle = descriptionTextStyle,
                    infoStyle = subtitleTextStyle,
                    badgeStyle = captionTextStyle,
                    titleMaxLines = this.titleMaxLines,
                    requestManager = requestManager,
                    model = model,
                    actionInteractor = actionInteractor
                )
            }
            else -> {}
        }
    }
}
