/*
 * Draws a mobile home-band cell as a Compose column: a rounded card with a landscape thumbnail,
 * then a title bar beneath it. Over the thumbnail it can add an autoplay icon, a play-time label
 * and a watch-progress bar, and it can stack a caller-supplied instant video layer on top. Taps
 * and long presses on the cell go to actionInteractor as OnClick and OnLongClick. The title bar
 * shows an optional rank, the titles and a favorite icon; tapping the icon sends OnFavorite and
 * flips a locally remembered selected flag. Two previews render sample models with a no-op
 * interactor.
 */
package com.quarania.wvuicomponent.view.common.cell.instantplay

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.RequestManager
import com.bumptech.glide.RequestBuilder
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.extension.combinedClickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.util.toFloatForProgress
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView

/**
 * Most parameters are passed straight through to the thumbnail view or the title bar; model
 * supplies the overlay data and actionInteractor receives every user action.
 */
@Composable
fun InstantPlayHomeBandCellButtonForMobile(
    modifier: Modifier = Modifier,
    domainType: DomainType = DomainType.RELEASE,
    fixedThumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    thumbnailImageConvertOption : ImageConvertOption? = null,
    isLoadingToPlay : Boolean = false,
    ageTagWidth : Float = 24f,
    ageTagHeight : Float = 24f,
    ageTagTopMargin : Float = 5f,
    ageTagEndMargin : Float = 5f,
    fontFamily: FontFamily? = null,

    //Typography
    titleTypography: TextStyle? = null,
    subTitleTypography: TextStyle? = null,
    subTitleAddTypography: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
    model: CellModel,
    actionInteractor : ActionInteractor,
    isInstantVideoViewVisible: Boolean = false,
    instantVideoView: @Composable BoxScope.() -> Unit = {},
) {
    // The click handlers sit on the outer column, so they cover both the card and the title bar
    // below it; the favorite icon has its own clickable handler.
    Column(
        modifier = modifier
            .background(WDSColors.gray_800)
            .combinedClickableWithNoEffect(
                onClick = { actionInteractor.action(ActionType.OnClick) },
                onLongClick = { actionInteractor.action(ActionType.OnLongClick) }
            )
    ) {
        // The card's 8dp rounded shape frames the thumbnail, the overlays and the optional video
        // layer together.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = WDSColors.gray_700
        ) {
            // This box stacks two children at the same origin: the thumbnail block first, then the
            // optional video box, which is drawn on top of it.
            Box {
                // This box holds the thumbnail and the bottom overlay column; the column is
                // aligned BottomCenter so the time and progress sit over the lower edge of the
                // thumbnail.
                Box(modifier = Modifier.fillMaxWidth()) {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // The thumbnail always fills the landscape ratio. This layout is mobile
                        // only, so deviceType is fixed at 0.
                        InstantPlayBandCellThumbnailView(
                            modifier = Modifier.aspectRatio(RatioType.RATIO_TYPE_LANDSCAPE.ratio),
                            isLoadingToPlay = isLoadingToPlay,
                            domainType = domainType,
                            fixedThumbnailImageSize = fixedThumbnailImageSize,
                            thumbnailImageConvertOption = thumbnailImageConvertOption,
                            ageTagWidth = ageTagWidth,
                            ageTagHeight = ageTagHeight,
                            ageTagTopMargin = ageTagTopMargin,
                            ageTagEndMargin = ageTagEndMargin,
                            fontFamily = fontFamily,
                            altTextStyle = TextStyle(color = WDSColors.gray_200),
                            titleMaxLines = titleMaxLines,
                            thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder,
                            model = model,
                            deviceType = 0,
                        )

                        // The autoplay icon is shown only when the model has an instant-play
                        // action. fillMaxSize(0.2f) gives it a centered slot of 20% of the box in
                        // each axis: a 300 by 170 dp box gives a 60 by 34 dp slot.
                        if (model.getOnInstantPlay() != null) {
                            Image(
                                modifier = Modifier
                                    .fillMaxSize(0.2f)
                                    .align(Alignment.Center),
                                painter = painterResource(id = R.drawable.ic_cta_autoplay),
                                contentDescription = "image_icon_auto_play",
                            )
                        }
                    }

                    // Play time and watch progress overlaid on the bottom of the thumbnail
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                    ) {
                        // Copying the property into a local lets the null check smart-cast it to a
                        // non-null String for Text.
                        val time = model.time
                        // A null or empty time hides the label; otherwise it is right-aligned in
                        // 11sp white text.
                        if (!time.isNullOrEmpty()) {
                            Text(
                                modifier = Modifier.align(Alignment.End),
                                text = time,
                                color = Color.White,
                                fontSize = 11.sp,
                                fontFamily = fontFamily,
                            )
                        }

                        // Like time, this is read into a local so the check narrows it; a null or
                        // empty value hides the whole 4dp bar.
                        val progress = model.progress
                        if (!progress.isNullOrEmpty()) {
                            // The bar spans the full width beneath the time label, because the
                            // enclosing Column places them in that order.
                            LinearProgressIndicator(
                                progress = progress.toFloatForProgress(),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(4.dp),
                                color = WDSExColors.color_ff1351f9,
                                backgroundColor = WDSExColors.color_4c000000,
                            )
                        }
                    }
                }

                // When the flag is false, instantVideoView is never invoked. When it is true, the
                // box uses the same landscape ratio as the thumbnail and is composed after it, so
                // the video covers the thumbnail area.
                if (isInstantVideoViewVisible) {
                    Box(modifier = Modifier.aspectRatio(RatioType.RATIO_TYPE_LANDSCAPE.ratio)) {
                        instantVideoView()
                    }
                }
            }
        }

        // The title bar sits below the card, inset 4dp at the start and 8dp at the top and end.
        InstantPlayHomeBandCellButtonBottomTitleBar(
            modifier = Modifier
                .padding(start = 4.dp, top = 8.dp, end = 8.dp)
                .fillMaxWidth(),
            model = model,
            fontFamily = fontFamily,
            titleTypography = titleTypography,
            subTitleTypography = subTitleTypography,
            subTitleAddTypography = subTitleAddTypography,
            titleMaxLines = titleMaxLines,
            actionInteractor = actionInteractor,
        )
    }
}

