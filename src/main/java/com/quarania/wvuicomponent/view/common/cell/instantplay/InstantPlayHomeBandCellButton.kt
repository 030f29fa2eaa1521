/*
 * Draws one instant-play home band cell by choosing a mobile, leanback or automotive variant from
 * the window's device type. The caller's parameters are forwarded to the chosen variant, and each
 * variant uses only a subset of them. Other device types draw nothing.
 */
package com.quarania.wvuicomponent.view.common.cell.instantplay

import androidx.compose.foundation.layout.BoxScope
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
 * The parameters are the union of what the three variants need, so each value matters only on some
 * device types. The default FocusRequester is a new object on every call that does not pass one,
 * and only the leanback variant receives it. If requestManager is null, every variant gets a null
 * placeholder builder rather than one made by asDrawable().
 */
@Composable
fun InstantPlayHomeBandCellButton(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    requester: FocusRequester = FocusRequester(),
    enabled: Boolean = false,
    focused: Boolean = false,
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    startPadding: Float = 24f,
    endPadding: Float = 24f,
    topPadding: Float = 5f,
    bottomPadding: Float = 5f,
    fontFamily: FontFamily? = null,
    titleStyle: TextStyle? = null,
    subtitleStyle: TextStyle? = null,
    labelStyle: TextStyle? = null,
    durationStyle: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    requestManager: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
    showDivider: Boolean = false,
    content: @Composable BoxScope.() -> Unit = {},
) {
    // Device types are compared as plain integers, and there is no case for 2. A window whose
    // deviceType is 2, or any value other than 0, 1 or 3, falls into the else branch and emits no
    // UI at all.
    when (windowSizeClass.deviceType) {
        // mobile
        0 -> {
            // Arguments are passed by position, so their order must match the mobile variant's
            // parameter list. This is the only variant that gets showDivider and the content slot,
            // and it ignores requester, enabled and titleStyle.
            InstantPlayHomeBandCellButtonForMobile(
                modifier,
                type,
                size,
                option,
                focused,
                startPadding,
                endPadding,
                topPadding,
                bottomPadding,
                fontFamily,
                subtitleStyle,
                labelStyle,
                durationStyle,
                titleMaxLines,
                requestManager?.asDrawable(),
                model,
                actionInteractor,
                showDivider,
                content,
            )
        }

        // leanback
        1 -> {
            // Also positional: focus handling uses requester, enabled and focused. The subtitle,
            // label and duration styles, showDivider and content are not passed here.
            InstantPlayHomeBandCellButtonForLeanback(
                modifier,
                requester,
                enabled,
                focused,
                type,
                size,
                option,
                startPadding,
                endPadding,
                topPadding,
                bottomPadding,
                fontFamily,
                titleStyle,
                titleMaxLines,
                requestManager?.asDrawable(),
                model,
                actionInteractor,
            )
        }

        // automotive
        3 -> {
            // Arguments are passed by name, so reordering this variant's parameters will not break
            // the call. The variant receives no requester, enabled, focused, showDivider or
            // content.
            InstantPlayHomeBandCellButtonForAutomotive(
                modifier = modifier,
                domainType = type,
                fixedThumbnailImageSize = size,
                thumbnailImageConvertOption = option,
                ageTagWidth = startPadding,
                ageTagHeight = endPadding,
                ageTagTopMargin = topPadding,
                ageTagEndMargin = bottomPadding,
                fontFamily = fontFamily,
                altTextStyle = titleStyle,
                titleStyle = subtitleStyle,
                subtitleStyle = labelStyle,
                captionStyle = durationStyle,
                titleMaxLines = titleMaxLines,
                thumbnailPlaceholderRequestBuilder = requestManager?.asDrawable(),
                model = model,
                actionInteractor = actionInteractor,
            )
        }

        // other device types render nothing
        else -> {
        }
    }
}
