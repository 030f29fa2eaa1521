/*
 * Renders a tablet rank band cell: a wide, rounded, clickable card with a thumbnail on its right
 * side and the rank, logo, title, ratings, progress and a watch button stacked on its left. The
 * public composable layers its children inside one Box, in this order: the thumbnail, an optional
 * caller overlay over that same thumbnail area, a gradient made from the model's background color,
 * and the info column. Later children draw on top of earlier ones. Both the whole card and the
 * inner button report ActionType.OnClick to the same ActionInteractor. Every value shown is read
 * from CellModel, with a fallback for each nullable field.
 */
package com.quarania.wvuicomponent.view.common.cell.instantplay.rank

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.compose.CrossFade
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.quarania.wvbusiness.definition.DomainType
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
import com.quarania.wvuicomponent.util.getLiveImageRankResource
import com.quarania.wvuicomponent.util.parseColor
import com.quarania.wvuicomponent.util.toFloatForProgress
import com.quarania.wvuicomponent.util.toNonZeroFloatOr
import com.quarania.wvuicomponent.view.common.LogoImageView
import com.quarania.wvuicomponent.view.common.ThumbnailImageView

/**
 * Lays out a rank band card. The caller's modifier must give the card a height, because the
 * thumbnail's width is derived from that height through the instant-player aspect ratio. The
 * overlay lambda is composed only when showOverlay is true, inside a box with the same bounds as
 * the thumbnail. The info column takes the left quarter of the width.
 */
@Composable
fun InstantPlayRankBandCellButtonInTablet(
    modifier: Modifier = Modifier,
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    showProgress: Boolean = false,
    requestManager: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
    showOverlay: Boolean = false,
    overlay: @Composable BoxScope.() -> Unit = {}
) {
    // The clip comes before background and click handling, so the gray fill and the tap area both
    // follow the 8dp rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(
                WDSColors.gray_700
            )
            .clickableWithNoEffect {
                // A tap anywhere on the card sends OnClick, unless a child such as the watch
                // button takes the tap first.
                actionInteractor.action(actionType = ActionType.OnClick)
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // The thumbnail fills the card's height and takes its width from the ratio, pinned to the
        // right edge. Any card width the thumbnail does not cover shows the gray card background.
        InstantPlayRankBandThumbnailViewInTablet(
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(ratio = RatioType.RATIO_TYPE_INSTANT_PLAYER.ratio)
                .align(Alignment.CenterEnd),
            type = type,
            size = size,
            option = option,
            showProgress = showProgress,
            requestManager = requestManager,
            model = model
        )

        // The overlay box repeats the thumbnail's fillMaxHeight, aspectRatio and CenterEnd
        // alignment so that overlay content lines up exactly with the image underneath.
        if (showOverlay) {
            // This box is declared after the thumbnail, so it draws above it. The gradient
            // declared next still draws over both of them.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(ratio = RatioType.RATIO_TYPE_INSTANT_PLAYER.ratio)
                    .align(Alignment.CenterEnd),
                contentAlignment = Alignment.TopStart,
            ) {
                // The overlay runs in BoxScope, so its children can call align within the
                // thumbnail-sized area.
                overlay()
            }
        }

        // Background color on the left quarter, fading out towards the thumbnail
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    brush = Brush.horizontalGradient(
                        colorStops = arrayOf(
                            0.00f to parseColor(colorStr = model.bgColor, defaultColor = Color.Transparent),
                            0.25f to parseColor(colorStr = model.bgColor, defaultColor = Color.Transparent),
                            0.50f to Color.Transparent,
                            1.0f to Color.Transparent
                        )
                    )
                ),
        )

        // The width fraction is applied before the padding. The 36dp start padding is therefore
        // taken out of the quarter width, leaving the text that quarter minus 36dp. The column is
        // declared last, so it draws above the gradient.
        InstantPlayRankBandContentsInfoColumnInTablet(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.25f)
                .padding(start = 36.dp)
                .align(Alignment.CenterStart),
            type = type,
            model = model,
            interactor = actionInteractor
        )
    }
}

/**
 * Draws the thumbnail with a bundled default image underneath it, and optionally a loading spinner
 * in the bottom-right corner.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun InstantPlayRankBandThumbnailViewInTablet(
    modifier: Modifier = Modifier,
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    showProgress: Boolean = false,
    requestManager: RequestManager? = null,
    model: CellModel,
) {
    // The gray background shows through wherever neither the default image nor the loaded
    // thumbnail covers the box.
    Box(
        modifier = modifier.background(
            WDSColors.gray_700
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The default image is composed first, so it sits under the remote thumbnail and stays
        // visible until that image draws over it.
        Image(
            painter = painterResource(id = R.drawable.thumbnail_default_image_horizontal),
            contentDescription = "", contentScale = ContentScale.Fit
        )
        // A null thumbnail URL becomes an empty string, and a null option becomes CROP. With no
        // requestManager, no placeholder request builder is passed. The remote image fades in over
        // 500ms.
        ThumbnailImageView(
            modifier = Modifier.fillMaxSize(),
            domainType = type,
            thumbnailUrl = model.thumbnail ?: "",
            fixedThumbnailImageSize = size,
            contentScale = ContentScale.Crop,
            imageConvertOption = option ?: ImageConvertOption.CROP,
            thumbnailPlaceholderRequestBuilder = requestManager?.asDrawable(),
            contentDescription = model.alt ?: "",
            transition = CrossFade(tween(durationMillis = 500, easing = FastOutSlowInEasing)),
        )

        // The 20dp spinner sits 16dp in from the bottom and right edges of the thumbnail, drawn on
        // top of the image.
        if (showProgress) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(
                        end = 16.dp,
                        bottom = 16.dp
                    )
                    .size(size = 20.dp)
                    .align(alignment = Alignment.BottomEnd),
                color = Color.White,
                strokeWidth = 2.dp,
            )
        }
    }
}

/**
 * Builds the left-side info column, vertically centered. Its 8, 4, 4, 16 and 24dp spacers are
 * always composed, even when the optional logo or title beside them is skipped.
 */
