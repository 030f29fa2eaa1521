/*
 * Renders a rank band cell button by choosing a compact or tablet variant from the window's width
 * size class, and passes both the same arguments. Only the parameter names change on the way.
 * isEnabled becomes the variant's loading or progress flag, isSelected becomes its flag for
 * showing the bottom slot, and bottom is handed over as content or overlay.
 */
package com.quarania.wvuicomponent.view.common.cell.instantplay.rank

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass

/**
 * Only windowSizeClass, model and actionInteractor are required. The other defaults are a RELEASE
 * domain type, the mobile band thumbnail size, no image option and no request manager, and the
 * tablet path receives these same defaults.
 */
@Composable
fun InstantPlayRankBandCellButton(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    isEnabled: Boolean = false,
    requestManager: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
    isSelected: Boolean = false,
    bottom: @Composable BoxScope.() -> Unit = {},
) {
    // Compact width gets the phone layout, every other width the tablet layout
    if (WDSWindowWidthSizeClass.Compact == windowSizeClass.widthSizeClass) {
        // isEnabled becomes showLoading, isSelected becomes showContent, and the bottom slot is
        // passed as content.
        InstantPlayRankBandCellButtonInCompact(
            modifier = modifier,
            type = type,
            size = size,
            option = option,
            showLoading = isEnabled,
            requestManager = requestManager,
            model = model,
            actionInteractor = actionInteractor,
            showContent = isSelected,
            content = bottom
        )
    } else {
        // Any width class other than Compact lands here. isEnabled becomes showProgress,
        // isSelected becomes showOverlay, and the bottom slot is passed as overlay.
        InstantPlayRankBandCellButtonInTablet(
            modifier = modifier,
            type = type,
            size = size,
            option = option,
            showProgress = isEnabled,
            requestManager = requestManager,
            model = model,
            actionInteractor = actionInteractor,
            showOverlay = isSelected,
            overlay = bottom
        )
    }
}
