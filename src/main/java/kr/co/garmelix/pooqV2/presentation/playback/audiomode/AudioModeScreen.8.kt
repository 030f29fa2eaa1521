/*
 * Builds pieces of the audio-mode playback screen in Compose: LazyListScope extensions that turn
 * state rows into list items, a two-option episode order toggle, a rating caution caption and a
 * fading top gradient. Alongside them are pure helpers for time formatting, navigation bar height,
 * total content height and rating-badge offsets per device posture. The list extensions pass
 * callbacks and onLoadMore through unchanged to each row composable, so any paging is triggered
 * from the rows rather than from these functions. None of the helpers keeps state, so each call
 * recomputes its result from its arguments alone.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvuicomponent.resource.color.WDSColors
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.model.RatingInfo

/**
 * Emits one lazy item per entry of state.items without keys, so rows are tracked by position and
 * an empty list emits nothing.
 */
internal fun LazyListScope.addListItems(
    state: AudioModeUiState,
    callbacks: AudioModeCallbacks,
    onLoadMore: () -> Unit
) {
    val items = state.items

    items(
        items = items,
        itemContent = { item ->
            AudioModeListItem(
                item = item,
                callbacks = callbacks,
                onLoadMore = onLoadMore
            )
        }
    )
}

@Composable
private fun AudioModeEpisodeOrderSelector(
    selectedOrder: String,
    onOrderSelected: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Any value other than "new" is treated as oldest-first, so only "new" highlights the first
    // label, while the toggle itself only ever reports "new" or "old".
    val isFromNew = selectedOrder == "new"

    Row(
        modifier = modifier.wrapContentWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = stringResource(R.string.from_new_episode),
            style = TextStyle(
                color = if (isFromNew) Color.White else WDSColors.gray_200,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp
            ),
            modifier = Modifier.clickable { onOrderSelected("new") }
        )

        // Separator
        Spacer(modifier = Modifier.width(8.dp))
        // A 1dp by 14dp vertical divider sits between the two labels, with an 8dp spacer on each
        // side.
        Box(
            modifier = Modifier
                .padding(0.dp)
                .width(1.dp)
                .height(14.dp)
                .background(WDSColors.gray_600)
        )
        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = stringResource(R.string.from_first_episode),
            style = TextStyle(
                color = if (!isFromNew) Color.White else WDSColors.gray_200,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp
            ),
            modifier = Modifier.clickable { onOrderSelected("old") }
        )
    }
}

/**
 * thumbWidth.value is read inside each item, so writing a new width to the shared state recomposes
 * the visible rows at that width.
 */
private fun LazyListScope.addEpisodeItems(
    rows: List<AudioModeEpisodeRow>,
    onEpisodeClick: (AudioModeEpisodeRow) -> Unit,
    thumbWidth: MutableState<Dp>
) {
    items(
        items = rows,
        itemContent = { row ->
            AudioModeEpisodeRowItem(
                row = row,
                thumbWidth = thumbWidth.value,
                onClick = { onEpisodeClick(row) },
                modifier = Modifier.padding(bottom = 4.dp)
            )
        }
    )
}

private fun LazyListScope.addEpisodeListItems(
    rows: List<AudioModeEpisodeRow>,
    isInitialLoad: Boolean,
    callbacks: AudioModeCallbacks,
    onLoadMore: () -> Unit
) {
    items(
        items = rows,
        itemContent = { row ->
            AudioModeEpisodeListRow(
                row = row,
                callbacks = callbacks,
                onLoadMore = onLoadMore,
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp)
            )
        }
    )

    // The footer is added after the last row only while isInitialLoad is true, so later pages
    // never show it.
    if (isInitialLoad) {
        item {
            AudioModeListFooter()
        }
    }
}

/**
 * Formats a playback position in milliseconds as h:mm:ss, or mm:ss when under an hour.
 */
private fun formatPlaybackTime(positionMs: Long): String {
    // Negative positions clamp to zero. For example, 3,725,000 ms gives 3725 s, which is 1 hour, 2
    // minutes and 5 seconds, so the result is "1:02:05", while 65,000 ms gives "01:05".
    val totalSeconds = (positionMs / 1000L).coerceAtLeast(0L)
    val hours = totalSeconds / 3600L
    val minutes = totalSeconds % 3600L / 60L
    val seconds = totalSeconds % 60L
    if (hours > 0L) {
        return String.format("%d:%02d:%02d", hours, minutes, seconds)
    }
    return String.format("%02d:%02d", minutes, seconds)
}

/**
 * Height of the system navigation bar in pixels, or 0 when the resource is not available.
 */
