/*
 * Draws an episode cell as a horizontal row: a landscape thumbnail with a 72 dp play icon centered
 * over it, a 32 dp gap, and then a column of title lines taken from the model. Focus changes from
 * the caller's FocusRequester are copied into a remembered boolean that the thumbnail reads, so
 * the thumbnail recomposes as focus moves. A click anywhere on the row sends ActionType.OnClick to
 * the action interactor. Every text style uses fixed sizes, weights and colors with the caller's
 * font family.
 */
package com.quarania.wvuicomponent.view.common.content.episode

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.view.common.cell.BandCellThumbnailViewInCard
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView

/**
 * The caller's modifier is the base of the row's modifier chain, so its size and padding apply to
 * the whole row. The thumbnail size defaults to the mobile band size unless the caller passes
 * another.
 */
@Composable
fun ContentEpisodeCellButtonForAutomotive(
    modifier: Modifier,
    focusRequester: FocusRequester,
    fontFamily: FontFamily?,
    domainType: DomainType,
    thumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    convertOption: ImageConvertOption?,
    requestManager: RequestManager?,
    model: CellModel,
    titleMaxLines: CellTypeTitleMaxLines,
    actionInteractor: ActionInteractor,
) {
    // remember keeps the flag across recompositions. Without it, each recomposition would reset
    // the flag to false until the next focus event.
    val isFocused = remember {
        mutableStateOf(false)
    }

    // Writing the focus state into the flag recomposes only the code that reads isFocused.value,
    // which is the thumbnail call below.
    val focusModifier = modifier
        .focusRequester(focusRequester)
        .onFocusChanged { state ->
            isFocused.value = state.isFocused
        }

    // The click handler sits on the outer Row, so a tap on the thumbnail or on the titles sends
    // the same single OnClick.
    Row(
        modifier = focusModifier.clickableWithNoEffect(
            onClick = {
                actionInteractor.action(ActionType.OnClick)
            }
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Children of the Box are drawn in order, so the play icon, declared second, is painted
        // over the thumbnail's center.
        Box(contentAlignment = Alignment.Center) {
            // aspectRatio ties the thumbnail's height to its width using the landscape ratio. The
            // placeholder request builder is null whenever requestManager is null.
            BandCellThumbnailViewInCard(
                modifier = Modifier
                    .aspectRatio(RatioType.RATIO_TYPE_LANDSCAPE.ratio),
                isFocused = isFocused.value,
                false,
                false,
                deviceType = 3,
                domainType = domainType,
                fixedThumbnailImageSize = thumbnailImageSize,
                thumbnailImageConvertOption = convertOption,
                fontFamily = fontFamily,
                titleMaxLines = titleMaxLines,
                thumbnailPlaceholderRequestBuilder = requestManager?.asDrawable(),
                model = model
            )

            // The contentDescription is a fixed string that accessibility services read aloud,
            // whatever episode is shown.
            Image(
                modifier = Modifier
                    .size(72.dp)
                    .align(Alignment.Center),
                painter = painterResource(id = R.drawable.ico_play_watching),
                contentDescription = "image_icon_auto_play"
            )
        }
        Spacer(Modifier.width(32.dp))
        // fillMaxHeight makes the column as tall as the row, which is set by the thumbnail.
        // CenterVertically only takes effect if the titles end up shorter than that height. The
        // second and rest styles are identical, so only the first style differs, using 28 sp at
        // weight 500 in place of 24 sp at weight 400.
        BandCellTitleColumnView(
            modifier = Modifier
                .fillMaxHeight()
                .wrapContentWidth()
                .align(Alignment.CenterVertically),
            firstStyle = TextStyle(
                fontSize = 28.sp,
                fontWeight = FontWeight(500),
                fontFamily = fontFamily,
                color = WDSColors.white_tv_0d7,
                lineHeight = 44.sp,
            ),
            secondStyle = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight(400),
                fontFamily = fontFamily,
                color = WDSColors.wh_trans_70_0d7,
                lineHeight = 38.sp,
            ),
            restStyle = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight(400),
                fontFamily = fontFamily,
                color = WDSColors.wh_trans_70_0d7,
                lineHeight = 38.sp,
            ),
            titleMaxLines = titleMaxLines,
            titles = model.titleList,
        )
    }
}
