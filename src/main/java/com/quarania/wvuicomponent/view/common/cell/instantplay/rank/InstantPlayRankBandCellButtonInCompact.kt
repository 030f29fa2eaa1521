/*
 * Draws a compact rank band cell as a rounded, tappable box that stacks a thumbnail, an optional
 * caller overlay and a bottom progress bar, in that order, so each later layer paints over the
 * earlier ones. The public composable owns the click handling and progress, while the private
 * helper builds the image layers and the optional loading spinner from the same CellModel. Taps go
 * only to the given ActionInteractor as ActionType.OnClick.
 */
package com.quarania.wvuicomponent.view.common.cell.instantplay.rank

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.CrossFade
import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.toFloatForProgress
import com.quarania.wvuicomponent.view.common.ThumbnailImageView

/**
 * The clip is applied before the background, so both the gray fill and every child are cut to the
 * 8dp rounded corners. The overlay is shown only when showContent is true; otherwise content is
 * never called, even if one is passed.
 */
@Composable
fun InstantPlayRankBandCellButtonInCompact(
    modifier: Modifier = Modifier,
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    showLoading: Boolean = false,
    requestManager: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
    showContent: Boolean = false,
    content: @Composable BoxScope.() -> Unit = {}
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(WDSColors.gray_700)
            .clickableWithNoEffect {
                // The click reports only ActionType.OnClick. The model is not passed to the
                // interactor, so the receiver must already know which cell it belongs to.
                actionInteractor.action(ActionType.OnClick)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // This is declared first, so the overlay and the progress bar below are drawn on top of
        // the thumbnail and loading spinner.
        InstantPlayRankBandThumbnailViewInCompact(
            modifier,
            type,
            size,
            option,
            showLoading,
            requestManager,
            model
        )

        // 배너 이미지위에 표시될 오버레이
        if (showContent) {
            // fillMaxSize lets the caller's content span the whole cell, and as a BoxScope
            // extension it can align its own children.
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                content()
            }
        }

        // 프로그래스 바
        LinearProgressIndicator(
            progress = (model.progress ?: "0").toFloatForProgress(),
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .align(Alignment.BottomCenter),
            color = WDSColors.primary_100,
            backgroundColor = WDSExColors.color_4d000000,
        )
    }
}

/**
 * Layers a bundled default image under the remote thumbnail, so the default stays visible wherever
 * ThumbnailImageView draws nothing.
 */
@Composable
private fun InstantPlayRankBandThumbnailViewInCompact(
    modifier: Modifier = Modifier,
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    showLoading: Boolean = false,
    requestManager: RequestManager? = null,
    model: CellModel
) {
    Box(
        modifier = modifier.background(WDSColors.gray_700),
        contentAlignment = Alignment.TopStart
    ) {
        // The empty description leaves this fallback image without a spoken label. Fit keeps its
        // whole frame inside the box.
        Image(
            painter = painterResource(id = R.drawable.thumbnail_default_image_horizontal),
            contentDescription = "",
            contentScale = ContentScale.Fit
        )

        // A null option falls back to CROP. A null requestManager gives a null placeholder
        // builder. A missing thumbnail or alt is passed as an empty string instead of null. The
        // 500 ms cross-fade eases from the previous frame to the loaded image.
        ThumbnailImageView(
            modifier = Modifier.fillMaxWidth(),
            domainType = type,
            thumbnailUrl = model.thumbnail.orEmpty(),
            fixedThumbnailImageSize = size,
            contentScale = ContentScale.Crop,
            imageConvertOption = option ?: ImageConvertOption.CROP,
            thumbnailPlaceholderRequestBuilder = requestManager?.asDrawable(),
            contentDescription = model.alt.orEmpty(),
            transition = CrossFade(
                tween(500, easing = FastOutSlowInEasing)
            ),
        )

        if (showLoading) {
            // The spinner sits 8dp from the right and 12dp from the bottom, so it stays above the
            // 4dp progress bar that the parent draws along the bottom edge.
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(end = 8.dp, bottom = 12.dp)
                    .size(20.dp)
                    .align(Alignment.BottomEnd),
                color = Color.White,
                strokeWidth = 2.dp
            )
        }
    }
}
