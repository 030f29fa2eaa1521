/*
 * Composable pieces for an audio playback mode: a seek bar laid out inside a BoxWithConstraints, a
 * one-line title and subtitle block, and a mapping from age rating to badge icon. The seek bar
 * takes its width from the enclosing constraints and its position from a 0-to-1 progress value. A
 * Boolean MutableState decides whether the seek preview label is drawn. The small helpers read,
 * write or pass values to Compose MutableState, where a write causes composables that read that
 * state to recompose.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.model.RatingInfo

/**
 * Storing null clears the selected item; readers of this state recompose after the write.
 */
private fun setAudioItemState(state: MutableState<AudioModeItem?>, audioModeItem: AudioModeItem?) {
    state.value = audioModeItem
}

private fun noOpUnit() {}

private fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun consumeCallbacks2(callbacks: AudioModeCallbacks2) {}

private fun readBooleanState(state: MutableState<Boolean>): Boolean = state.value

private fun consumeString(text: String) {}

private fun consumeAudioItem(item: AudioItem) {}

// Audio seek bar: background track, played part and the thumb at the current progress.
@Composable
private fun BoxWithConstraintsScope.seekBarContent(
    progress: Float,
    previewColor: Color,
    state: MutableState<Boolean>,
    trackColor: Color,
) {
    val containerSize = 18.dp
    val previewWidth = 32.dp
    val noPadding = 0.dp
    // The thumb travels over the width minus its own 18dp, so it never runs past the right edge.
    // With maxWidth 300dp, progress 0.5 gives an offset of 141dp, and progress 1.0 gives 282dp, so
    // the thumb spans 282 to 300.
    val progressOffset = maxWidth - containerSize
    val progressWidth = progressOffset * progress

    // The preview label is composed only while the shared flag is true, and it receives the same
    // thumb and width measures as the bar.
    if (readBooleanState(state)) {
        seekPreviewLabel(progress, previewColor, maxWidth, containerSize, previewWidth, noPadding)
    }

    // This row is as tall as the thumb, so the 4dp track and the thumb share one vertical centre
    // line.
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .height(containerSize),
        contentAlignment = Alignment.CenterStart,
    ) {
        DrawableResourceBox(
            R.drawable.iv_seekbar_audio_background,
            Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .height(4.dp),
        )

        // The played part fills a fraction of the full width, while the thumb uses the reduced
        // width. The thumb centre is progress × (W − 18) + 9, so at 0.5 with W = 300 both land at
        // 150dp. Only the left corners are rounded, so the leading end stays square.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .fillMaxWidth(progress)
                .height(4.dp)
                .clip(RoundedCornerShape(topStart = 2.dp, bottomStart = 2.dp, bottomEnd = noPadding, topEnd = noPadding))
                .background(trackColor),
        )

        // Drawn last, so the thumb sits on top of both track layers.
        DrawableResourceBox(
            R.drawable.iv_seekbar_white_dot,
            Modifier
                .align(Alignment.CenterStart)
                .offset(x = progressWidth)
                .size(containerSize),
        )
    }
}

private fun readBooleanStateValue(state: MutableState<Boolean>): Boolean {
    val value = state.value
    return value
}

private fun writeBooleanStateValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Passes a fixed true to the callback, for example to turn a flag on.
 */
private fun invokeWithTrue(function: (Boolean) -> Unit) {
    val value = true
    function(value)
}

@Composable
private fun AudioModeTitleBlock(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A blank title becomes a single space, so the Text still takes up its 24sp line and
            // the block keeps its height.
            Text(
                text = title.ifBlank { " " },
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    color = Color(0xFFFFFFFF),
                    lineHeight = 24.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = subtitle.ifBlank { " " },
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    color = Color(0xB2FFFFFF),
                    lineHeight = 18.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

private fun noOpUnit2() {}

private fun noOpUnit3() {}

private fun noOpUnit4() {}

// Maps the content's age rating to its badge icon.
private fun ratingIconRes(ratingInfo: RatingInfo): Int {
    // Branches are tried in order. Age 0 gives the all-ages icon, 7 gives 12, 15 gives 15 and 18
    // gives 19. Negative ages match nothing and fall to the else branch, which also gives the
    // all-ages icon.
    return when {
        ratingInfo.age == 0 -> R.drawable.ico_movie_age_all
        ratingInfo.age in 1..12 -> R.drawable.ico_movie_age_12
        ratingInfo.age in 13..15 -> R.drawable.ico_movie_age_15
        ratingInfo.age >= 16 -> R.drawable.ico_movie_age_19
        else -> R.drawable.ico_movie_age_all
    }
}
