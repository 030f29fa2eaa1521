/*
 * Chooses a mobile or leanback layout for a popular-search band cell from the window's device
 * type, then hands the caller's arguments to it under that layout's own parameter names. Both
 * layouts receive the same model, action interactor, focus requester, domain type, thumbnail size,
 * image option, font and text style. Only the mobile layout also gets a title line limit, which it
 * reads from the search cell type.
 */
package com.quarania.wvuicomponent.view.common.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.SearchCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * The singleLine flag never limits lines here. It becomes isHighlighted on mobile and isFocusable
 * on leanback, so changing its meaning affects both layouts differently.
 */
@Composable
fun SearchPopularBandCellButton(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    requester: FocusRequester = FocusRequester(),
    type: SearchCellType,
    singleLine: Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    fixedSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    fontFamily: FontFamily? = null,
    textStyle: TextStyle? = null,
    requestManager: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
) {
    // device type 0 is mobile, 1 is leanback; other types render nothing
    when (windowSizeClass.deviceType) {
        // The title line limit comes from type.titleMaxLines, and domainType is passed on as type.
        0 ->
            SearchPopularBandCellButtonForMobile(
                modifier = modifier,
                requester = requester,
                isHighlighted = singleLine,
                type = domainType,
                size = fixedSize,
                option = option,
                family = fontFamily,
                style = textStyle,
                titleMaxLines = type.titleMaxLines,
                requestManager = requestManager,
                model = model,
                actionInteractor = actionInteractor,
            )

        // The leanback layout gets no title line limit, so the SearchCellType argument has no
        // effect on this path.
        1 ->
            SearchPopularBandCellButtonForLeanback(
                modifier = modifier,
                focusRequester = requester,
                isFocusable = singleLine,
                domainType = domainType,
                thumbnailImageSize = fixedSize,
                convertOption = option,
                fontFamily = fontFamily,
                titleTextStyle = textStyle,
                glideRequestManager = requestManager,
                model = model,
                actionInteractor = actionInteractor,
            )
    }
}
