/*
 * Picks one of three device-specific landscape band cell composables from the window size class's
 * device type and forwards the caller's arguments to it. The modifier, domain type, thumbnail
 * size, image option, font family, title line limit, image loader, model and interactor reach the
 * chosen branch unchanged. Focus, selection and text-style arguments are routed differently in
 * each branch. The branch is chosen again on every recomposition.
 */
package com.quarania.wvuicomponent.view.common.cell.landscape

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
 * Callers must pass windowSizeClass, titleMaxLines, model and actionInteractor. The text styles
 * and requestManager default to null and are forwarded as null, so the device-specific composable
 * decides what a missing value means.
 */
@Composable
fun LandscapeBandCellButton(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    requester: FocusRequester = FocusRequester(),
    isSelected: Boolean = false,
    isFocused: Boolean = false,
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    family: FontFamily? = null,
    titleStyle: TextStyle? = null,
    subtitleStyle: TextStyle? = null,
    infoStyle: TextStyle? = null,
    badgeStyle: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    requestManager: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
) {
    // 0: mobile, 1: leanback, 3: automotive; other device types draw nothing
    when (windowSizeClass.deviceType) {
        // The mobile branch gets no focus requester and none of the four text styles. Its enabled
        // flag comes from isFocused.
        0 -> {
            LandscapeBandCellButtonForMobile(
                modifier = modifier,
                enabled = isFocused,
                type = type,
                size = size,
                option = option,
                family = family,
                titleMaxLines = titleMaxLines, glide = requestManager,
                model = model,
                actionInteractor = actionInteractor
            )

        }
        // The leanback branch is the only one besides automotive that gets the focus requester.
        // Its isSelected argument is filled from isFocused.
        1 -> {
            LandscapeBandCellButtonForLeanback(
                modifier = modifier,
                requester = requester,
                isSelected = isFocused,
                type = type,
                size = size,
                option = option,
                family = family,
                titleMaxLines = titleMaxLines, requestManager = requestManager,
                model = model,
                actionInteractor = actionInteractor
            )
        }
        // The automotive branch is the only one that uses isSelected and the text styles. Each
        // style shifts one slot: titleStyle becomes thumbnailTextStyle, subtitleStyle becomes
        // titleStyle, infoStyle becomes subtitleStyle and badgeStyle becomes captionStyle.
        // isSelected hides the title and isFocused hides the badge.
        3 -> {
            LandscapeBandCellButtonForAutomotive(
                modifier = modifier,
                requester = requester,
                hideTitle = isSelected,
                hideBadge = isFocused,
                type = type,
                size = size,
                option = option,
                family = family,
                thumbnailTextStyle = titleStyle,
                titleStyle = subtitleStyle,
                subtitleStyle = infoStyle,
                captionStyle = badgeStyle,
                lines = titleMaxLines,
                requestManager = requestManager,
                model = model,
                interactor = actionInteractor
            )
        }
    }
}
