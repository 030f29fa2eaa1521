/*
 * Private Compose building blocks and layout helpers for an audio-mode playback screen. They cover
 * the season selector row, the rating gradient and rating icon images, list content that hands
 * every item to AudioTrackItemRenderer, fixed tab labels, and width checks against the layout's
 * dimensions. The same season-sheet callback travels from audioModeLazyColumnContent into each
 * rendered item. A measured pixel width is converted to Dp and stored in a caller-owned
 * MutableState through updateWidthState.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.util.getStyleText
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.utils.Utils

@Composable
private fun AudioModeEpisodeSeasonSelector(
    items: List<AudioItem>,
    onOpenSeasonBottomSheet: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With no seasons, an empty Spacer still takes the caller's modifier, so the slot keeps its
    // size. The early return is needed because items.first() below would throw on an empty list.
    if (items.isEmpty()) {
        Spacer(modifier)
        return
    }
    // Shows the selected season, or the first one when none is selected
    val season = items.find { it.isSelected() } ?: items.first()
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The whole row opens the season bottom sheet, and clickableWithNoEffect is used to
        // register the tap.
        Row(
            modifier = Modifier.fillMaxWidth().clickableWithNoEffect { onOpenSeasonBottomSheet() },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // weight(1f, fill = false) lets a long title shrink and end in an ellipsis so the 12dp
            // arrow stays visible. A short title does not stretch, so the arrow sits 4dp after the
            // text.
            Text(
                text = season.title(),
                modifier = Modifier.weight(1f, fill = false),
                style =
                    TextStyle(
                        color = Color.White,
                        fontWeight = FontWeight(400),
                        lineHeight = 20.sp,
                        fontSize = 14.sp,
                    ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Image(
                painter = painterResource(id = R.drawable.ico_arrow_down_white),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
            )
        }
    }
}

@Composable
private fun AnimatedVisibilityScope.AudioModeRatingGradientContent(resId: Int) {
    // BoxWithConstraints supplies maxHeight, and the gradient fills the full width and the top
    // half of it. For example, a 600dp-tall box gives a 300dp gradient. FillBounds stretches the
    // drawable to that size regardless of its aspect ratio.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = resId),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().height(maxHeight / 2f),
            contentScale = ContentScale.FillBounds,
        )
    }
}

@Composable
private fun AudioModeRatingIcon(resId: Int) {
    Image(painter = painterResource(id = resId), contentDescription = null, modifier = Modifier.size(48.dp))
}

private fun LazyListScope.audioModeLazyColumnContent(
    uiState: AudioModeUiState,
    callbacks: AudioModeCallbacks,
    onOpenSeasonBottomSheet: () -> Unit,
) {
    val items = uiState.items()
    // Every entry from uiState.items() is rendered by AudioTrackItemRenderer with the same
    // callbacks and the same season-sheet opener, so all rows share one set of handlers.
    items(items) { item ->
        AudioTrackItemRenderer(item, callbacks, onOpenSeasonBottomSheet)
    }
}

private fun invokeOnClick(block: () -> Unit) {
    block()
}

/**
 * Returns the composable lambda the State holds at the moment of the call.
 */
private fun currentLambda(state: androidx.compose.runtime.State<@Composable () -> Unit>): @Composable () -> Unit =
    state.value

private fun noOpUnit() {
}

private fun hideSheet(callbacks: AudioModeCallbacks) {
    callbacks.hide()
}

@Composable
private fun String.toAudioModeEpisodeStyleText(): String = getStyleText(Utils.formatEpisode(this))

/**
 * Because the when is an expression with no else branch, it must cover every AudioModeItem. Adding
 * a new tab therefore fails to compile until it gets a label here.
 */
private fun tabLabel(tab: AudioModeItem): String =
    when (tab) {
        AudioModeItem.EPISODE -> "에피소드"
        AudioModeItem.AUDIO_LANGUAGE -> "음성"
        AudioModeItem.PLAYBACK_SPEED -> "재생 속도"
        AudioModeItem.SLEEP_MODE -> "타이머"
    }

// True when the viewport is narrower than the content plus the control width
private fun isWidthBelowMax(maxWidth: Dp, viewportWidth: Dp, layout: AudioModeLayout): Boolean =
    viewportWidth < computeContentHeight(layout) + AudioModeControlDimens.minWidth()

// True when the available width cannot hold both sides, the tab parts and the center
private fun isNarrowerThanMin(maxWidth: Dp, layout: AudioModeLayout): Boolean =
    maxWidth <
        layout.let {
            (it.sideWidth() * 2 + AudioModeTabDimens.startWidth()) + it.centerWidth() + AudioModeTabDimens.endWidth()
        }

/**
 * Converts the measured pixel width to Dp with the given density before storing it. For example,
 * 1080 px at density 3.0 becomes 360dp.
 */
private fun updateWidthState(density: Density, widthState: MutableState<Dp>, size: androidx.compose.ui.unit.IntSize) {
    setDp(widthState, with(density) { size.width.toDp() })
}
