/*
 * Builds the audio-mode settings overlay in Compose and the artwork background slot shown behind
 * it. AudioModeSettingOverlay keeps the last non-null item in remembered state, so the panel still
 * has content while its exit animation runs. It also drives a short pulse flag and picks between
 * two layouts: a full-screen scrim with a panel that slides in from the right, or a
 * constraint-aware layout. The Glide slot draws the loaded artwork, or a default drawable when
 * loading fails. The small helpers only read, write or forward Compose state and Glide requests.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideSubcompositionScope
import com.bumptech.glide.integration.compose.RequestState
import kotlinx.coroutines.delay
import kr.co.garmelix.pooqV2.R

private fun isStateTrue(state: State<Boolean>): Boolean = state.value

private fun performCallbacksClick(callbacks: AudioModeCallbacks) {
    callbacks.onClick()
}

private fun readIntState(state: MutableState<Int>): Int = state.value

private fun readDpState(state: MutableState<Dp>): Dp = state.value

@Composable
private fun AudioModeSettingOverlay(
    item: AudioModeItem?,
    fullScreen: Boolean,
    uiState: AudioModeUiState,
    title: String,
    seasons: List<Any?>,
    episodes: List<Any?>,
    showSeasons: Boolean,
    showOrder: Boolean,
    orders: List<Any?>,
    callbacks: AudioModeCallbacks2,
    remoteCallbacks: AudioModeCallbacks,
    onSeasonSelected: (Any?) -> Unit,
    onEpisodeClick: (Any?) -> Unit,
    onOrderSelected: (Any?) -> Unit,
    onNewOrderClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // A null item means the overlay is closed, and this one flag drives both the scrim and the
    // panel's visibility.
    val hasItem = item != null
    val dismissInteractionSource = remember { MutableInteractionSource() }
    val contentInteractionSource = remember { MutableInteractionSource() }
    // Starts with the incoming item and is updated only with non-null items, so after a close the
    // panel still renders the previous item while it animates out.
    val settingItem = remember { mutableStateOf(item) }
    val pulse = remember { mutableStateOf(false) }

    // Remembers the last non-null item.
    LaunchedEffect(item) {
        if (item != null) {
            setItem(settingItem, item)
        }
    }

    // Raises the pulse flag for one animation duration while an item is shown.
    LaunchedEffect(hasItem, readMode(settingItem), fullScreen) {
        // Keyed on presence, mode and screen mode, so any change cancels a running effect and
        // restarts the 240 ms window. For example, a mode change 100 ms in restarts the window and
        // the pulse lasts 340 ms in total.
        if (hasItem) {
            setPulse(pulse, true)
            // Matches the 240 ms enter and exit tweens, so the pulse lasts as long as the slide.
            delay(240L)
            setPulse(pulse, false)
        } else {
            setPulse(pulse, false)
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        if (fullScreen) {
            if (hasItem) {
                // Declared before the panel, so the panel is drawn above it. A tap anywhere
                // outside the panel reaches this scrim and calls onDismiss, with no ripple because
                // indication is null.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.8f))
                        .clickable(
                            interactionSource = dismissInteractionSource,
                            indication = null,
                            onClick = onDismiss,
                        ),
                )
            }
            // identityOffset returns the full width, so the panel starts fully off the right edge;
            // a 360 px panel starts offset by 360 px.
            AnimatedVisibility(
                visible = hasItem,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight(),
                enter = slideInHorizontally(tween(240)) { identityOffset(it) } + fadeIn(tween(240)),
                exit = slideOutHorizontally(tween(240)) { passThroughInt(it) } + fadeOut(tween(240)),
            ) {
                // Gets the remembered item rather than item, along with this AnimatedVisibility
                // scope and its own interaction source.
                AudioModeSettingContent(
                    settingItem,
                    fullScreen,
                    uiState,
                    title,
                    seasons,
                    episodes,
                    showSeasons,
                    showOrder,
                    orders,
                    callbacks,
                    remoteCallbacks,
                    onSeasonSelected,
                    onEpisodeClick,
                    onOrderSelected,
                    onNewOrderClick,
                    onDismiss,
                    contentInteractionSource,
                    pulse,
                    this,
                )
            }
        } else {
            // The non-full-screen layout gets the same 0.8 scrim alpha and 240 ms duration as
            // explicit arguments, so changing one branch's values does not change the other's.
            BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                layoutAudioModeSettings(
                    0.8f,
                    hasItem,
                    dismissInteractionSource,
                    onDismiss,
                    240,
                    settingItem,
                    fullScreen,
                    uiState,
                    title,
                    seasons,
                    episodes,
                    showSeasons,
                    showOrder,
                    orders,
                    callbacks,
                    remoteCallbacks,
                    onSeasonSelected,
                    onEpisodeClick,
                    onOrderSelected,
                    onNewOrderClick,
                    contentInteractionSource,
                    pulse,
                    this,
                )
            }
        }
    }
}

/**
 * Returns the builder from transform, so callers must keep using the returned request for the
 * transformation to apply.
 */
private fun <T> applyArtworkTransform(
    transformation: ArtworkTransformation,
    request: RequestBuilder<T>,
): RequestBuilder<T> = request.transform(transformation)

/**
 * Stores only the measured height in pixels and ignores the width.
 */
private fun onHeightMeasured(state: MutableState<Int>, size: IntSize) {
    setHeightPx(state, size.height)
}

private fun writeDpState(state: MutableState<Dp>, dp: Dp) {
    state.value = dp
}

/**
 * Used as the slide-in initial offset, which makes that offset equal to the full width.
 */
private fun identityOffset(value: Int): Int = value

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun GlideSubcompositionScope.BackgroundSlotContent(
    boxScope: BoxScope,
    contentScale: ContentScale,
) {
    // While loading nothing is drawn, so whatever is behind stays visible. On failure the default
    // drawable always fills the bounds and ignores contentScale. Only a successful load uses the
    // caller's contentScale. matchParentSize sizes the image to the box without changing how the
    // box is measured.
    when (state) {
        RequestState.Loading -> Unit
        RequestState.Failure -> {
            Image(
                painter = painterResource(R.drawable.default_audio_bg),
                contentDescription = null,
                modifier = with(boxScope) { Modifier.matchParentSize() },
                contentScale = ContentScale.FillBounds,
            )
        }

        is RequestState.Success -> {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = with(boxScope) { Modifier.matchParentSize() },
                contentScale = contentScale,
            )
        }
    }
}
