/*
 * Renders the AI streaming playback screen from the view model's UI state and provides small
 * helpers for time, speed and text display. The stream model is preferred over the preview model,
 * and it supplies the shared key for the playback auth gate. A launched effect opens that gate for
 * preview streams. The screen also keeps the screen-on flag in step with state, tracks the root
 * box's window top, and draws content only once the state is ready.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarania.wavveplayer.toolkit.PlaySpeed
import com.quarania.wvbusiness.definition.StreamType
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.AuthGate
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.AuthGateViewType
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.rememberPlaybackAuthGate

@Composable
fun AiStreamingScreen(
    viewModel: AiStreamingViewModel,
    actions: AiStreamingActions,
    playerSession: PlayerSession,
) {
    // With a minimum state of CREATED, collection continues while the lifecycle is stopped but not
    // destroyed.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle(minActiveState = Lifecycle.State.CREATED)
    val model = uiState.streamModel() ?: uiState.previewModel()
    // A blank key on the model is skipped in favour of the key from the status.
    val sharedKey =
        model?.sharedKey?.takeIf { it.isNotBlank() }
            ?: uiState.status()?.sharedKey
            ?: ""
    // The returned gate is a callable taking a view type. It is given a restore-action factory and
    // the view model's pause function.
    val authGate =
        rememberPlaybackAuthGate(
            AuthGate("aivod", sharedKey, "vod"),
            { viewModel.createRestoreAction() },
            viewModel::pauseForAuthGate,
        )
    // Opens the auth gate when a loaded preview stream needs authorization and nothing is playing.
    LaunchedEffect(uiState.resumePosition(), uiState.isLoaded(), uiState.isPlaybackActive()) {
        // The effect re-runs whenever the resume position, loaded flag or playback-active flag
        // changes. It acts only for a Preview stream with no preview model while nothing plays.
        if (uiState.isLoaded() && uiState.isAuthRequired()) {
            val stream = uiState.streamModel()
            if (stream?.play == StreamType.Preview &&
                uiState.previewModel() == null &&
                !uiState.isPlaybackActive()
            ) {
                viewModel.clearError()
                authGate(AuthGateViewType.Preview)
            }
        }
    }
    val currentView = LocalView.current
    // Top of the screen's root box in window coordinates.
    var rootWindowTop by remember { mutableFloatStateOf(0f) }
    // SideEffect runs after every successful recomposition, so the keep-screen-on handling sees
    // each new state.
    SideEffect { applyKeepScreenOn(currentView, uiState) }
    // Keyed on the view, so the effect is disposed and recreated if the hosting view changes.
    DisposableEffect(currentView) { createViewDisposableEffect(currentView, this) }
    // Until the state is ready, nothing is drawn.
    if (uiState.isReady()) {
        val foldingFeature = rememberAiStreamingFold(uiState.isPlaybackActive())

        BoxWithConstraints(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(PlayerBackgroundColor)
                    .onGloballyPositioned { coordinates ->
                        rootWindowTop = coordinates.positionInWindow().y
                    },
        ) {
            AiStreamingBoxContent(
                foldingFeature = foldingFeature,
                actions = actions,
                viewModel = viewModel,
                rootWindowTop = rootWindowTop,
                uiState = uiState,
                playerSession = playerSession,
                authGate = authGate,
                scope = this,
            )
        }
    }
}

/**
 * Negative input clamps to zero and milliseconds are dropped. For example, 3,725,000 gives
 * 1:02:05, 65,000 gives 01:05, and -5 gives 00:00.
 */
fun formatTime(timeMs: Long): String {
    val totalSeconds = (timeMs.coerceAtLeast(0)) / 1000
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    return if (hours > 0) {
        "%d:%02d:%02d".format(hours, minutes, seconds)
    } else {
        "%02d:%02d".format(minutes, seconds)
    }
}

// Falls back to normal speed when no entry matches.
private fun findPlaySpeed(speed: Float): PlaySpeed =
    PlaySpeed.entries.firstOrNull { it.speed == speed } ?: PlaySpeed.SPEED1

/**
 * Keeps the first 20 characters and appends "...", so the result is at most 23 characters.
 */
private fun truncateWithEllipsis(text: String) =
    if (text.length <= 20) text else "${text.take(20)}..."

private fun runIfEnabled(action: Runnable, isEnabled: Boolean) {
    if (isEnabled) {
        action.run()
    }
}

/**
 * Thin wrappers that call the actions' click handlers directly.
 */
private fun AiStreamingActions.invokeSpeedClick() {
    onSpeedClick()
}

private fun AiStreamingActions.invokeBackClick() {
    onBackClick()
}
