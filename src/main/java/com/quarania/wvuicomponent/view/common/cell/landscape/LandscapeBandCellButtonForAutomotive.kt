/*
 * Draws one landscape band cell as a vertical column: a thumbnail stretched to full width at the
 * landscape ratio, optionally followed by a title column. Focus changes on the column are stored
 * in local state and passed to the thumbnail so it can draw its focused look. A click or long
 * click on the column is reported to the interactor only as an action type, without the model. The
 * title column is left out when titles are hidden or the model has none.
 */
package com.quarania.wvuicomponent.view.common.cell.landscape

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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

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
import com.quarania.wvuicomponent.util.textDp
import com.quarania.wvuicomponent.view.common.cell.BandCellThumbnailViewInCard
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView

/**
 * Most parameters are passed straight to the two child views. Null styles fall back to built-in
 * defaults for the title rows. The requestManager, when given, supplies a drawable request builder
 * for the thumbnail placeholder. The thumbnail's TextStyle is passed through as is, with no
 * default.
 */
@Composable
fun LandscapeBandCellButtonForAutomotive(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    hideTitle: Boolean = false,
    hideBadge: Boolean = false,
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    family: FontFamily? = null,
    thumbnailTextStyle: TextStyle? = null,
    titleStyle: TextStyle? = null,
    subtitleStyle: TextStyle? = null,
    captionStyle: TextStyle? = null,
    lines: CellTypeTitleMaxLines,
    requestManager: RequestManager? = null,
    model: CellModel,
    interactor: ActionInteractor,
) {

    // This state is kept across recompositions and rewritten on every focus event. Because the
    // column, not the thumbnail, holds focus, this flag is the only way the thumbnail learns the
    // cell is focused.
    var isFocused by remember { mutableStateOf(false) }

    // The focusRequester and onFocusChanged are chained before the click handler so the same node
    // can be focused by the requester, track that focus, and handle clicks. The handlers send only
    // OnClick or OnLongClick to the interactor.
    Column(
        modifier = modifier
            .focusRequester(requester)
            .onFocusChanged { focusState ->
                isFocused = focusState.isFocused
            }
            .combinedClickableWithNoEffect(
                onClick = {
                    interactor.action(
                        actionType = ActionType.OnClick
                    )
                },
                onLongClick = {
                    interactor.action(
                        actionType = ActionType.OnLongClick
                    )
                }
            )
            .background(
                color = Color.Transparent
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The width fills the column and the height comes from the landscape ratio, so the
        // thumbnail height scales with the cell width. hideTitle is forwarded as isTitleInCell, so
        // the same flag that removes the title column below also reaches the thumbnail.
        BandCellThumbnailViewInCard(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(
                    ratio = RatioType.RATIO_TYPE_LANDSCAPE.ratio
                ),
            isFocused = isFocused,
            isTitleInCell = hideTitle,
            isNeededToHandleNoYouth = hideBadge,
            deviceType = 3,
            domainType = type,
            fixedThumbnailImageSize = size,
            thumbnailImageConvertOption = option,
            fontFamily = family,
            altTextStyle = thumbnailTextStyle,
            titleMaxLines = lines,
            thumbnailPlaceholderRequestBuilder = requestManager?.asDrawable(),
            model = model
        )

        // If either condition is true, nothing is drawn below the thumbnail, so the cell is only
        // as tall as the image. For example, a model with an empty titleList shows just the
        // thumbnail even when hideTitle is false.
        if (hideTitle || model.titleList.isEmpty()) {

        } else {
            // Each default style uses gray_200 and the caller's font family. The first two title
            // rows get size 14 and the rest get size 12. A style passed by the caller replaces its
            // default completely and is not merged with it.
            BandCellTitleColumnView(
                titles = model.titleList,
                firstStyle = titleStyle ?: TextStyle(
                    color = WDSColors.gray_200,
                    fontSize = textDp(14),
                    fontFamily = family
                ),
                secondStyle = subtitleStyle ?: TextStyle(
                    color = WDSColors.gray_200,
                    fontSize = textDp(14),
                    fontFamily = family
                ),
                restStyle = captionStyle ?: TextStyle(
                    color = WDSColors.gray_200,
                    fontSize = textDp(12),
                    fontFamily = family
                ),
                titleMaxLines = lines
            )
        }
    }

}
