/*
 * Renders the AI streaming player: a video surface plus a preview banner, gesture layers, an
 * animated control overlay and a seek hint, all over a dark backdrop. A MediaController is created
 * once per session key, and effects keyed on AiStreamingUiState drive it. One effect loads the
 * stream and leaves it paused, one applies play, pause and speed, one carries out pending seeks,
 * and one publishes metadata to the system media controls. Callbacks from the system media
 * controls go back into the view model, never straight to the UI. Drag and skip-hint state also
 * live per session and are shared with the overlay and the video view.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import android.app.KeyguardManager
import android.net.Uri
import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaMetadata
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wavveplayer.player.SystemMediaControlActionHandler
import com.quarania.wavveplayer.player.SystemMediaControlActions
import com.quarania.wavveplayer.toolkit.ScaleType
import com.quarania.wvbusiness.definition.StreamType
import kotlinx.coroutines.delay
import kr.co.garmelix.pooqV2.presentation.clip.SeekHintOverlay
import kr.co.garmelix.pooqV2.presentation.playback.gesture.GestureOverlay
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.PreviewAccessBanner

@Composable
private fun AiStreamingPlayerSurface(
    uiState: AiStreamingUiState,
    viewModel: AiStreamingViewModel,
    actions: AiStreamingActions,
    session: PlayerSession,
    onPreviewAction: (String) -> Unit,
) {
    // Keyed on the session key, so a new session starts with no drag. The state holder itself goes
    // to the overlay, while the auto-hide effect below reads the plain value.
    val draggingState = remember(uiState.sessionKey()) { mutableStateOf(false) }
    val isDragging by draggingState
    // Holds the signed milliseconds of the last relative step seek, or 0. The seek effect writes
    // it, SeekHintOverlay shows it when non-zero, and the holder is also handed to the video view.
    val pendingSkipTimeState = remember(uiState.sessionKey()) { mutableStateOf(0L) }
    var pendingSkipTimeMs by pendingSkipTimeState
    // Hides the controller three seconds into playback unless a drag is in progress.
    LaunchedEffect(
        uiState.streamKey(),
        uiState.playWhenReady(),
        uiState.isReady(),
        uiState.phase(),
        uiState.isGestureEnabled(),
        isDragging,
    ) {
        // A change to any key, including the drag flag, cancels a running delay and restarts the
        // effect. Ending a drag therefore starts a fresh three-second countdown instead of hiding
        // the controller at once.
        if (uiState.phase() == AiStreamingPhase.PLAYBACK && uiState.playWhenReady() && uiState.isReady() && !isDragging) {
            delay(3_000L)
            actions.onHideController()
        }
    }
    // A new controller is made only when the session key changes. The DisposableEffect below
    // attaches it to the session.
    val controller = remember(uiState.sessionKey()) { MediaController() }
    AiStreamingMediaReceiver(viewModel = viewModel, controller = controller)
    // The AndroidView factory runs once, so it gets this holder rather than the view model
    // captured at that moment.
    val latestViewModel = rememberUpdatedState(viewModel)
    val lifecycleOwner = LocalLifecycleOwner.current
    val keyguardManager = LocalContext.current.getSystemService(KeyguardManager::class.java)
    val systemAction =
        remember(controller, viewModel, lifecycleOwner, keyguardManager) {
            SystemMediaControlActions(
                true,
                true,
                true,
                false,
                false,
                object : SystemMediaControlActionHandler {
                    // Next and previous do nothing, which matches the hasPrev and hasNext extras
                    // being published as false.
                    override fun onNext() = Unit

                    override fun onPlayPause(isPlay: Boolean) {
                        if (!isResumeAllowed(lifecycleOwner, viewModel, keyguardManager)) return
                        // The state is read before setPlayWhenReadyState, so the phase checks use
                        // the snapshot from before the flag changed. For example, ENDED with
                        // isPlay true calls retryOrReplay and never touches the controller.
                        val state = viewModel.uiState.value
                        viewModel.setPlayWhenReadyState(isPlay)
                        if (isPlay && state.phase() == AiStreamingPhase.ENDED) {
                            viewModel.retryOrReplay()
                            return
                        }
                        // Outside PLAYBACK only the play flag is recorded. The play/pause effect
                        // applies it once the phase reaches PLAYBACK.
                        if (state.phase() == AiStreamingPhase.PLAYBACK) {
                            if (isPlay) controller.resume() else controller.pause()
                        }
                    }

                    override fun onPrevious() = Unit

                    override fun onSeekTo(position: Long) {
                        if (!isResumeAllowed(lifecycleOwner, viewModel, keyguardManager)) return
                        viewModel.seekToPosition(position)
                    }
                },
            )
        }
    // Publishes the now-playing metadata and actions to the system media controls.
    LaunchedEffect(controller, uiState.streamModel(), uiState.phase(), uiState.title(), uiState.isPlaying()) {
        val stream = uiState.streamModel() ?: return@LaunchedEffect
        controller.setSystemMediaControlEnabled(true)
        val status = uiState.status()
        // For an AiStreamingLive error, the UI title is used, then the status label if the title
        // is blank, then an empty string. In every other case the stream's own title is used.
        val title = if (status?.errorType() is AiStreamingErrorType.AiStreamingLive) {
            uiState.title().ifBlank { uiState.status()?.label() ?: "" }
        } else {
            stream.title
        }
        val thumbnail = stream.thumbnail
        val metadata = MediaMetadata.Builder()
            .setMediaType(MediaMetadata.MEDIA_TYPE_VIDEO)
            .setTitle(title)
            .setDisplayTitle(title)
            .setSubtitle("AI 생성")
            .setArtist("AI 생성")
            .apply { if (thumbnail.isNotBlank()) setArtworkUri(Uri.parse(thumbnail)) }
            .setExtras(
                Bundle().apply {
                    // These extras mark that there is no previous or next item in the system
                    // controls.
                    putBoolean("hasPrev", false)
                    putBoolean("hasNext", false)
                },
            )
            .build()
        controller.setSystemMediaControlMetadata(metadata)
        controller.setSystemMediaControlActions(systemAction)
    }
    DisposableEffect(uiState.sessionKey(), controller) { attachControllerEffect(session, controller, this) }
    // Runs again for each new load key or stream. Stopping first drops the previous source, and
    // the trailing pause keeps the new source idle until the play/pause effect resumes it.
    LaunchedEffect(uiState.loadKey(), uiState.streamModel()) {
        val stream = uiState.streamModel() ?: return@LaunchedEffect
        controller.setSystemMediaControlEnabled(true)
        controller.setScaleMode(ScaleType.ASPECT_FIT)
        controller.stop()
        controller.setMediaSource(stream)
        controller.pause()
    }
    LaunchedEffect(uiState.playWhenReady(), uiState.phase(), uiState.playbackSpeed()) {
        when {
            // ENDED with a pending resume stops the player. Phases other than ENDED and PLAYBACK
            // leave the controller untouched.
            uiState.phase() == AiStreamingPhase.ENDED && uiState.hasPendingResume() -> controller.stop()
            uiState.phase() == AiStreamingPhase.PLAYBACK -> {
                // Speed is applied before resume, so playback restarts at the chosen rate.
                controller.setPlaybackSpeed(uiState.playbackSpeed().toPlaySpeed())
                if (uiState.playWhenReady()) controller.resume() else controller.pause()
            }
        }
    }
    // Keyed on the seek sequence, so issuing the same seek again with a new sequence still
    // re-runs. The seek itself is read from viewModel.getPendingSeek, not from uiState.
    LaunchedEffect(uiState.pendingSeek()?.seekSequence(), uiState.phase()) {
        val pendingSeek = viewModel.getPendingSeek() ?: return@LaunchedEffect
        val stepCount = pendingSeek.stepCount()
        when {
            // A null step count means an absolute seek, which clears the skip hint.
            stepCount == null -> {
                pendingSkipTimeMs = 0L
                controller.seekTo(pendingSeek.positionMs())
            }
            stepCount < 0L -> {
                // A negative count is turned into a positive number of steps backward. If
                // stepCount is -3 and seekToPrevious returns 30000, a relative seek sets the hint
                // to -30000.
                val skipped = controller.seekToPrevious((-stepCount).toInt())
                pendingSkipTimeMs = if (pendingSeek.isRelative()) -skipped else 0L
            }
            else -> {
                val skipped = controller.seekToForward(stepCount.toInt())
                pendingSkipTimeMs = if (pendingSeek.isRelative()) skipped else 0L
            }
        }
    }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(backgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        // The factory runs only once, so it receives state holders, not values, and can follow
        // later updates.
        AndroidView(
            factory = { context -> createVideoView(controller, latestViewModel, pendingSkipTimeState, context) },
            modifier = Modifier.fillMaxSize(),
        )
        // The preview banner appears only for a Preview stream during playback, outside
        // picture-in-picture, and while isReady is false.
        if (uiState.streamModel()?.play == StreamType.Preview &&
            uiState.phase() == AiStreamingPhase.PLAYBACK &&
            !uiState.isPictureInPicture() &&
            !uiState.isReady()
        ) {
            PreviewAccessBanner(
                message = uiState.streamModel()?.preview?.getPreviewMsg(),
                actionLabel = uiState.streamModel()?.preview?.getPreviewBtn(),
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                onClick = onPreviewAction,
            )
        }
        // Double taps on the left or right half go to the seek helpers, and single taps hide or
        // toggle the controls.
        GestureOverlay(
            controlVisible = uiState.showsControls() && !uiState.isReady(),
            onHideControls = actions::onHideController,
            onToggleControls = actions::onToggleController,
            onDoubleTapLeft = { seekBackward(actions) },
            onDoubleTapRight = { seekForward(actions) },
            modifier = Modifier.fillMaxSize(),
        )
        // This full-size tap layer is drawn above GestureOverlay, so any tap in it toggles the
        // controller. It exists only during playback with gestures enabled and outside
        // picture-in-picture.
        if (
            uiState.phase() == AiStreamingPhase.PLAYBACK &&
            uiState.isGestureEnabled() &&
            !uiState.isPictureInPicture()
        ) {
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .pointerInput(actions) {
                            // The pointerInput key is actions, so a new actions instance restarts
                            // the tap detector.
                            detectTapGestures { actions.onToggleController() }
                        },
            )
        }

        // The overlay uses the opposite isReady condition from the preview banner and the gesture
        // controlVisible flag, so they are never shown at the same time.
        val isAnimatedVisibility = !uiState.isPictureInPicture() && uiState.isReady() && uiState.phase() == AiStreamingPhase.PLAYBACK

        AnimatedVisibility(
            visible = isAnimatedVisibility,
            enter = fadeIn(animationSpec = tween(200)),
            exit = fadeOut(animationSpec = tween(200)),
        ) {
            animatedPlayerOverlay(uiState, actions, draggingState, this)
        }

        // This is a 26 dp strip centred vertically. The hint inside it shows only while the
        // pending skip time is non-zero.
        if (uiState.showsControls()) {
            Box(
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .height(26.dp),
            ) {
                SeekHintOverlay(
                    skipTimeMs = pendingSkipTimeMs,
                    visible = pendingSkipTimeMs != 0L,
                    modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
                )
            }
        }
    }
}

/**
 * The solid fill drawn behind the video surface.
 */
private val backgroundColor = Color(0xFF0E0E14)