private fun getNavigationBarHeight(context: Context): Int {
    // Looks up the platform dimension by name; getIdentifier returns 0 when no such resource
    // exists, and that case falls through to returning 0.
    val identifier = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
    if (identifier > 0) {
        return context.resources.getDimensionPixelSize(identifier)
    }
    return 0
}

@Composable
private fun AudioModeRatingCautionText(
    ratingInfo: RatingInfo
) {
    // Builds one of two fixed captions, chosen by ratingInfo.isMovieRating. In both, the middle
    // segment is pushed in red and then popped, so the text after it returns to the white base
    // style.
    val text = buildAnnotatedString {
        if (ratingInfo.isMovieRating) {
            append("\uc774 \ube44\ub514\uc624\ubb3c\uc740 ")
            pushStyle(SpanStyle(color = Color.Red))
            append("\uccad\uc18c\ub144 \uad00\ub78c\ubd88\uac00 \ub4f1\uae09")
            pop()
            append("\uc73c\ub85c\n\ub9cc 19\uc138 \ubbf8\ub9cc\uc758 \uccad\uc18c\ub144\uc740 \uc2dc\uccad\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.")
        } else {
            append("\uc774 \uc601\uc0c1\ubb3c\uc740 ")
            pushStyle(SpanStyle(color = Color.Red))
            append("19\uc138 \uc774\uc0c1 \uc2dc\uccad\uac00 \ub4f1\uae09")
            pop()
            append("\uc73c\ub85c\n19\uc138 \ubbf8\ub9cc\uc758 \uccad\uc18c\ub144\uc774 \uc2dc\uccad\ud558\uae30\uc5d0 \ubd80\uc801\uc808\ud55c \ub0b4\uc6a9\uc744 \ud3ec\ud568\ud558\uace0 \uc788\uc2b5\ub2c8\ub2e4.\n19\uc138 \ubbf8\ub9cc\uc758 \uccad\uc18c\ub144\uc740 \uc2dc\uccad\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.")
        }
    }
    Text(
        text = text,
        style = TextStyle(
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            lineHeight = 20.sp
        )
    )
}

/**
 * Total height of the audio mode content: the layout's own parts plus the fixed sections below them.
 */
private fun calculateContentHeight(layout: AudioModeLayout): Dp {
    // The fixed additions total 52dp: a 12dp gap after the info block, plus 20dp on each side of
    // the bottom area height. For example, with all layout and AudioModeDimens values at zero, the
    // result would be 52dp.
    val layoutHeight = layout.topPadding + layout.artworkSize + layout.infoHeight + 12.dp
    val sectionsHeight = layoutHeight + AudioModeDimens.titleAreaHeight + AudioModeDimens.seekBarHeight +
        AudioModeDimens.controllerHeight
    return sectionsHeight + 20.dp + AudioModeDimens.bottomAreaHeight + 20.dp
}

private fun getRatingBadgeLayoutParams(
    devicePosture: DevicePosture
): RatingBadgeLayoutParams {
    // The when has no else branch, so every posture needs its own pair here. Portrait and Flipped
    // share 12dp/112dp, only Landscape changes the first value (to 52dp), and HalfOpenedFullScreen
    // has the smallest second value (20dp).
    return when (devicePosture) {
        DevicePosture.Portrait ->
            RatingBadgeLayoutParams(12.dp, 112.dp)
        DevicePosture.Landscape ->
            RatingBadgeLayoutParams(52.dp, 64.dp)
        DevicePosture.HalfOpened ->
            RatingBadgeLayoutParams(12.dp, 64.dp)
        DevicePosture.HalfOpenedFullScreen ->
            RatingBadgeLayoutParams(12.dp, 20.dp)
        DevicePosture.Flipped ->
            RatingBadgeLayoutParams(12.dp, 112.dp)
    }
}

@Composable
private fun AudioModeRatingGradient(
    devicePosture: DevicePosture,
    isTablet: Boolean,
    visible: Boolean
) {
    // The tablet check comes before the posture check. On phones, only Landscape gets the
    // landscape gradient, and every other posture uses the portrait one.
    val gradientRes = if (isTablet) {
        R.drawable.audiomode_tablet_gradation_top
    } else if (devicePosture == DevicePosture.Landscape) {
        R.drawable.audiomode_mobile_gradation_top_landscape
    } else {
        R.drawable.audiomode_mobile_gradation_top_portrait
    }
    // Fades in and out over 220ms each way; once hidden, the image leaves composition after its
    // exit fade finishes.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(tween(220)),
        exit = fadeOut(tween(220))
    ) {
        Image(
            painter = painterResource(gradientRes),
            contentDescription = null
        )
    }
}
