/*
 * Builds the audio mode playback UI in Compose: a control area that stacks a control row with an
 * optional opening-skip button, and a settings overlay with a dimming scrim and a bottom sheet
 * that slides in and out. The overlay layout turns its height constraint and the status bar inset
 * into sheet offsets. It resets its drag state whenever visibility, mode or the half-height offset
 * changes, then hands that state to AudioModeSettingsContent. Small helpers read and write
 * MutableState values, and showAudioModeSettings forwards to AudioModeEpisodeItem.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kr.co.garmelix.pooqV2.presentation.util.DisplayUtil

/**
 * Centres the control row, or pins it to the top when topAligned is true, and overlays the skip
 * button at the bottom end only while uiState.isOpeningSkipVisible() holds.
 */
@Composable
private fun AudioModeControlArea(
    uiState: AudioModeUiState,
    callbacks: AudioModeCallbacks,
    modifier: Modifier = Modifier,
    topAligned: Boolean,
    model: AudioModeViewModel,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        AudioModeControlRow(
            uiState = uiState,
            callbacks = callbacks,
            modifier = Modifier
                .align(if (topAligned) Alignment.TopCenter else Alignment.Center)
                .fillMaxWidth(),
            topAligned = topAligned,
            model = model,
        )
        // The button is declared after the row, so it draws above the row where the two overlap.
        if (uiState.isOpeningSkipVisible()) {
            OpeningSkipButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(bottom = 4.dp),
                onClick = {
                    callbacks.onOpeningSkipClick()
                },
            )
        }
    }
}

/**
 * Returns the state's current value without changing it.
 */
private fun readIntState2(state: MutableState<Int>): Int {
    return state.value
}

/**
 * Converts a pixel size to Dp with the given density before storing it, so at density 3 a 1080x600
 * px size becomes 360x200 dp.
 */
private fun updateOverlaySizes(
    density: Density,
    overlayWidth: MutableState<Dp>,
    overlayHeight: MutableState<Dp>,
    size: IntSize,
) {
    writeDpState(overlayWidth, with(density) { size.width.toDp() })
    setPanelHeight(overlayHeight, with(density) { size.height.toDp() })
}

/**
 * Draws a scrim and a bottom sheet inside the constraint box, with the sheet's offsets measured in
 * pixels from the box's maxHeight.
 */
