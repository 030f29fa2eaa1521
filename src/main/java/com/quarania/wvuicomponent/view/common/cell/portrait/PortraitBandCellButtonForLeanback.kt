/*
 * Renders a focusable, clickable portrait thumbnail cell. It records whether the cell holds focus
 * in remembered state. That flag drives both the thumbnail view and the title colors. Clicks and
 * long clicks are sent to the given action interactor as OnClick and OnLongClick. The thumbnail
 * fills the cell's width at the portrait ratio. Titles are drawn only in the focused color and are
 * otherwise transparent.
 */
package com.quarania.wvuicomponent.view.common.cell.portrait

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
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
 * The requester default is a new FocusRequester built on each call that omits it. A caller that
 * wants to move focus into this cell must therefore pass and keep its own requester. The showTitle
 * argument is forwarded as isNeededToHandleNoYouth. The requestManager argument is optional: when
 * it is null, no placeholder request builder reaches the thumbnail.
 */
@Composable
fun PortraitBandCellButtonForLeanback(
    modifier: Modifier,
    requester: FocusRequester = FocusRequester(),
    showTitle: Boolean = false,
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    family: FontFamily? = null,
    requestManager: RequestManager? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    // Remembered so the flag survives recomposition. It starts false, so titles render transparent
    // until the first focus event arrives.
    var isFocused by remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .focusRequester(requester)
            .onFocusChanged {
                // Writing this state recomposes the content, which recomputes isFocused for the
                // thumbnail and the three title colors.
                isFocused = it.isFocused
            }
            .combinedClickableWithNoEffect(
                onClick = {
                    actionInteractor.action(ActionType.OnClick)
                },
                onLongClick = {
                    actionInteractor.action(ActionType.OnLongClick)
                })
            .background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // aspectRatio sets height to width divided by the ratio. For a ratio r, a cell 300 pixels
        // wide becomes 300/r tall.
        val mod = Modifier
            .fillMaxWidth()
            .aspectRatio(ratio = RatioType.RATIO_TYPE_PORTRAIT.ratio)

        // Each of the three title styles switches between gray_900 and transparent. The titles
        // therefore keep their layout space but become visible only while focused. The alt text
        // style stays gray_100 regardless of focus.
        BandCellThumbnailViewInCard(
            modifier = mod,
            isFocused = isFocused,
            isTitleInCell = true,
            isNeededToHandleNoYouth = showTitle,
            deviceType = 1,
            domainType = type,
            fixedThumbnailImageSize = size,
            thumbnailImageConvertOption = option,
            fontFamily = family,
            altTextStyle = TextStyle(
                color = WDSColors.gray_100,
                fontSize = 12.sp,
                fontFamily = family
            ),
            titleTopTextStyle = TextStyle(
                color = if (isFocused) WDSColors.gray_900 else Color.Transparent,
                fontSize = 14.sp,
                fontFamily = family
            ),
            titleMiddleTextStyle = TextStyle(
                color = if (isFocused) WDSColors.gray_900 else Color.Transparent,
                fontSize = 12.sp,
                fontFamily = family
            ),
            titleBottomTextStyle = TextStyle(
                color = if (isFocused) WDSColors.gray_900 else Color.Transparent,
                fontSize = 12.sp,
                fontFamily = family
            ),
            titleMaxLines = titleMaxLines,
            thumbnailPlaceholderRequestBuilder = requestManager?.asDrawable(),
            model = model
        )
    }
}
