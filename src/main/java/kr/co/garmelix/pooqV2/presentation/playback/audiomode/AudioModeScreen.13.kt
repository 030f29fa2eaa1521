/*
 * Draws parts of the audio-mode playback screen in Compose: a poster artwork loaded through Glide,
 * a full-screen container for the half-opened body, and a rating overlay. The artwork hands its
 * Box scope, rounded shape, UI state and Glide subcomposition scope to ArtworkSubcomposition. The
 * rating overlay reads screenState.value, so changing that shared MutableState elsewhere swaps
 * what is shown.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideSubcomposition
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvuicomponent.definition.LandscapeArtworksFixedThumbnailImageSize
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.model.RatingInfo
import kotlin.math.ceil

private const val AUDIO_MODE_ARTWORK_CORNER_RADIUS_DP = 8

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun AudioModeArtwork(
    modifier: Modifier = Modifier,
    state: AudioModeUiState
) {
    // With no poster, an empty Box with the same modifier keeps the caller's layout space, and the
    // function returns before any image work.
    val mediaInfo = state.posterImage ?: run {
        Box(modifier = modifier)
        return
    }

    val density = LocalDensity.current
    val densityValue = density.density

    // The use case is built and run on every recomposition. Its ordinal is one of the remember
    // keys below.
    val currentDomainType = GetCurrentDomainTypeUseCase().execute()

    val foregroundImage = mediaInfo.foregroundImage.orEmpty()

    // The path is rebuilt only when the image URL, domain type or density changes. The width is
    // rounded up to a whole density factor, so a density of 2.625 multiplies the thumbnail width
    // by 3.
    val glideImagePath = remember(foregroundImage, currentDomainType.ordinal, densityValue) {
        WDSImagePathBuilder()
            .imageUrl(foregroundImage)
            .domainType(currentDomainType)
            .convertOption(ImageConvertOption.RESIZE)
            .width((LandscapeArtworksFixedThumbnailImageSize().width * ceil(densityValue)).toInt())
            .buildImagePath(true)
    }

    val shape = RoundedCornerShape(AUDIO_MODE_ARTWORK_CORNER_RADIUS_DP.dp)

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        GlideSubcomposition(
            model = glideImagePath,
            modifier = Modifier.matchParentSize(),
        ) {
            // this@Box lets the artwork use BoxScope modifiers, while this is the Glide
            // subcomposition scope that carries the load state.
            ArtworkSubcomposition(this@Box, shape, state, this)
        }
    }
}

@Composable
private fun AudioModeHalfOpenedFullScreenContent(
    state: AudioModeUiState,
    callbacks: AudioModeCallbacks,
    viewModel: AudioModeViewModel,
    layout: AudioModeLayout,
    hasTopBadges: Boolean,
    settingsOnly: Boolean
) {
    // The constraints scope is passed on so the body can size itself from the available space.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        AudioModeHalfOpenedFullScreenBody(
            hasTopBadges = hasTopBadges,
            settingsOnly = settingsOnly,
            state = state,
            layout = layout,
            callbacks = callbacks,
            viewModel = viewModel,
            scope = this,
        )
    }
}

@Composable
private fun AnimatedVisibilityScope.AudioModeRatingViewContent(
    ratingBadge: RatingBadge,
    paddingTop: Float,
    ratingInfo: RatingInfo,
    screenState: MutableState<RatingVisibility>
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = ratingBadge.startPadding, top = (ratingBadge.topPadding + paddingTop).dp),
        contentAlignment = Alignment.TopStart
    ) {
        when (screenState.value) {
            RatingVisibility.AGE_CAUTION -> RatingCautionText(ratingInfo)
            RatingVisibility.DETAIL -> {
                // Icon-style ratings and broadcast-style ratings use different views.
                if (ratingInfo.isIconInfo) {
                    RatingIconInfo(ratingInfo)
                } else {
                    RatingBroadcastInfoView(ratingInfo)
                }
            }

            // HIDDEN draws nothing, but the padded full-size Box is still composed.
            RatingVisibility.HIDDEN -> {

            }
        }
    }
}