@Composable
private fun BoxWithConstraintsScope.AudioModeSettingsOverlayLayout(
    maxBackgroundAlpha: Float,
    visible: Boolean,
    backgroundInteractionSource: MutableInteractionSource,
    onBackgroundClick: () -> Unit,
    animationDurationMillis: Int,
    modeState: MutableState<AudioModeItem?>,
    expanded: Boolean,
    uiState: AudioModeUiState,
    title: String,
    items: List<*>,
    items1: List<*>,
    showCover: Boolean,
    showTitle: Boolean,
    items2: List<*>,
    callbacks2: AudioModeCallbacks2,
    callbacks: AudioModeCallbacks,
    onItemSelected: (Any?) -> Unit,
    onSeasonSelected: (Any?) -> Unit,
    onSettingChanged: (Any?) -> Unit,
    onClose: () -> Unit,
    interactionSource: MutableInteractionSource,
    overlayState: MutableState<Any?>,
) {
    val context = LocalContext.current
    val maxHeight = maxHeight
    val density = LocalDensity.current
    // offsetPx drives the scrim alpha and is reset to 0 by the effect below, while settlePx is set
    // to the half-sheet offset whenever the sheet becomes visible.
    val offsetPx = remember {
        mutableFloatStateOf(0f)
    }
    val settlePx = remember {
        mutableFloatStateOf(0f)
    }
    val coroutineScope = rememberCoroutineScope()
    val panelState = remember {
        mutableStateOf<Any?>(null)
    }
    val minPanelState = remember {
        mutableStateOf<Any?>(null)
    }
    // The background dims less as the sheet is dragged down and is fully clear after 120dp.
    val backgroundFadeDistancePx = with(density) { 120.dp.toPx() }
    // With maxBackgroundAlpha 0.6 and an offset of 60dp, the alpha is 0.6 * (1 - 0.5) = 0.3. A
    // negative offset clamps to 0 and keeps the full alpha.
    val backgroundAlpha = maxBackgroundAlpha * (1f - (offsetPx.floatValue / backgroundFadeDistancePx).coerceIn(0f, 1f))
    // Takes the larger of the two inset readings, so a zero from one source still leaves room for
    // the status bar.
    val statusInsetPx = max(WindowInsets.statusBars.getTop(density).toFloat(), DisplayUtil.getStatusBarHeight(context))
    // At density 2 and a maxHeight of 800dp (1600px) with a 48px inset, this gives 1552px. Very
    // small heights clamp to 0.
    val maxSheetOffsetPx = (with(density) { maxHeight.toPx() } - statusInsetPx).coerceAtLeast(0f)
    // Half the height, or 800px in the same example, capped at the max offset so it can never pass
    // it.
    val halfSheetOffsetPx = (with(density) { maxHeight.toPx() } * 0.5f).coerceAtMost(maxSheetOffsetPx)
    val settleSpec = tween<Float>(durationMillis = 360)
    // Re-runs on any change of the keys: it clears both panel states and the drag offset, then
    // settles at the half offset when shown or at 0 when hidden.
    LaunchedEffect(visible, readMode(modeState), halfSheetOffsetPx) {
        panelState.value = null
        minPanelState.value = null
        offsetPx.floatValue = 0f
        settlePx.floatValue = if (visible) halfSheetOffsetPx else 0f
    }
    // The scrim leaves composition as soon as visible turns false, while the sheet still animates
    // out. Clicks on it show no ripple.
    if (visible) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = backgroundAlpha))
                .clickable(
                    interactionSource = backgroundInteractionSource,
                    indication = null,
                    onClick = onBackgroundClick,
                )
        )
    }
    // The identity lambdas use the sheet's full height as the slide offset, so it enters from just
    // below the bottom edge and leaves the same way, fading over the same duration.
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth(),
        enter = slideInVertically(
            animationSpec = tween(animationDurationMillis),
            initialOffsetY = { identityInt(it) },
        ) + fadeIn(animationSpec = tween(animationDurationMillis)),
        exit = slideOutVertically(
            animationSpec = tween(animationDurationMillis),
            targetOffsetY = { identity(it) },
        ) + fadeOut(animationSpec = tween(animationDurationMillis)),
    ) {
        // The final this argument is the AnimatedVisibilityScope of this content lambda.
        AudioModeSettingsContent(
            modeState,
            maxHeight,
            density,
            maxSheetOffsetPx,
            halfSheetOffsetPx,
            backgroundFadeDistancePx,
            onBackgroundClick,
            settlePx,
            offsetPx,
            1200f,
            settleSpec,
            expanded,
            uiState,
            title,
            items,
            items1,
            showCover,
            showTitle,
            items2,
            callbacks2,
            callbacks,
            onItemSelected,
            onSeasonSelected,
            onSettingChanged,
            coroutineScope,
            onClose,
            interactionSource,
            minPanelState,
            panelState,
            overlayState,
            this,
        )
    }
}

/**
 * Overwrites the state's value, which recomposes anything that reads it.
 */
private fun writeIntState(state: MutableState<Int>, value: Int) {
    state.value = value
}

/**
 * Always returns Unit.
 */
private fun unitResult() = Unit

/**
 * Returns its argument unchanged.
 */
private fun identityInt(i1: Int): Int {
    return i1
}

/**
 * Forwards all three arguments unchanged to AudioModeEpisodeItem and adds no layout of its own.
 */
@Composable
fun showAudioModeSettings(
    actions: AudioModeActions,
    callbacks: AudioModeCallbacks,
    onClose: () -> Unit,
) {
    AudioModeEpisodeItem(
        actions = actions,
        callbacks = callbacks,
        onClose = onClose,
    )
}
