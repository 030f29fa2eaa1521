/*
 * Renders one short-form video item as a native player view and keeps it in step with the host's
 * focus, mute, play and seek inputs. One MediaController per videoId is shared by the view
 * factory, the player callbacks and every effect below. The callbacks are built once per videoId
 * and read the caller's latest values and lambdas through rememberUpdatedState holders. Progress
 * and position reports flow from the player through those callbacks back to the caller's lambdas.
 * The five-second flag then drives both resuming and the delayed onComplete call.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wavveplayer.player.RestrictionListener
import com.quarania.wavveplayer.toolkit.ScaleType
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kr.co.garmelix.pooqV2.R

/**
 * 쇼트폼 전용 Quarania 플레이어.
 */
@Composable
private fun ShortFormPlayer(
    videoId: Int,
    titleModel: VodContentModel,
    isFocused: Boolean,
    isMuted: Boolean,
    videoIndex: Int,
    shouldPlay: Boolean,
    seekTargetTimeMs: Int,
    playback: PlaybackContext,
    onCovered: () -> Unit,
    onComplete: () -> Unit,
    showFullPlayerPopup: (Long, Long) -> Unit,
    onProgressFor5Sec: () -> Unit,
    onChangeDefinition: (String) -> Unit,
    reportDroppedFrames: (Long) -> Unit,
    playToggleKey: Int,
    onFirstPlayed: () -> Unit,
    onVerticalDrag: (Float) -> Unit
) {
    val timeoutMessage = stringResource(id = R.string.message_time_out)
    // Keyed on videoId only, so a new controller is created when the video id changes but survives
    // changes of index, focus or play state.
    val mediaController = remember(videoId) {
        MediaController()
    }

    // These holders let the callbacks and restriction listener, which are remembered per videoId,
    // read the newest parameter values instead of the ones captured when they were built.
    val currentIsFocused = rememberUpdatedState(isFocused)
    rememberUpdatedState(isMuted)
    val currentShouldPlay = rememberUpdatedState(shouldPlay)
    val currentVerticalDrag = rememberUpdatedState(onVerticalDrag)
    val currentOnChangeDefinition = rememberUpdatedState(onChangeDefinition)
    val currentShowFullPlayerPopup = rememberUpdatedState(showFullPlayerPopup)
    val currentOnProgressFor5Sec = rememberUpdatedState(onProgressFor5Sec)
    val currentOnCovered = rememberUpdatedState(onCovered)
    val currentOnFirstPlayed = rememberUpdatedState(onFirstPlayed)
    val currentReportDroppedFrames = rememberUpdatedState(reportDroppedFrames)
    // Keyed on both videoId and videoIndex, so the five-second flag starts false again whenever
    // either changes.
    val isMovedFiveSec = remember(videoId, videoIndex) { mutableStateOf(false) }
    val restrictionListener = remember(videoId) {
        RestrictionListener { model ->
            showExitPopup(currentVerticalDrag, model)
        }
    }
    val coroutineScope = rememberCoroutineScope()
    // autoplayLocked and lastReportedPositionMs are mutable boxes shared by the playback-change,
    // event and progress handlers of this one callback set, so their values persist across player
    // events until videoId changes.
    val playerCallbacks = remember(videoId) {
        val autoplayLocked = Ref.BooleanRef()
        val lastReportedPositionMs = Ref.LongRef()

        PlayerCallbacks(
            { isPlaying: Boolean ->
                handlePlaybackChange(
                    autoplayLocked,
                    currentShouldPlay,
                    mediaController,
                    coroutineScope,
                    isMovedFiveSec,
                    currentOnFirstPlayed,
                    isPlaying
                )
            },
            { event: Int ->
                handlePlayerEvent(
                    currentIsFocused,
                    currentOnChangeDefinition,
                    autoplayLocked,
                    mediaController,
                    currentOnProgressFor5Sec,
                    currentShowFullPlayerPopup,
                    lastReportedPositionMs,
                    isMovedFiveSec,
                    event
                )
            },
            {
                invokeCallback(currentOnCovered)
            },
            {
                    playTimeMs, totalTimeMs ->
                updateProgress(
                    lastReportedPositionMs,
                    currentIsFocused,
                    currentShowFullPlayerPopup,
                    playTimeMs,
                    totalTimeMs
                )
            },
            { title: String, message: String, action: MessagePopup ->
                showPopup(currentVerticalDrag, title, message, action)
            },
            timeoutMessage
        )
    }

    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { ctx: Context ->
            createVideoView(
                mediaController,
                playerCallbacks,
                restrictionListener,
                ctx
            )
        }
    )

    // 미디어/스케일/시스템 미디어 제어 설정
    LaunchedEffect(videoId, videoIndex, titleModel) {
        // Runs again whenever the id, index or model changes, passing the shouldPlay value current
        // at that moment to the new source.
        mediaController.apply {
            setSystemMediaControlEnabled(false)
            setScaleMode(ScaleType.ASPECT_FIT)
            setMediaSource(
                titleModel,
                currentShouldPlay.value
            )
        }
    }

    // 영상 전환 시 오디오 트랙 활성화
    LaunchedEffect(videoIndex) {
        mediaController.enableAudioTrack()
    }

    // Reset on index or id change, so a new item is not rewound the first time it is composed
    // unfocused.
    val hasBeenFocused = remember(videoIndex, videoId) { mutableStateOf(false) }

    // 한 번 포커스를 받은 뒤 포커스를 잃으면 처음 위치로 되돌린다.
    LaunchedEffect(isFocused, videoIndex) {
        if (isFocused) {
            setFlag2(hasBeenFocused, true)
        } else {
            // An item that has never had focus keeps its position; only one that gained focus and
            // then lost it is sent back to 0 ms.
            if (readFlagSnapshot(hasBeenFocused)) {
                mediaController.seekTo(0L, false)
            }
        }
    }

    // Because playToggleKey, seekTargetTimeMs and the five-second flag are keys, a change in any
    // of them applies pause or resume again even when shouldPlay itself is unchanged.
    LaunchedEffect(shouldPlay, videoIndex, playToggleKey, seekTargetTimeMs, readFlagValue(isMovedFiveSec)) {
        if (!shouldPlay) mediaController.pause() else mediaController.resume()
    }

    // When the flag turns true, onComplete fires one second later. If the flag changes within that
    // second, the effect is cancelled and onComplete is not called.
    LaunchedEffect(readFlagValue(isMovedFiveSec)) {
        if (isFlagSet(isMovedFiveSec)) {
            delay(1000L)
            onComplete()
        }
    }

    // The registration made through this DisposableEffectScope is disposed and redone whenever
    // videoId changes, matching the controller's lifetime.
    DisposableEffect(videoId) {
        observePlayerEffect(
            playback,
            mediaController,
            currentReportDroppedFrames,
            this
        )
    }
}
