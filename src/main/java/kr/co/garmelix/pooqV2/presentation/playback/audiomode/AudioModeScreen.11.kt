/*
 * Builds parts of an audio-mode playback screen in Compose: a row of rating icons with an optional
 * line of text, a full-height layout for the flipped posture, a mapping from a posture number to a
 * FoldState, and a helper that adds sleep timer rows to a lazy list. In the flipped layout,
 * AudioModeUiState, the callbacks and the view model flow down to the top bar, header, control
 * area, progress bar and option row. The layout reserves bottom space for the navigation bar.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.model.RatingInfo

/**
 * The primary icon is always drawn first. Each extra icon from buildRatingIcons gets a 4dp spacer
 * before it, so gaps appear only between icons and never after the last one.
 */
@Composable
private fun AudioModeRatingIconInfo(
    ratingInfo: RatingInfo,
) {
    Column {
        Row(verticalAlignment = Alignment.Top) {
            AudioModeRatingIcon(primaryRatingIcon(ratingInfo))
            for (iconRes in buildRatingIcons(ratingInfo)) {
                Spacer(modifier = Modifier.width(4.dp))
                AudioModeRatingIcon(iconRes)
            }
        }
        // When ratingInfo.d() is empty, both the 8dp spacer and the text are skipped, so no blank
        // gap is left under the icons.
        if (ratingInfo.d().isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = ratingInfo.d(),
                style = TextStyle(
                    color = Color(0xFFA5A5A5),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 18.sp,
                ),
            )
        }
    }
}

/**
 * RatingGradient is the first child of BoxWithConstraints, so it is drawn beneath the Column that
 * follows it. The Column fills the box with three parts: a header block sized to its content, a
 * weighted middle area, and a bottom block sized to its content.
 */
@Composable
private fun AudioModeFlippedContent(
    audioState: AudioModeUiState,
    audioCallbacks: AudioModeCallbacks,
    viewModel: AudioModeViewModel,
    isTv: Boolean,
    showBottomSheet: Boolean,
) {
    BoxWithConstraints {
        RatingGradient(DevicePosture.Flipped, isTv, showBottomSheet)
        val density = LocalDensity.current
        val context = LocalContext.current
        // 네비게이션 바 높이만큼 하단 여백 확보
        val navigationBarHeight = remember(context, density, audioState.i()) {
            // The pixel height is converted to dp with the current density. When audioState.i() is
            // false the result is 0.dp. The remember keys mean this is recomputed only when the
            // context, the density or that flag changes.
            if (audioState.i()) with(density) { getNavigationBarHeight(context).toDp() } else 0.dp
        }
        Column(
            modifier = Modifier.align(Alignment.Center).fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                AudioModeTopBar(
                    title = null,
                    contentType = audioState.c(),
                    callbacks = audioCallbacks,
                    modifier = Modifier.fillMaxWidth(),
                    viewModel = viewModel,
                    isTv = false,
                )
                audioModeHeader(
                    title = audioState.p(),
                    sourceId = audioState.n(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                )
            }

            // ControlArea (중앙 컨트롤) - 남은 공간을 차지하도록
            // 스크롤 없이 가운데 정렬
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // The enclosing Box has weight(1f), so it gets all the height left after the
                // header and bottom blocks are measured. The control area then fills that space
                // and is centred, with no scrolling.
                AudioModeControlArea(
                    audioState = audioState,
                    callbacks = audioCallbacks,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 12.dp),
                    isTv = false,
                    viewModel = viewModel,
                )
            }

            // Bottom: Progress and Buttons - SafeArea 적용
            Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 12.dp)) {
                audioModeProgress(
                    contentType = audioState.c(),
                    currentPosition = audioState.d(),
                    totalDuration = audioState.g(),
                    callbacks = audioCallbacks,
                    modifier = Modifier.fillMaxWidth(),
                )
                // The bottom block is a 20dp gap, the option row, and then 30dp plus the
                // navigation bar height. For example, with a 48dp bar the last spacer is 78dp, and
                // with the flag false it is 30dp.
                Spacer(modifier = Modifier.height(20.dp))
                AudioModeOptionRow(
                    modifier = Modifier.fillMaxWidth(),
                    state = audioState,
                    viewModel = viewModel,
                )
                // 하단 여백 및 SafeArea (네비게이션 바 공간 확보)
                Spacer(modifier = Modifier.height(30.dp + navigationBarHeight))
            }
        }
    }
}

/**
 * Only 2 and 4 have their own states. Every other value, including 0, 1 and 3, falls back to
 * Opened.
 */
private fun toFoldState(posture: Int): FoldState =
    when (posture) {
        2 -> FoldState.HalfOpened
        4 -> FoldState.Flipped
        else -> FoldState.Opened
    }

/**
 * Adds one SleepTimerItem per option to the given LazyListScope. No key is passed, so rows are
 * identified by position. An item counts as selected by equality with selectedOption, so a null
 * selectedOption selects nothing, and equal duplicate options would all be marked selected.
 */
private fun addAudioModeLazyItems(
    items: List<SleepTimerOption>,
    selectedOption: SleepTimerOption?,
    onOptionClick: (SleepTimerOption) -> Unit,
    onPremiumClick: () -> Unit,
    lazyListScope: LazyListScope,
) {
    lazyListScope.items(items) { option ->
        SleepTimerItem(
            option = option,
            isSelected = option == selectedOption,
            onOptionClick = onOptionClick,
            onPremiumClick = onPremiumClick,
        )
    }
}
