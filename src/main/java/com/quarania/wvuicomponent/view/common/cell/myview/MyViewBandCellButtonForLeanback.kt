/*
 * Draws a focusable TV-style card for a cell: a landscape thumbnail inside a card sized by the
 * RATIO_TYPE_MY_VIEW_LEANBACK aspect ratio. A remembered focus flag, updated by onFocusChanged,
 * switches on three things together: a light border, a darkening gradient and the bottom title
 * row. A click sends ActionType.OnClick to the actionInteractor. Text styles passed in by the
 * caller win; otherwise defaults are built from fontFamily.
 */
package com.quarania.wvuicomponent.view.common.cell.myview

import android.graphics.drawable.Drawable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.bumptech.glide.RequestBuilder
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.textDp
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleRowView

@Composable
fun MyViewBandCellButtonForLeanback(
    modifier: Modifier = Modifier,
    domainType: DomainType = DomainType.RELEASE,
    requester: FocusRequester = FocusRequester(),
    fixedThumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    thumbnailImageConvertOption: ImageConvertOption? = null,
    isNeededToHandleNoYouth: Boolean = false,
    fontFamily: FontFamily? = null,
    altTextStyle: TextStyle? = null,
    titleFirstTextStyle: TextStyle? = null,
    titleSecondTextStyle: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
) {

    // Starts as true, so the border, gradient and titles are drawn from the first composition
    // until onFocusChanged writes the real focus state.
    val isFocused = remember {
        mutableStateOf(true)
    }

    // Fallback style for the first title: color_ffeeeeee at 14.5 text units. It is rebuilt on
    // every recomposition, and only when titleFirstTextStyle is null.
    val _titleFirstTextStyle = titleFirstTextStyle ?: TextStyle(
        color = WDSExColors.color_ffeeeeee,
        fontSize = 14.5.textDp(),
        fontFamily = fontFamily,

        )


    // Fallback style for the second title. It matches the first except for a smaller 12 text-unit
    // size, so the secondary title reads as subordinate.
    val _titleSecondTextStyle = titleSecondTextStyle ?: TextStyle(
        color = WDSExColors.color_ffeeeeee,
        fontSize = 12.textDp(),
        fontFamily = fontFamily,
    )

    // The aspect ratio is chained after the caller's modifier, so any size the caller sets
    // combines with it. The focusRequester and onFocusChanged sit on the same card, so focus
    // requested through requester is the focus that drives isFocused.
    Card(
        modifier = modifier
            .aspectRatio(RatioType.RATIO_TYPE_MY_VIEW_LEANBACK.ratio)
            .focusRequester(requester)
            .onFocusChanged {
                // Writing this state recomposes the card, which toggles the border, the gradient
                // and the title row at once.
                isFocused.value = it.isFocused
            }
            .clickableWithNoEffect {
                // The card does nothing with the click itself; the interactor decides what OnClick
                // means.
                actionInteractor.action(ActionType.OnClick)
            },
        shape = RoundedCornerShape(6.dp),
        border = if (isFocused.value) BorderStroke(2.dp, WDSExColors.color_ffeeeeee) else null,
    ) {

        // Box children stack in declaration order, so the thumbnail is at the bottom, the gradient
        // covers it and the titles are drawn last, on top.
        Box(modifier = Modifier.fillMaxWidth()) {

            // Play icon hidden here. The gray_700 background shows wherever the image does not
            // cover the landscape box. A null altTextStyle falls back to an empty TextStyle().
            MyViewThumbnailView(
                modifier = Modifier
                    .aspectRatio(RatioType.RATIO_TYPE_LANDSCAPE.ratio)
                    .background(WDSColors.gray_700),
                type = domainType,
                playIconSize = 24.dp,
                progressHeight = 4.dp,
                showPlayIcon = false,
                thumbnailSize = fixedThumbnailImageSize,
                option = thumbnailImageConvertOption,
                showNoYouth = isNeededToHandleNoYouth,
                fontFamily = fontFamily,
                altTextStyle = altTextStyle ?: TextStyle(),
                thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder,
                model = model,
                deviceType = 1,
            )

            // fillMaxSize takes the Box's size, which the thumbnail sets, so the gradient runs
            // from transparent at the top to bk_trans_80 at the bottom of the image and darkens
            // the area behind the titles.
            if (isFocused.value) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(listOf(Color.Transparent, WDSColors.bk_trans_80))
                        )
                )
            }

            // Both checks must pass: a focused card with an empty titleList shows the gradient but
            // no title row.
            if (isFocused.value && model.titleList.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .padding(
                            horizontal = 6.dp,
                            vertical = 8.dp
                        )
                        .fillMaxWidth()
                        .align(Alignment.BottomStart)
                ) {
                    // SpaceBetween pushes the two titles to opposite edges. The 16.dp end padding
                    // on the first text keeps a gap between them, and heightIn keeps the row at
                    // least 32.dp tall even for one short line.
                    BandCellTitleRowView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 32.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween,
                        firstTextModifier = Modifier.padding(end = 16.dp),
                        firstTextStyle = _titleFirstTextStyle,
                        secondTextStyle = _titleSecondTextStyle,
                        titleMaxLines = titleMaxLines,
                        titles = model.titleList
                    )
                }
            }

        }
    }
}
