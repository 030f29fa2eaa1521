/*
 * Draws a leanback instant-play cell: a rounded card with a landscape thumbnail and a play icon
 * centred over it. Focus is tracked here. The caller's modifier gets the focus requester and a
 * focus listener, and the resulting flag is passed to the thumbnail view. Clicks and long clicks
 * on the card go to the action interactor as OnClick and OnLongClick. Most other parameters pass
 * straight to the thumbnail view unchanged.
 */
package com.quarania.wvuicomponent.view.common.cell.instantplay

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.bumptech.glide.RequestBuilder
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.extension.combinedClickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption

/**
 * Only titleMaxLines, model and actionInteractor have no defaults. A caller that needs to move
 * focus to this cell should pass its own requester, because the default one is created inside the
 * call and the caller cannot reach it.
 */
@Composable
fun InstantPlayHomeBandCellButtonForLeanback(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    isTitleInCell: Boolean = false,
    isLoadingToPlay: Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    fixedThumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    thumbnailImageConvertOption: ImageConvertOption? = null,
    ageTagWidth: Float = 24f,
    ageTagHeight: Float = 24f,
    ageTagTopMargin: Float = 5f,
    ageTagEndMargin: Float = 5f,
    fontFamily: FontFamily? = null,
    altTextStyle: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    // Kept across recompositions and starts false, so the cell first draws unfocused. Only the
    // focus callback below changes it.
    var isFocused by remember { mutableStateOf(false) }
    // The chain starts from the caller's modifier, so the caller's own modifiers still apply. The
    // focus listener writes isFocused, and that recomposes the thumbnail with the new flag.
    val onFocusChangedModifier = modifier
        .focusRequester(requester)
        .onFocusChanged { isFocused = it.isFocused }

    // Keying remember on actionInteractor keeps the same lambda across recompositions. A new
    // lambda is made only when a different interactor is passed in.
    val onClickPlayButton = remember(actionInteractor){{ actionInteractor.action(ActionType.OnClick) }}
    val onLongClickPlayButton = remember(actionInteractor){{ actionInteractor.action(ActionType.OnLongClick) }}

    // The gray_700 background shows wherever the thumbnail does not cover the card's 6dp rounded
    // shape.
    Card(
        modifier = onFocusChangedModifier.combinedClickableWithNoEffect(
            onClick = onClickPlayButton,
            onLongClick = onLongClickPlayButton
        ),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = WDSColors.gray_700
    ) {
        // The Box stacks the play icon over the thumbnail. Its full width gives the thumbnail's
        // aspect ratio a width to work from.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // aspectRatio sets height from width. For example, with a ratio of 16/9 and a width of
            // 320dp, the height is 180dp.
            InstantPlayBandCellThumbnailView(
                modifier = Modifier.aspectRatio(RatioType.RATIO_TYPE_LANDSCAPE.ratio),
                isFocused = isFocused,
                isTitleInCell = isTitleInCell,
                isLoadingToPlay = isLoadingToPlay,
                domainType = domainType,
                fixedThumbnailImageSize = fixedThumbnailImageSize,
                thumbnailImageConvertOption = thumbnailImageConvertOption,
                ageTagWidth = ageTagWidth,
                ageTagHeight = ageTagHeight,
                ageTagTopMargin = ageTagTopMargin,
                ageTagEndMargin = ageTagEndMargin,
                fontFamily = fontFamily,
                altTextStyle = altTextStyle,
                titleMaxLines = titleMaxLines,
                thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder,
                model = model,
                1
            )

            // fillMaxSize(0.20f) limits the icon to 20% of the Box in each direction. In a 320 by
            // 180dp box that is at most 64 by 36dp.
            Image(
                painter = painterResource(R.drawable.ico_play_watching),
                contentDescription = "image_icon_auto_play",
                modifier = Modifier.fillMaxSize(0.20f).align(Alignment.Center)
            )
        }
    }
}
