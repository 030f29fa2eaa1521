/*
 * Draws a player overlay chosen from an integer playback state that the view model publishes as a
 * flow, collected only while the lifecycle is at least STARTED. The idle state draws nothing at
 * all. The complete state dims the area and shows a replay button. Buffering shows a spinning
 * loading ring over the play icon. Ready and stop show a tappable play icon. Taps never reach the
 * player directly: they pass an integer command up through onCommand, and the caller acts on it.
 */
package com.priterix.view.controller

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.priterix.utils.PlayerCommand
import com.priterix.utils.PlaybackState
import com.priterix.utils.QuaraniaLog
import com.priterix.view.controller.resource.QuaraniaTheme
import com.priterix.view.controller.viewmodel.GuideViewModel
import com.priterix.R

/**
 * 플레이어 오버레이 역할을 한다
 * < 플레이어 재생 상태에 따른 플레이어 오버레이 안내 UI >
 *      - idle 상태: 아무것도 표시하지 않음
 *      - ready, stop 상태: 재생 버튼 UI
 *      - buffer 상태: 로딩 UI
 *      - complete 상태: 배경 + 다시 보기 안내 버튼
 */
@Composable
fun GuideController(
    modifier: Modifier = Modifier,
    onCommand: (Int) -> Unit,
    viewModel: GuideViewModel
) {
    // The lifecycle owner is a remember key, so the flow is wrapped again if the owner changes.
    val lifecycleOwner = LocalLifecycleOwner.current
    val playbackState = viewModel.playbackState
    // Remembering the wrapped flow keeps recomposition from building a new flow and restarting
    // collection. Until the first emission the value is idle, so nothing is drawn.
    val rememberPlaybackState by remember(lifecycleOwner, playbackState) {
        viewModel.playbackState.flowWithLifecycle(
            lifecycle = lifecycleOwner.lifecycle,
            minActiveState = Lifecycle.State.STARTED
        )
    }.collectAsState(initial = PlaybackState.STATE_IDLE.value)

    /**
     * 로딩 UI 회전 애니메이션
     */
    val infiniteTransition = rememberInfiniteTransition()
    // The rotation angle climbs from 0 to 360 degrees and repeats for as long as this composable
    // stays composed, but only the buffering branch reads it.
    val rotationProgress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                // One full turn takes 500 ms, so the ring spins twice per second.
                durationMillis = 500
            }
        )
    )

    // Each flag compares the raw Int with one enum value. A value that matches none of them leaves
    // the Box below empty.
    val isBuffering = rememberPlaybackState == PlaybackState.STATE_BUFFERING.value
    val isComplete = rememberPlaybackState == PlaybackState.STATE_COMPLETE.value
    val isReady = rememberPlaybackState == PlaybackState.STATE_READY.value
    val isStop = rememberPlaybackState == PlaybackState.STATE_STOP.value
    // The loading ring and the play icon share this 64 dp size, so they overlap exactly.
    val imageSize = Modifier.size(64.dp)
    val context = LocalContext.current
    // This logs on every recomposition, including the idle one.
    QuaraniaLog.debug("GuideController", "playbackState : $rememberPlaybackState")
    // Returning before any layout means the idle overlay takes no space and catches no taps.
    if(rememberPlaybackState == PlaybackState.STATE_IDLE.value) return
    Box(
        modifier = modifier.testTag("GuidController"),
        contentAlignment = Alignment.TopStart,
    ) {
        // Complete is checked first, then buffering, then ready or stop. Any other state value
        // falls through and draws nothing.
        when {
            /**
             * complete 상태: 배경 + 다시 보기 안내 버튼
             */
            isComplete -> {
                // This Box has no content of its own, so the caller's modifier alone decides the
                // dimmed area.
                Box(modifier = modifier.background(QuaraniaTheme.colors.dim_color))
                // The whole 52x64 dp column is clickable, so the icon and the label both send the
                // start-over command.
                Column(modifier = Modifier
                    .height(64.dp)
                    .width(52.dp)
                    .align(Alignment.Center)
                    .clickable(onClick = { sendStartOverCommand(onCommand) }),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ico_player_replay),
                        contentDescription = "replay",
                        modifier = Modifier
                            .width(40.dp)
                            .height(40.dp))
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(text = stringResource(id = R.string.replay),
                        modifier = Modifier
                            .testTag("replay")
                            .fillMaxWidth(),
                        color = QuaraniaTheme.colors.darkLabel_accent,
                        textAlign = TextAlign.Center,
                        style = QuaraniaTheme.typography.timeline_components,
                        )
                }

            }
            /**
             * buffer 상태: 로딩 UI
             */
            isBuffering -> {
                // The ring is drawn first and the play icon on top of it. Only the ring turns,
                // since rotate is applied to the first image alone. Nothing here is clickable.
                Box(modifier = imageSize.align(Alignment.Center),
                    contentAlignment = Alignment.TopStart) {
                    Image(painter = painterResource(id = R.drawable.ico_player_play_loading),
                        contentDescription = "laoding",
                        modifier = imageSize.rotate(rotationProgress))
                    Image(
                        painter = painterResource(id = R.drawable.ico_player_play_trailer),
                        contentDescription = stringResource(id = R.string.start),
                        modifier = imageSize,
                        contentScale = ContentScale.Crop)
                }
            }
            /**
             * ready, stop 상태: 재생 버튼 UI
             */
            isReady || isStop -> {
                // The play button sends COMMAND_REPLAY, while the completion screen sends
                // COMMAND_START_OVER.
                Box(modifier = Modifier
                    .size(64.dp)
                    .align(Alignment.Center)
                    .clickable(onClick = { sendReplayCommand(onCommand) }),
                    contentAlignment = Alignment.TopStart) {
                    Image(
                        painter = painterResource(id = R.drawable.ico_player_play_trailer),
                        contentDescription = stringResource(id = R.string.start),
                        modifier = imageSize,
                        contentScale = ContentScale.Crop)
                }
            }
        }
    }
}

/**
 * 재생 버튼 클릭 시
 */
private fun sendReplayCommand(onCommand: (Int) -> Unit){
    // Only the command's Int value goes to the caller, which decides what the player does.
    onCommand.invoke(PlayerCommand.COMMAND_REPLAY.value)
}

/**
 * 다시 보기 버튼 클릭 시
 */
private fun sendStartOverCommand(onCommand: (Int) -> Unit){
    // This sends a different command value from the play button, so the caller can tell the two
    // taps apart.
    onCommand.invoke(PlayerCommand.COMMAND_START_OVER.value)
}
