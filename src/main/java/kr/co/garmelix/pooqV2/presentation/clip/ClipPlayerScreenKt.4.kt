/*
 * Compose helpers for the clip player. A poster overlay covers the player while a flag is true and
 * fades out when it turns false. Small view-model extensions read the position and duration flows
 * as Double and skip backward through the media controller. A rotation tracker starts tracking
 * once when it enters composition and stops when it leaves.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.content.PosterImageModel
import com.quarania.wvuicomponent.definition.PlaybackArtworksFixedThumbnailImageSize
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.view.common.content.ContentPosterView
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel

@Composable
private fun BlockScreenPosterView(
    modifier: Modifier,
    domainType: DomainType,
    posterImageModel: PosterImageModel,
    blockVisibility: Boolean,
) {
    // The poster appears at once with no enter animation; when blockVisibility turns false it
    // fades out over 500 ms with FastOutSlowInEasing before leaving composition.
    AnimatedVisibility(
        visible = blockVisibility,
        enter = EnterTransition.None,
        exit = fadeOut(animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing)),
        modifier = modifier,
    ) {
        BlockScreenPosterContent(domainType, posterImageModel, this)
    }
}

/**
 * Reads the flow's current value once per call and converts it to Double; the caller is not
 * subscribed to later changes.
 */
private fun ClipPlayerViewModel.getPositionValue(): Double = positionFlow.value.toDouble()

private fun ClipPlayerViewModel.skipBackward(mediaController: MediaController) {
    // seekToPrevious runs first, since arguments are evaluated before setGuideTime is called; its
    // result is negated and passed as guide_time together with true.
    setGuideTime(guide_time = - mediaController.seekToPrevious(), true)
}

private fun booleanStateValue(state: State<Boolean>): Boolean = state.value

@Composable
private fun BlockScreenPosterContent(
    domainType: DomainType,
    posterImageModel: PosterImageModel,
    scope: AnimatedVisibilityScope,
) {
    // The black background fills the space the Fit-scaled poster leaves empty, and the empty click
    // handler makes the box a click target that does nothing.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color.Black)
                .clickableWithNoEffect { },
        contentAlignment = Alignment.Center,
    ) {
        // ContentScale.Fit keeps the whole poster visible, so any leftover area shows as black
        // bars.
        ContentPosterView(
            modifier = Modifier.fillMaxSize(),
            domainType = domainType,
            posterImageModel = posterImageModel,
            playbackArtworksFixedThumbnailImageSize = PlaybackArtworksFixedThumbnailImageSize(),
            contentScale = ContentScale.Fit,
        )
    }
}

private fun ClipPlayerViewModel.getDurationValue(): Double = durationFlow.value.toDouble()

@Composable
private fun PhysicalRotationTracker(
    systemLandScreen: MutableState<Boolean>,
    physicalLandScreen: MutableState<Boolean>,
    delayMillis: Long = 300L,
) {
    val context = LocalContext.current
    // Keyed on Unit, so tracking starts once on entering composition and is not restarted on
    // recomposition, even if delayMillis changes. trackPhysicalRotation is the lambda's last
    // expression, so its result is the effect's dispose handle.
    DisposableEffect(Unit) {
        trackPhysicalRotation(
            context,
            physicalLandScreen,
            systemLandScreen,
            delayMillis,
            this,
        )
    }
}