@Composable
private fun InstantPlayRankBandContentsInfoColumnInTablet(
    modifier: Modifier = Modifier,
    type: DomainType = DomainType.RELEASE,
    model: CellModel,
    interactor: ActionInteractor
) {
    // Arrangement.Center keeps the whole stack in the vertical middle of the card, however tall
    // the card is.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only a null rank falls back to "1". Any other value is parsed with toInt, so it must be
        // a plain integer string.
        val rankValue = model.rank ?: "1"
        // FillHeight scales the rank image to exactly 34dp tall. Its width follows the drawable's
        // own proportions.
        Image(
            painter = painterResource(
                id = getLiveImageRankResource(
                    rank = rankValue.toInt()
                )
            ),
            contentDescription = "",
            modifier = Modifier.height(height = 34.dp),
            contentScale = ContentScale.FillHeight,
        )
        Spacer(modifier = Modifier.height(height = 8.dp))
        // A non-empty logo image wins over the logo title. If both are null or empty, nothing is
        // drawn and only the surrounding spacers remain.
        when {
            !model.logoImg.isNullOrEmpty() -> {
                // The 80dp modifier width and the integer width 80 sent to LogoImageView are kept
                // as separate values. Inside scaling means a larger logo is shrunk to fit the
                // 80x32dp box and is never enlarged.
                LogoImageView(
                    modifier = Modifier
                        .width(width = 80.dp)
                        .height(height = 32.dp),
                    domainType = type,
                    width = 80,
                    requestUrl = model.logoImg ?: "",
                    imageConvertOption = ImageConvertOption.RESIZE,
                    contentScale = ContentScale.Inside
                )
            }
            // The title is used only when logoImg is null or empty. It is cut to one line with an
            // ellipsis.
            !model.logoTitle.isNullOrEmpty() -> {
                Text(
                    text = model.logoTitle ?: "",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.0.sp,
                        fontWeight = FontWeight(weight = 700),
                        textAlign = TextAlign.Start,
                        lineHeight = 20.0.sp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            else -> {
                // logoImg, logoTitle nullable
            }
        }
        Spacer(modifier = Modifier.height(height = 4.dp))
        // Only the first entry of titleList is shown. An empty list, or a null or empty first
        // text, skips this Text.
        val primaryText = model.titleList.firstOrNull()?.text
        if (!primaryText.isNullOrEmpty()) {
            Text(
                text = primaryText,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.0.sp,
                    fontWeight = FontWeight(weight = 700),
                    textAlign = TextAlign.Start,
                    lineHeight = 20.0.sp,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        Spacer(modifier = Modifier.height(height = 4.dp))
        // A null ratings value formats the string with the literal "0.1". Otherwise the argument
        // is whatever toNonZeroFloatOr returns for the ratings value.
        Text(
            text = stringResource(
                id = R.string.live_watch_ratings,
                model.ratings?.toNonZeroFloatOr() ?: "0.1"
            ),
            style = TextStyle(
                color = WDSColors.wh_trans_70,
                fontSize = 12.0.sp,
                fontWeight = FontWeight(weight = 400),
                textAlign = TextAlign.Start,
                lineHeight = 18.0.sp
            )
        )

        Spacer(modifier = Modifier.height(height = 16.dp))
        // A null progress becomes "0" before conversion. The 2dp bar spans the full column width,
        // which is the padded quarter of the card.
        LinearProgressIndicator(
            progress = toFloatForProgress(progress = model.progress ?: "0"),
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 2.dp),
            color = Color.White,
            backgroundColor = WDSColors.wh_trans_20,
        )

        Spacer(modifier = Modifier.height(height = 24.dp))
        // Padding comes after background, so the 10dp by 6dp inset lies inside the tinted rounded
        // area and is also part of the tap target.
        Box(
            modifier = Modifier
                .background(
                    color = WDSColors.wh_trans_10,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(
                    horizontal = 10.dp,
                    vertical = 6.dp
                )
                .clickableWithNoEffect {
                    // Sends the same OnClick to the same interactor as a tap on the card itself.
                    interactor.action(actionType = ActionType.OnClick)
                },
            contentAlignment = Alignment.Center
        ) {
            // A null or empty button label falls back to the common_watch string resource.
            Text(
                text = model.button?.takeIf { it.isNotEmpty() }
                    ?: stringResource(id = R.string.common_watch),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 10.0.sp,
                    fontWeight = FontWeight(weight = 400),
                    lineHeight = 14.0.sp
                )
            )
        }
    }
}
