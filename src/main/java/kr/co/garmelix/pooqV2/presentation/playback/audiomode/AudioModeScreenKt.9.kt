/*
 * Lays out the portrait audio-mode screen and drives its drag-to-expand control sheet. The artwork
 * is drawn in an outer box and a column below reserves a spacer of the same size, so the title,
 * controls, progress and option row stack under it. Two float states, a surplus offset and a
 * control height, are changed in pixels by consumeDrag while dragging. When the drag ends,
 * settleFloats animates them to a resting value.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

@Composable
private fun AudioModePortraitContent(
    uiState: AudioModeUiState,
    callbacks: AudioModeCallbacks,
    model: AudioModeViewModel,
    ratingVisible: Boolean,
    ratingEnabled: Boolean,
    layout: AudioModeLayout,
    availableHeight: Dp,
) {
    // BoxWithConstraints supplies maxWidth, which caps the artwork at the padded content width.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val s = layout.horizontalPadding
        // Takes the horizontal padding off both sides and floors at zero, so a very narrow box
        // gives a zero width rather than a negative one.
        val contentAreaW = (maxWidth - s * 2).coerceAtLeast(0.dp)

        // The artwork takes at most half the height and never less than the minimum size.
        val imgTarget = minOf(
            Dp(0.5f * availableHeight.value),
            Dp(availableHeight.value - computeContentHeight(layout))
                .coerceAtLeast(AudioModeDimens.minArtworkSize())
        )
        // The width cap wins over the height rule. For example, with availableHeight 800dp,
        // content height 500dp and content width 312dp, imgTarget is min(400, 300) = 300dp and
        // imgSize stays 300dp; at 280dp of width it would drop to 280dp.
        val imgSize = if (imgTarget >= contentAreaW) contentAreaW else imgTarget

        // The artwork is offset by topPadding plus artworkSpacing. This equals the column's top
        // padding plus its first spacer, so it lines up with the reserved square below. Both must
        // change together.
        audioModeArtwork(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = layout.topPadding + layout.artworkSpacing)
                .width(imgSize)
                .aspectRatio(1f),
            uiState = uiState,
        )

        // Drawn after the artwork and before the column, so the gradient sits over the artwork and
        // under the column's contents.
        RatingGradient(DevicePosture.Portrait, ratingVisible, ratingEnabled)

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = layout.topPadding, bottom = layout.bottomPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(layout.artworkSpacing))
            // Keeps room for the artwork drawn above the column.
            Spacer(modifier = Modifier.width(imgSize).aspectRatio(1f))
            Spacer(modifier = Modifier.height(12.dp))
            audioModeTitleText(title = uiState.title, subtitle = uiState.subtitle, modifier = Modifier.width(imgSize))
            // weight(1f) gives the control area whatever height the fixed-size rows leave, so it
            // is the part that shrinks on short screens.
            Box(
                modifier = Modifier
                    .width(imgSize)
                    .weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                AudioModeControlArea(
                    uiState = uiState,
                    callbacks = callbacks,
                    modifier = Modifier.fillMaxSize(),
                    flag = false,
                    model = model,
                )
            }
            audioModeProgress(
                contentType = uiState.contentType,
                position = uiState.position,
                duration = uiState.duration,
                callbacks = callbacks,
                modifier = Modifier.width(imgSize),
            )
            Spacer(modifier = Modifier.height(20.dp))

            // 하단 옵션 아이콘 그룹
            AudioModeOptionRow(modifier = Modifier.width(imgSize), uiState = uiState, model = model)
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

private fun intOffsetOf(x:Int, y:Int, density: Density):IntOffset {
    return IntOffset(x, y)
}

// Splits a vertical drag between the surplus offset and the control height and returns the amount used.
private fun consumeDrag(
    surplusState: MutableFloatState,
    contentHeightPx: Float,
    controlState: MutableFloatState,
    controlHeightPx: Float,
    dragAmount: Float,
): Float {
    // A zero drag returns at once and leaves both states untouched.
    if (dragAmount == 0f) return 0f
    return if (dragAmount < 0f) {
        // An upward (negative) drag first uses up the surplus, never taking it below zero.
        val upAmount = (-dragAmount)
            .coerceAtMost(surplusState.floatValue)
            .also { surplusState.floatValue -= it }
        // The rest grows the control height up to contentHeightPx. Anything beyond that is not
        // consumed. With surplus 30, control 100, content 400 and a drag of -50, surplus becomes
        // 0, control becomes 120 and -50 is returned.
        val controlAmount = ((-dragAmount) - upAmount)
            .coerceAtMost((contentHeightPx - controlState.floatValue).coerceAtLeast(0f))
            .also { controlState.floatValue += it }
        -(upAmount + controlAmount)
    } else {
        // A downward drag first shrinks the control height, but not below controlHeightPx.
        val controlAmount = dragAmount
            .coerceAtMost((controlState.floatValue - controlHeightPx).coerceAtLeast(0f))
            .also { controlState.floatValue -= it }
        // The remainder goes to the surplus with no cap, so a downward drag is always consumed in
        // full.
        val surplusAmount = (dragAmount - controlAmount)
            .also { surplusState.floatValue += it }
        controlAmount + surplusAmount
    }
}

/**
 * Stores only the width of the measured size through setIntState.
 */
private fun setWidthState(state: MutableState<Int>, intSize: IntSize) {
    setIntState(state, intSize.width)
}

// Animates the states to their resting place after a drag, expanding when flung or pulled far enough.
private suspend fun settleFloats(
    surplusState: MutableFloatState,
    controlState: MutableFloatState,
    velocityThreshold: Float,
    contentHeightPx: Float,
    limitH: Float,
    onExpanded: () -> Unit,
    controlHeightPx: Float,
    spec: TweenSpec<Float>,
    velocityY: Float,
) {
    // surplusH is how far the surplus exceeds the control height, floored at zero. It picks
    // between the two fast-fling cases.
    val surplusH = (surplusState.floatValue - controlState.floatValue).coerceAtLeast(0f)
    val isFlickingUp = velocityY > velocityThreshold && surplusH < contentHeightPx * 0.5f
    val isFlickingDown = velocityY > velocityThreshold && surplusH >= contentHeightPx * 0.5f
    val isOverLimit = controlState.floatValue > limitH
    // Order matters: an over-limit control height expands even when the velocity would count as
    // flicking down. onExpanded runs only after animateFloatState returns.
    when {
        isFlickingUp || isOverLimit -> {
            animateFloatState(controlState, spec, contentHeightPx)
            onExpanded()
        }
        isFlickingDown -> {
            animateFloatStates(surplusState, controlState, spec, controlHeightPx, 0f)
        }
        else -> {
            // halfCtrl is the midpoint between controlHeightPx and contentHeightPx. With 200 and
            // 600 it is 400, so a surplus of 450, or a fast negative velocity, settles at 600;
            // otherwise it settles at 200.
            val halfCtrl = (contentHeightPx - controlHeightPx) / 2f + controlHeightPx
            val target = if (surplusState.floatValue >= halfCtrl || velocityY < -velocityThreshold) {
                contentHeightPx
            } else {
                controlHeightPx
            }
            animateFloatStates(surplusState, controlState, spec, target, 0f)
        }
    }
}
