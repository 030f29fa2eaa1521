/*
 * Draws the TV (Leanback) cells for picking a channel in multi-view. One cell wraps shared content
 * with focus, click and long-click handling that report to an ActionInteractor. The other shows a
 * rounded thumbnail, an optional live badge and channel metadata. Both image composables wait
 * until their measured pixel height is known before building a sized image path, so GlideImage
 * first gets a null model and loads the real path on a later recomposition. Program start and end
 * values are cut down to an HH:mm tail and shown as a range only when both are present.
 */
package com.quarania.wvuicomponent.view.common.cell.multiview

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.GlideImage
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.multiview.MultiChannelModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.extension.combinedClickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import com.quarania.wvuicomponent.view.common.cell.ArtworkBadgeView
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi

/**
 * The focusRequester modifier comes before focusable so that a requestFocus call on the caller's
 * requester reaches this cell's focus target. Each click lambda is remembered with
 * actionInteractor as its key, so a new lambda is made only when the interactor changes. Click and
 * long-click map to ActionType.OnClick and ActionType.OnLongClick.
 */
@Composable
fun MultiViewSelectionChannelCellForLeanback(
    model: MultiChannelModel,
    state: MultiViewSelectionChannelCellState,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    domainType: DomainType,
    actionInteractor: ActionInteractor,
) {
    MultiViewSelectionChannelCellContent(
        model = model,
        state = state,
        domainType = domainType,
        modifier = modifier
            .focusRequester(focusRequester)
            .combinedClickableWithNoEffect(
                onClick = remember(actionInteractor) {
                    { actionInteractor.action(ActionType.OnClick) }
                },
                onLongClick = remember(actionInteractor) {
                    { actionInteractor.action(ActionType.OnLongClick) }
                },
            )
            .focusable(),
    )
}

/**
 * The thumbnail box uses weight(1f), so it takes whatever height the caller's modifier leaves
 * after the 8dp spacer and the fixed-height meta rows. The image therefore scales with the cell
 * while the text block stays 54dp tall or more.
 */
@Composable
fun MultiViewSelectionChannelPreviewCellForLeanback(
    model: MultiChannelModel,
    modifier: Modifier = Modifier,
    domainType: DomainType,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clip(RoundedCornerShape(7.dp))
                .background(Color(0xFF303030)),
            contentAlignment = Alignment.TopStart,
        ) {
            ThumbnailArtworks(
                imageUrl = model.thumbnailUrl,
                domainType = domainType,
                modifier = Modifier.fillMaxSize(),
            )

            // The badge appears only when tag.live is exactly "live". A null tag, a null live
            // value or any other string shows no badge.
            if (model.tag?.live == "live") {
                ArtworkBadgeView(
                    tag = "live",
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(4.dp),
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
        ChannelMeta(
            model = model,
            domainType = domainType,
        )
    }
}

/**
 * The range string needs both times to be non-blank after displayProgramTime. For example, "20:00"
 * and "21:30" become "20:00 ~ 21:30", and a missing end time gives an empty string. The 16dp time
 * row is still laid out when it is empty, so cell height stays the same.
 */
@Composable
private fun ChannelMeta(
    model: MultiChannelModel,
    domainType: DomainType,
    modifier: Modifier = Modifier,
) {
    val startTime = displayProgramTime(model.programStartTime)
    val endTime = displayProgramTime(model.programEndTime)
    val timeRange = if (startTime.isNotBlank() && endTime.isNotBlank()) {
        "$startTime ~ $endTime"
    } else {
        ""
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(18.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            val logoImage = model.logoImage
            // A non-blank logo path wins over the name. Without one, the channel name is shown on
            // a single ellipsized line, or an empty string when the name is null.
            if (!logoImage.isNullOrBlank()) {
                ChannelLogo(
                    imageUrl = model.logoImage,
                    domainType = domainType,
                )
            } else {
                Text(
                    text = model.name ?: "",
                    style = TextStyle(
                        color = WDSColors.white_tv,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        lineHeight = 18.sp,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }

        Text(
            text = model.programTitle ?: "",
            style = TextStyle(
                color = WDSColors.white_tv,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )

        Spacer(modifier = Modifier.height(2.dp))

        Text(
            text = timeRange,
            style = TextStyle(
                color = WDSColors.wh_trans_70,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                lineHeight = 16.sp,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ChannelLogo(
    imageUrl: String?,
    domainType: DomainType,
    modifier: Modifier = Modifier,
) {
    // The height key is reset to 0 whenever imageUrl changes. No path is built until onSizeChanged
    // reports a positive pixel height, and that height is the size passed to WDSImagePathBuilder.
    var height by remember(imageUrl) { mutableIntStateOf(0) }
    val logoUrl = remember(imageUrl, domainType, height) {
        if (imageUrl.isNullOrBlank() || height <= 0) {
            null
        } else {
            WDSImagePathBuilder()
                .imageUrl(imageUrl)
                .domainType(domainType)
                .height(height)
                .buildImagePath(true)
        }
    }

    // The height is fixed at 12dp, so the measured height is set by density alone, for example
    // 24px at density 2. A new path is only built when the URL, the domain or that pixel value
    // changes.
    GlideImage(
        model = logoUrl,
        contentDescription = null,
        modifier = modifier
            .height(12.dp)
            .wrapContentWidth()
            .onSizeChanged { height = it.height },
        contentScale = ContentScale.Fit,
    )
}

/**
 * Trims the input, and null becomes an empty string. Values shorter than 5 characters come back
 * unchanged. Longer ones return their last five characters when the third of those is ':',
 * otherwise the whole trimmed value. For example, "xx 20:30" gives "20:30", while "203000" has
 * tail "03000" with no colon and comes back as "203000".
 */
private fun displayProgramTime(rawValue: String?): String {
    val value = rawValue?.trim().orEmpty()
    if (value.length < 5) return value

    val hhmm = value.takeLast(5)
    return if (hhmm.length == 5 && hhmm[2] == ':') {
        hhmm
    } else {
        value
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ThumbnailArtworks(
    imageUrl: String?,
    domainType: DomainType,
    modifier: Modifier = Modifier,
) {
    // This follows the same deferred-size pattern as ChannelLogo, but the height here comes from
    // fillMaxSize inside the weighted box. So the requested image height follows the space the
    // caller gives the cell. Crop then fills the rounded box and clips any overflow.
    var height by remember(imageUrl) { mutableIntStateOf(0) }
    val thumbnailUrl = remember(imageUrl, domainType, height) {
        if (imageUrl.isNullOrBlank() || height <= 0) {
            null
        } else {
            WDSImagePathBuilder()
                .imageUrl(imageUrl)
                .domainType(domainType)
                .height(height)
                .buildImagePath(true)
        }
    }

    GlideImage(
        model = thumbnailUrl,
        contentDescription = null,
        modifier = modifier
            .onSizeChanged { height = it.height },
        contentScale = ContentScale.Crop,
    )
}
