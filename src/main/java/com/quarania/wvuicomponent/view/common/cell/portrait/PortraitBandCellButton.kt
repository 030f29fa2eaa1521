/*
 * Sends a portrait band cell to one of three device-specific composables, chosen by the window
 * size class's device type. Each one gets the same cell model, action interactor and display
 * options. Arguments are passed by position, so their order must match each target's parameter
 * list.
 */
package com.quarania.wvuicomponent.view.common.cell.portrait

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontFamily

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * The default FocusRequester is a plain default argument and is not remembered, so a new one is
 * built on every call. A requester that must last across recompositions has to come from the
 * caller.
 */
@Composable
fun PortraitBandCellButton(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    requester: FocusRequester = FocusRequester(),
    isScreenActivated: Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    fixedThumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    imageConvertOption: ImageConvertOption? = null,
    fontFamily: FontFamily? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    requestManager : RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    // Device types: 0 = mobile, 1 = leanback, 3 = automotive; anything else renders nothing
    when(windowSizeClass.deviceType) {
        // Mobile gets no requester, and its argument order puts titleMaxLines after
        // requestManager, the reverse of this function's own parameter order.
        0 -> PortraitBandCellButtonForMobile(
            modifier, isScreenActivated, domainType, fixedThumbnailImageSize, imageConvertOption, fontFamily, requestManager, titleMaxLines, model, actionInteractor)
        // Leanback gets the requester second, right after modifier. The remaining arguments follow
        // the mobile order.
        1 -> PortraitBandCellButtonForLeanback(
            modifier, requester, isScreenActivated, domainType, fixedThumbnailImageSize, imageConvertOption, fontFamily, requestManager, titleMaxLines, model, actionInteractor)
        // Automotive uses the same argument order as leanback, including the requester.
        3 -> PortraitBandCellButtonForAutomotive(
            modifier, requester, isScreenActivated, domainType, fixedThumbnailImageSize, imageConvertOption, fontFamily, requestManager, titleMaxLines, model, actionInteractor)
        else -> { }
    }
}
