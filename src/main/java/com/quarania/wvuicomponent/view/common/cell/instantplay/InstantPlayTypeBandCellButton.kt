/*
 * Routes one instant-play band cell to the composable that renders it, chosen by its
 * MultiSectionCellType, and passes the caller's shared parameters on under each target's own
 * parameter names. The function holds no state, and each recomposition re-runs the when on
 * cellType and emits at most one child. Band types 1 and 2 share one renderer, home band types 1
 * and 2 share another, and the rank band has a third; any other type emits nothing. Title line
 * limits come from cellType.titleMaxLines rather than from a parameter.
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
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.cell.instantplay.rank.InstantPlayRankBandCellButton

/**
 * Only the home band branch uses focusRequester, the four paddings, and the subtitle, description
 * and badge styles. Only the band and home band branches use fontFamily, titleTextStyle and the
 * title line limit. The default FocusRequester() is built anew on each call, because it is not
 * wrapped in remember here.
 */
@Composable
fun InstantPlayCategoryBandCellButton(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    cellType: MultiSectionCellType,
    focusRequester: FocusRequester = FocusRequester(),
    isSelected: Boolean = false,
    isFocused: Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    thumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    imageConvertOption: ImageConvertOption? = null,
    paddingStart: Float = 24f,
    paddingEnd: Float = 24f,
    paddingTop: Float = 5f,
    paddingBottom: Float = 5f,
    fontFamily: FontFamily? = null,
    titleTextStyle: TextStyle? = null,
    subTitleTextStyle: TextStyle? = null,
    descriptionTextStyle: TextStyle? = null,
    badgeTextStyle: TextStyle? = null,
    requestManager: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
    isClickable: Boolean = false,
    content: @Composable BoxScope.() -> Unit = { }
) {
    // The three boolean flags are renamed per branch: isFocused goes to isPortrait, focused or
    // isEnabled, and isClickable goes to refreshCell, showDivider or isSelected. isSelected feeds
    // only the home band's enabled.
    when (cellType) {
        // domainType is passed as the target's cellType, and content is passed as customView.
        MultiSectionCellType.INSTANT_PLAY_BAND_1,
        MultiSectionCellType.INSTANT_PLAY_BAND_2 -> InstantPlayBandCellButton(
            modifier = modifier,
            windowSizeClass = windowSizeClass,
            isPortrait = isFocused,
            cellType = domainType,
            fixedThumbnailImageSize = thumbnailImageSize,
            imageOption = imageConvertOption,
            fontFamily = fontFamily,
            titleTextStyle = titleTextStyle,
            titleMaxLines = cellType.titleMaxLines,
            requestManager = requestManager,
            model = model,
            actionInteractor = actionInteractor,
            refreshCell = isClickable,
            customView = content
        )
        // Only this branch receives padding values, which default to 24 on each side and 5 above
        // and below. content keeps its name here.
        MultiSectionCellType.INSTANT_PLAY_HOME_BAND_1,
        MultiSectionCellType.INSTANT_PLAY_HOME_BAND_2 -> InstantPlayHomeBandCellButton(
            modifier = modifier,
            windowSizeClass = windowSizeClass,
            requester = focusRequester,
            enabled = isSelected,
            focused = isFocused,
            type = domainType,
            size = thumbnailImageSize,
            option = imageConvertOption,
            startPadding = paddingStart,
            endPadding = paddingEnd,
            topPadding = paddingTop,
            bottomPadding = paddingBottom,
            fontFamily = fontFamily,
            titleStyle = titleTextStyle,
            subtitleStyle = subTitleTextStyle,
            labelStyle = descriptionTextStyle,
            durationStyle = badgeTextStyle,
            titleMaxLines = cellType.titleMaxLines,
            requestManager = requestManager,
            model = model,
            actionInteractor = actionInteractor,
            showDivider = isClickable,
            content = content
        )
        // The rank branch gets no title line limit or text styles, and content is passed as
        // bottom.
        MultiSectionCellType.INSTANT_PLAY_RANK_BAND -> InstantPlayRankBandCellButton(
            modifier = modifier,
            windowSizeClass = windowSizeClass,
            type = domainType,
            size = thumbnailImageSize,
            option = imageConvertOption,
            isEnabled = isFocused,
            requestManager = requestManager,
            model = model,
            actionInteractor = actionInteractor,
            isSelected = isClickable,
            bottom = content
        )
        else -> {

        }
    }
}
