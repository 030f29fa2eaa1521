/*
 * Renders a clickable cell for a landscape band: a Column that tracks its own focus and holds one
 * thumbnail view filling its width at the landscape aspect ratio. Focus changes write a remembered
 * Boolean, which recomposes the cell and switches three of the four text styles between a dark
 * gray and transparent before they are handed to the thumbnail view. Clicks and long clicks go
 * straight to the given ActionInteractor as OnClick and OnLongClick. The FocusRequester lets a
 * caller move focus onto this cell.
 */
package com.quarania.wvuicomponent.view.common.cell.landscape

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.extension.combinedClickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.view.common.cell.BandCellThumbnailViewInCard

/**
 * A caller that wants to focus this cell must pass its own FocusRequester, because the default one
 * is built anew on each call and nothing outside can reach it.
 */
@Composable
fun LandscapeBandCellButtonForLeanback(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    isSelected: Boolean = false,
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    family: FontFamily? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    requestManager: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    // Starts false on first composition and survives recompositions; onFocusChanged below is its
    // only writer, and each read of it in this function makes the cell recompose when it flips.
    val inFocus = remember { mutableStateOf(false) }
    // The caller's modifier comes first, then focus handling, then click handling; the transparent
    // background draws nothing over the content.
    Column(
        modifier = modifier
            .focusRequester(requester)
            .onFocusChanged { inFocus.value = it.isFocused }
            .combinedClickableWithNoEffect(
                onClick = { actionInteractor.action(ActionType.OnClick) },
                onLongClick = { actionInteractor.action(ActionType.OnLongClick) }
            )
            .background(color = Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Its gray color does not depend on focus, so this style, passed as altTextStyle, is the
        // only one of the four still visible when the cell is unfocused.
        val topText =
            TextStyle(
                color = WDSColors.gray_100,
                fontSize = 12.sp,
                fontFamily = family
            )
        // The remaining texts are only visible while the cell has focus
        val midText =
            TextStyle(
                color = if (inFocus.value) WDSColors.gray_900 else Color.Transparent,
                fontSize = 14.sp,
                fontFamily = family
            )
        // Matches midText except for 12 sp instead of 14 sp, and is passed as titleMiddleTextStyle
        // rather than as a bottom style.
        val bottomText =
            TextStyle(
                color = if (inFocus.value) WDSColors.gray_900 else Color.Transparent,
                fontSize = 12.sp,
                fontFamily = family
            )
        // Has the same values as bottomText and is passed as titleBottomTextStyle.
        val sponsoredText =
            TextStyle(
                color = if (inFocus.value) WDSColors.gray_900 else Color.Transparent,
                fontSize = 12.sp,
                fontFamily = family
            )

        // The styles map by position: topText to altTextStyle, midText to titleTopTextStyle,
        // bottomText to titleMiddleTextStyle, sponsoredText to titleBottomTextStyle. isSelected
        // goes in as isTitleInCell, and the placeholder builder is null when no requestManager is
        // given.
        BandCellThumbnailViewInCard(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(ratio = RatioType.RATIO_TYPE_LANDSCAPE.ratio),
            isFocused = inFocus.value,
            isTitleInCell = isSelected,
            deviceType = 1,
            domainType = type,
            fixedThumbnailImageSize = size,
            thumbnailImageConvertOption = option,
            fontFamily = family,
            altTextStyle = topText,
            titleTopTextStyle = midText,
            titleMiddleTextStyle = bottomText,
            titleBottomTextStyle = sponsoredText,
            titleMaxLines = titleMaxLines,
            thumbnailPlaceholderRequestBuilder = requestManager?.asDrawable(),
            model = model,
        )
    }
}
