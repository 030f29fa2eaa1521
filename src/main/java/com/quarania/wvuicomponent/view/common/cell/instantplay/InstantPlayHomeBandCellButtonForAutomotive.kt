/*
 * Draws one instant-play band cell for the automotive layout. It stacks two parts: a rounded card
 * with a landscape thumbnail, a centred play icon, and an optional time label and progress bar
 * along its bottom edge, then a row with optional rank text, an optional title column and a
 * favourite icon. Clicks and long clicks on the column as a whole, and clicks on the favourite
 * icon, are sent to the one ActionInteractor as OnClick, OnLongClick and OnFavorite. All content
 * comes from the CellModel passed in, and no local state is kept, so the cell changes only when
 * the caller recomposes it with a new model or loading flag.
 */
package com.quarania.wvuicomponent.view.common.cell.instantplay

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.bumptech.glide.RequestManager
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
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.extension.combinedClickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.textDp
import com.quarania.wvuicomponent.util.toFloatForProgress
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView

/**
 * Only titleMaxLines, model and actionInteractor have no default. The thumbnail, age-tag and
 * alt-text arguments go unchanged to InstantPlayBandCellThumbnailView. fontFamily is also used for
 * the time, rank and fallback title styles.
 */
@Composable
fun InstantPlayHomeBandCellButtonForAutomotive(
    modifier: Modifier = Modifier,
    domainType: DomainType = DomainType.RELEASE,
    fixedThumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    thumbnailImageConvertOption: ImageConvertOption? = null,
    isLoadingToPlay: Boolean = false,
    ageTagWidth: Float = 24f,
    ageTagHeight: Float = 24f,
    ageTagTopMargin: Float = 5f,
    ageTagEndMargin: Float = 5f,
    fontFamily: FontFamily? = null,
    altTextStyle: TextStyle? = null,
    titleStyle: TextStyle? = null,
    subtitleStyle: TextStyle? = null,
    captionStyle: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
    model: CellModel,
    actionInteractor: ActionInteractor
) {

    // The gray background and the click handling sit on the outer column, so they cover the card
    // and the info row beneath it, including the row's padding.
    Column(
        modifier = modifier
            .background(WDSColors.gray_800)
            .combinedClickableWithNoEffect(
                onLongClick = { actionInteractor.action(ActionType.OnLongClick) },
                onClick = { actionInteractor.action(ActionType.OnClick) }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The card sets no height of its own; its height comes from the thumbnail's aspect ratio,
        // so it grows with the width it is given.
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = WDSColors.gray_700,
        ) {
            // The outer box lets the time/progress column be aligned to the bottom over the
            // thumbnail rather than placed under it.
            Box(modifier = Modifier.fillMaxWidth()) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The landscape aspect ratio modifier fixes the thumbnail's height from the
                    // available width, which gives the inner box, and so the play icon's bounds,
                    // their size.
                    InstantPlayBandCellThumbnailView(
                        modifier = Modifier
                            .aspectRatio(RatioType.RATIO_TYPE_LANDSCAPE.ratio),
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
                        deviceType = 3
                    )
                    // Declared after the thumbnail, so it is drawn on top of it. fillMaxSize(0.2f)
                    // limits the icon to a fifth of the inner box in each direction. For example,
                    // a box 300 wide gives the icon at most 60 of width, centred.
                    Image(
                        modifier = Modifier
                            .fillMaxSize(0.2f)
                            .align(Alignment.Center),
                        painter = painterResource(id = R.drawable.ico_play_watching),
                        contentDescription = "image_icon_auto_play",
                    )
                }
                // Time and progress bar are stacked in this order, so when both exist the bar lies
                // along the card's bottom edge and the time sits just above it.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter), verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null or empty time string draws nothing, because takeIf turns "" into
                    // null. Align End puts the label at the right corner.
                    model.time?.takeIf { it.isNotEmpty() }?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .align(Alignment.End),
                            color = Color.White,
                            fontSize = textDp(11),
                            fontFamily = fontFamily
                        )
                    }
                    // Hidden entirely when progress is null or empty, not drawn as an empty bar.
                    // Otherwise the string is turned into the indicator's float by
                    // toFloatForProgress.
                    model.progress?.takeIf { it.isNotEmpty() }?.let {
                        LinearProgressIndicator(
                            progress = it.toFloatForProgress(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(4.dp),
                            color = WDSExColors.color_ff1351f9,
                            backgroundColor = WDSExColors.color_4c000000,
                        )
                    }
                }
            }
        }

        // With SpaceBetween and the weighted title column, titles take all the space left after
        // the rank and icon, which pushes the icon to the end. If titleList is empty, SpaceBetween
        // spreads whatever remains across the row instead.
        Row(
            modifier = Modifier
                .padding(start = 4.dp, end = 8.dp,top = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Shown only for a non-empty rank. The 12dp end padding separates it from the title.
            model.rank?.takeIf { it.isNotEmpty() }?.let {
                Text(
                    modifier = Modifier.padding(end = 12.dp),
                    text = it,
                    color = Color.White,
                    fontSize = textDp(20),
                    fontFamily = fontFamily,
                )
            }
            // Each style supplied by the caller replaces its fallback. The fallbacks are gray_200
            // at 14 for the first and second titles and 12 for the rest, all using fontFamily.
            if (model.titleList.isNotEmpty()) {
                BandCellTitleColumnView(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    firstStyle = titleStyle ?: TextStyle(
                        color = WDSColors.gray_200,
                        fontSize = textDp(14),
                        fontFamily = fontFamily
                    ),
                    secondStyle = subtitleStyle ?: TextStyle(
                        color = WDSColors.gray_200,
                        fontSize = textDp(14),
                        fontFamily = fontFamily
                    ),
                    restStyle = captionStyle ?: TextStyle(
                        color = WDSColors.gray_200,
                        fontSize = textDp(12),
                        fontFamily = fontFamily
                    ),
                    titleMaxLines = titleMaxLines,
                    titles = model.titleList
                )
            }
            // Has its own clickable, so a tap here sends OnFavorite instead of the column's
            // OnClick. The on/off drawable follows model.isZzim only, so the icon changes only
            // after the caller passes a model with the new flag.
            Image(
                modifier = Modifier.clickableWithNoEffect(
                    onClick = { actionInteractor.action(ActionType.OnFavorite) }
                ),
                painter = if (model.isZzim) painterResource(id = R.drawable.ic_detail_favor_on) else painterResource(
                    id = R.drawable.ic_detail_favor_off
                ),
                contentDescription = "image_icon_zzim"
            )
        }
    }
}
