/*
 * Draws one mobile instant-play band cell: a rounded card holding a landscape thumbnail, with an
 * optional progress bar and an optional video slot on top, followed by a row with a round channel
 * logo and a title column. Everything comes from the CellModel. Its thumbnail fields go to
 * InstantPlayBandCellThumbnailView, progress to LinearProgressIndicator, channel to LogoImageView
 * and titleList to BandCellTitleColumnView. A tap or long press anywhere in the cell is passed to
 * the ActionInteractor as OnClick or OnLongClick, and a preview shows the cell with sample data.
 */
package com.quarania.wvuicomponent.view.common.cell.instantplay

import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.RequestBuilder
import com.quarania.wvbusiness.definition.AgeTagType
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.extension.combinedClickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.toFloatForProgress
import com.quarania.wvuicomponent.view.common.LogoImageView
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView

/**
 * Only the caller decides whether the video slot is shown; the cell never switches it on by
 * itself, and the default instantVideoView draws nothing.
 */
@Composable
fun InstantPlayBandCellButtonForMobile(
    modifier: Modifier = Modifier,
    domainType: DomainType = DomainType.RELEASE,
    fixedThumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    thumbnailImageConvertOption: ImageConvertOption? = null,
    isLoadingToPlay: Boolean = false,
    ageTagWidth: Float = 20F,
    ageTagHeight: Float = 20F,
    ageTagTopMargin: Float = 4F,
    ageTagEndMargin: Float = 4F,
    fontFamily: FontFamily? = null,
    altTextStyle: TextStyle? = null,
    titleStyle: TextStyle? = null,
    subtitleStyle: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,

    model: CellModel,
    actionInteractor: ActionInteractor,
    isInstantVideoViewVisible: Boolean = false,
    instantVideoView: @Composable (BoxScope.() -> Unit) = {}
) {
    // Local functions, so they can be handed to the click modifier as the references ::onClick and
    // ::onLongClick.
    fun onClick() {
        actionInteractor.action(ActionType.OnClick)
    }

    fun onLongClick() {
        actionInteractor.action(ActionType.OnLongClick)
    }

    // The caller's modifier is extended here rather than replaced, so any size or padding it
    // carries also covers the gray background and the click area of the whole column, text row
    // included.
    val clickableModifier = modifier
        .background(
            WDSColors.gray_800
        )
        .combinedClickableWithNoEffect(
            onClick = ::onClick,
            onLongClick = ::onLongClick
        )

    Column(
        modifier = clickableModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The card rounds the thumbnail area to 8dp, and its gray_700 background is what sits
        // behind the thumbnail content.
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = WDSColors.gray_700,
        ) {
            // Children of this Box are stacked in order, so the video Box added below is drawn
            // over the thumbnail Box and hides it while it is visible.
            Box(
                modifier = Modifier
            ) {
                // This inner Box gives the progress bar a BoxScope, so align(BottomCenter) pins
                // the 4dp bar to the bottom edge of the thumbnail and not of the whole card.
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // This cell is drawn on mobile only, so deviceType is fixed at 0.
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
                        deviceType = 0
                    )

                    // A null progress and an empty string both skip the bar. Any other string,
                    // such as "0.75" in the preview, is turned into the bar's value by
                    // toFloatForProgress.
                    model.progress?.let {
                        if (it.isNotEmpty()) {
                            LinearProgressIndicator(
                                progress = it.toFloatForProgress(),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(4.dp)
                                    .align(Alignment.BottomCenter),
                                color = WDSColors.primary_100,
                                backgroundColor = WDSExColors.color_4d000000,
                            )
                        }
                    }
                }

                // The video Box uses the same landscape aspect ratio as the thumbnail, so at full
                // width it covers exactly the thumbnail area.
                if (isInstantVideoViewVisible) {
                    Box(
                        modifier = Modifier.aspectRatio(RatioType.RATIO_TYPE_LANDSCAPE.ratio),
                    ) {
                        instantVideoView()
                    }
                }
            }
        }

        // Fixed 8dp gap between the card and the channel and title row.
        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Copied into a local val so that, once the isNullOrEmpty check passes, it can be
            // smart-cast and passed as the non-empty requestUrl.
            val channel = model.channel
            if (!channel.isNullOrEmpty()) {
                // The circular 44dp frame clips the logo and shows gray_700 around it. The image
                // is requested 44 wide with RESIZE, and ContentScale.Inside only scales it down to
                // fit, never up.
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .background(WDSColors.gray_700),
                    contentAlignment = Alignment.Center
                ) {
                    LogoImageView(
                        modifier = Modifier.size(44.dp),
                        domainType = domainType,
                        width = 44,
                        requestUrl = channel,
                        imageConvertOption = ImageConvertOption.RESIZE,
                        contentScale = ContentScale.Inside
                    )
                }
                // The spacer is added only together with the logo, so when there is no channel the
                // titles start right at the left edge.
                Spacer(modifier = Modifier.width(8.dp))
            }
            // weight(1f) lets the title column take all the width the logo leaves. An empty
            // titleList leaves the row with only the logo, or with nothing at all.
            if (model.titleList.isNotEmpty()) {
                // A style the caller passes in is used as it is, and fontFamily is not merged into
                // it. Only the fallback styles built here use fontFamily.
                BandCellTitleColumnView(
                    modifier = Modifier.weight(1f),
                    firstStyle = titleStyle ?: TextStyle(
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = fontFamily,
                        lineHeight = 18.sp,
                    ),
                    secondStyle = subtitleStyle ?: TextStyle(
                        color = WDSColors.gray_200,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = fontFamily,
                        lineHeight = 18.sp,
                    ),
                    titleMaxLines = titleMaxLines,
                    titles = model.titleList
                )
            }
        }
    }
}

/**
 * Design-time preview only; it is private and is not reachable from app code.
 */
@Preview
@Composable
private fun Preview_InstantPlayBandCellButton() {
    // The sample model sets a progress, two titles and a channel, so the progress bar, the logo
    // and both title lines all show up in the preview.
    val model = CellModel(
        ageTag = AgeTagType.AGE_19,
        thumbnail = "image.cdn.example/live/thumbnail/C2601.jpg?timestamp=1700714807516",
        progress = "0.75",
        titleList = listOf(
            TitleModel("Title1"),
            TitleModel("Title2")
        ),
        channel = "https://dev-image.example/channel_mgmt/image/D1989_square_20250721164401.png"
    )
    // The video slot is turned off, so the preview shows only the thumbnail card and the info row.
    // Every entry in titleMaxLines is 1.
    InstantPlayBandCellButtonForMobile(
        domainType = DomainType.DEV,
        isInstantVideoViewVisible = false,
        titleStyle = TextStyle(
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            lineHeight = 18.sp,
        ),
        subtitleStyle = TextStyle(
            color = WDSColors.gray_200,
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            lineHeight = 18.sp,
        ),
        titleMaxLines = CellTypeTitleMaxLines(
            listOf(1, 1, 1)
        ),
        model = model,
        actionInteractor = object : ActionInteractor {
            // Does nothing, so taps and long presses in the preview have no effect.
            override fun action(actionType: ActionType) {
            }
        }
    )
}