/**
 * Lays out rank, titles and the favorite toggle in one row. The favorite state lives here, so
 * toggling it only recomposes this bar.
 */
@Composable
private fun InstantPlayHomeBandCellButtonBottomTitleBar(
    modifier: Modifier = Modifier,
    model: CellModel,
    fontFamily: FontFamily? = null,
    titleTypography: TextStyle? = null,
    subTitleTypography: TextStyle? = null,
    subTitleAddTypography: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    actionInteractor: ActionInteractor,
) {
    // Seeded from model.isZzim. Because remember is keyed on the model and its isZzim, a later
    // model in the same slot reseeds the value.
    val selected = remember(model, model.isZzim) { mutableStateOf(model.isZzim) }
    // Because the title column takes weight(1f), it absorbs the spare width and pushes the icon to
    // the end. When titleList is empty, SpaceBetween instead spreads the rank and the icon to
    // opposite ends.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null or empty rank is skipped; otherwise it is drawn at 20sp with a 12dp gap before
        // the titles.
        val rank = model.rank
        if (!rank.isNullOrEmpty()) {
            Text(
                modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
                text = rank,
                color = Color.White,
                fontSize = 20.sp,
                fontFamily = fontFamily,
            )
        }

        // The title column is omitted for an empty list. Each style is chosen once, when this call
        // first enters composition, and is kept across recompositions. The first style falls back
        // to gray 14sp, the second to gray 14sp and the rest to gray 12sp, all using fontFamily.
        if (model.titleList.isNotEmpty()) {
            BandCellTitleColumnView(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
                titles = model.titleList,
                titleMaxLines =  titleMaxLines,
                firstStyle = remember { titleTypography ?: TextStyle(color = WDSColors.gray_200, fontSize = 14.sp, fontFamily = fontFamily) },
                secondStyle = remember { subTitleTypography ?: TextStyle(color = WDSColors.gray_200, fontSize = 14.sp, fontFamily = fontFamily) },
                restStyle = remember { subTitleAddTypography ?: TextStyle(color = WDSColors.gray_200, fontSize = 12.sp, fontFamily = fontFamily) },
            )
        }

        // The icon appears when either favorite action is present. A tap sends OnFavorite, then
        // flips selected, and the painter follows selected. For example, a model with isZzim false
        // first shows the off icon; one tap sends the action and switches to the on icon.
        if (model.getOnZzim() != null || model.getOffZzim() != null) {
            Image(
                modifier = Modifier
                    .clickableWithNoEffect(
                        onClick = {
                            actionInteractor.action(ActionType.OnFavorite)
                            selected.value = !selected.value
                        }
                    ),
                painter = painterResource(id = if (selected.value) R.drawable.ic_detail_favor_on else R.drawable.ic_detail_favor_off),
                contentDescription = "image_icon_favorite",
            )
        }
    }
}


/**
 * This preview model has a thumbnail and three titles but no rank, so the title bar shows only the
 * titles.
 */
@Preview
@Composable
private fun Preview_InstantPlayHomeBandCellButtonForMobile() {
    val model = CellModel(
        thumbnail = "image.cdn.example/live/thumbnail/C2101.jpg?timestamp=1700714729187",
        titleList = listOf(TitleModel(text = "Title"), TitleModel(text = "Title1"), TitleModel(text = "Title2"))
    )

    InstantPlayHomeBandCellButtonForMobile(
        titleMaxLines = MultiSectionCellType.INSTANT_PLAY_BAND_2.titleMaxLines,
        model = model,
        actionInteractor = object : ActionInteractor {
            // The empty action lets the preview render without reacting to taps.
            override fun action(actionType: ActionType) {

            }
        }
    )
}

/**
 * This second preview sets a rank and no thumbnail, to show the rank text beside the titles.
 */
@Preview
@Composable
private fun Preview_InstantPlayHomeBandCellButtonForMobile2() {
    val model = CellModel(
        rank = "asdasd",
        titleList = listOf(TitleModel(text = "Title"), TitleModel(text = "Title1"), TitleModel(text = "Title2"))
    )

    InstantPlayHomeBandCellButtonForMobile(
        titleMaxLines = MultiSectionCellType.INSTANT_PLAY_BAND_2.titleMaxLines,
        model = model,
        actionInteractor = object : ActionInteractor {
            // As in the first preview, actions are ignored.
            override fun action(actionType: ActionType) {

            }
        }
    )
}
