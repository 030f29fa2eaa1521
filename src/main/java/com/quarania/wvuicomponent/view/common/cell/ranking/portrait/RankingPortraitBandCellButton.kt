/*
 * Routes a portrait ranking band cell to the layout that matches the window's device type. Device
 * type 0 draws the mobile variant and device type 3 draws the automotive variant. Both variants
 * receive the same renamed inputs and the same placeholder builder, but only the automotive one
 * gets the focus requester. Device type 1 and any unmatched value emit nothing, so those windows
 * show no cell.
 */
package com.quarania.wvuicomponent.view.common.cell.ranking.portrait

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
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
 * isSelected is forwarded as isTitleInCell and isLive as isNeededToHandleNoYouth in both drawing
 * branches, so the two flags mean the same thing on mobile and automotive.
 */
@Composable
fun RankingPortraitBandCellButton(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    requester: FocusRequester = FocusRequester(),
    isSelected: Boolean = false,
    isLive: Boolean = false,
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null, // 이미지 처리를 위한 옵션
    family: FontFamily? = null,
    style: TextStyle? = null,
    requestManager: RequestManager? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    // deviceType 0: 모바일, 3: 차량용
    when (windowSizeClass.deviceType) {
        0 -> {
            // The optional request manager is turned into a drawable request builder for the
            // thumbnail placeholder; when the manager is null, the safe call passes null instead.
            RankingPortraitBandCellButtonForMobile(
                modifier = modifier,
                isTitleInCell = isSelected,
                isNeededToHandleNoYouth = isLive,
                domainType = type,
                fontFamily = family,
                altTextStyle = style,
                titleMaxLines = titleMaxLines,
                fixedThumbnailImageSize = size,
                thumbnailImageConvertOption = option,
                thumbnailPlaceholderRequestBuilder = requestManager?.asDrawable(),
                model = model,
                actionInteractor = actionInteractor
            )
        }

        // Device type 1 is matched explicitly but composes nothing, giving the same result as the
        // fallback branch.
        1 -> {

        }

        // Only this branch forwards requester, so a FocusRequester supplied by the caller has an
        // effect only when the device type is 3; if the caller omits it, the default creates a new
        // one.
        3 -> {
            // The placeholder builder is derived exactly as in the mobile branch, so a null
            // request manager again yields a null builder here.
            RankingPortraitBandCellButtonForAutomotive(
                modifier = modifier,
                requester = requester,
                isTitleInCell = isSelected,
                isNeededToHandleNoYouth = isLive,
                domainType = type,
                fixedThumbnailImageSize = size,
                thumbnailImageConvertOption = option,
                fontFamily = family,
                altTextStyle = style,
                titleMaxLines = titleMaxLines,
                thumbnailPlaceholderRequestBuilder = requestManager?.asDrawable(),
                model = model,
                actionInteractor = actionInteractor
            )
        }

        else -> {

        }
    }
}
