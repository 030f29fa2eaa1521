/*
 * Builds pieces of the audio mode playback screen. The default artwork stacks a full-size
 * background image, a faint looping Lottie sound animation, a "playing" label in a rounded pill
 * and an optional preview, and it measures the label against its own width to decide whether to
 * shrink the font. Small helpers open settings pages through the view model and animate a
 * MutableFloatState frame by frame. The scrollable column gives one LazyListState to both the list
 * and the scrollbar drawn over it.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kr.co.garmelix.pooqV2.R

@Composable
private fun AudioModeDefaultArtwork(
    modifier: Modifier = Modifier,
    state: AudioModeUiState
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.sound_con))
    val bottomPadding = 16.dp

    BoxWithConstraints(modifier = modifier) {
        val playingText = stringResource(R.string.audiomode_playing)
        val textStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            color = Color.White,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
        val textMeasurer = rememberTextMeasurer()
        val density = LocalDensity.current
        // Measures the label at the full 14sp on one unwrapped line, so the width in pixels is the
        // whole label width, even when the label is later drawn at 12sp.
        val textWidth = textMeasurer.measure(
            text = playingText,
            style = textStyle,
            softWrap = false,
            maxLines = 1
        ).size.width
        // 32dp equals the pill's 16dp start plus 16dp end inner padding, so the pill's full width
        // is subtracted from the box width.
        val horizontalPadding = with(density) { 32.dp.roundToPx() }

        // Free space left on each side of the label, in pixels
        val availableWidth = if (constraints.hasBoundedWidth) {
            (constraints.maxWidth - textWidth - horizontalPadding).coerceAtLeast(0) / 2f
        } else {
            Float.MAX_VALUE
        }

        // With a 400px max width, a 250px label and 32px of padding, each side gets (400 - 250 -
        // 32) / 2 = 59px, which is at most 0.15 * 400 = 60px, so the label shrinks to 12sp. An
        // unbounded width never shrinks it.
        val shouldStack = constraints.hasBoundedWidth && availableWidth <= constraints.maxWidth * 0.15f

        // matchParentSize sizes the image to the box only after the other children are measured,
        // and being first it draws behind them.
        Image(
            painter = painterResource(R.drawable.default_audio_bg),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )

        // The height is a quarter of the box and the width is three times that height.
        // Int.MAX_VALUE iterations keeps it looping, and isPlaying pauses it when playback stops.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .fillMaxHeight(0.25f)
                .aspectRatio(3f)
                .alpha(0.1f),
            isPlaying = state.isPlaying,
            iterations = Int.MAX_VALUE
        )

        // The padding before background leaves a 16dp gap below the pill outside the tint, while
        // the padding after it insets the text inside the tint.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = bottomPadding)
                .alpha(0.7f)
                .background(
                    color = Color(0x1AFFFFFF),
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = playingText,
                softWrap = false,
                maxLines = 1,
                style = textStyle.copy(
                    fontSize = if (shouldStack) 12.sp else 14.sp
                )
            )
        }

        // Drawn last with the same bottom-center alignment, the preview covers the label pill
        // whenever it is visible.
        if (state.isPreviewVisible) {
            AudioModePreview(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                state = state
            )
        }
    }
}

private fun openAudioLanguagePage(viewModel: AudioModeViewModel) {
    viewModel.openSettingPage(AudioModeSettingPage.AUDIO_LANGUAGE)
}

private fun openPlaybackSpeedPage(viewModel: AudioModeViewModel) {
    viewModel.openSettingPage(AudioModeSettingPage.PLAYBACK_SPEED)
}

/**
 * animate starts from the state's current value and suspends until the tween reaches target or the
 * calling coroutine is cancelled. Each frame's value and velocity go to assignFloatState.
 */
private suspend fun animateFloatState(state: MutableFloatState, spec: TweenSpec<Float>, target: Float) {
    animate(state.floatValue, target, animationSpec = spec) { value, velocity ->
        assignFloatState(state, value, velocity)
    }
}

@Composable
private fun AudioModeScrollableLazyColumn(
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    isVisible: Boolean = false,
    nestedScrollConnection: NestedScrollConnection? = null,
    content: LazyListScope.() -> Unit
) {
    Box(
        modifier = modifier
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (nestedScrollConnection != null) Modifier.nestedScroll(
                        nestedScrollConnection
                    ) else Modifier
                ),
            state = listState,
            content = content
        )
        // Placed after the list so it draws on top, at the end edge with 12dp inset. It reads the
        // same listState the list scrolls.
        AudioModeVerticalScrollbar(
            listState = listState,
            isVisible = isVisible,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight()
                .padding(end = 12.dp)
        )
    }
}
