/*
 * Connects the movie detail screen's player controller UI to a QuaraniaPlayer and its
 * GuideViewModel. content() renders a full-size playerContainer and sends each callback to a
 * private extension. The mute button toggles the volume, releasing the seek bar seeks, command
 * codes go to handleCommand, quick-menu picks hide the controls, and taps toggle them. Volume is
 * written to both the player and the guide view model, so the controller shows the same level.
 * Replay collects the detail state again through DetailResultCollector.
 */
package kr.co.garmelix.pooqV2.presentation.playback

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleCoroutineScope
import com.priterix.QuaraniaPlayer
import com.priterix.utils.PlaybackState
import com.priterix.utils.PlayerCommand
import com.priterix.view.controller.playerContainer
import com.priterix.view.controller.viewmodel.GuideViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.presentation.detail.MovieDetailViewModel
import kr.co.garmelix.pooqV2.utils.DebugLogger

internal class MoviePlayerOverlay(
    private val guideViewModel: GuideViewModel,
    private val player: QuaraniaPlayer,
    private val scope: LifecycleCoroutineScope,
    private val model: MovieDetailViewModel
) {

    @Composable
    fun content() {
        playerContainer(
            modifier = Modifier.fillMaxSize(),
            guideViewModel = guideViewModel,
            onSeekButtonClick = {
                player.toggleMute(guideViewModel)
            },
            onSeekBarDragStop = { time ->
                player.seekTo(time.toLong())
            },
            onPlayerCommandReceived = { command ->
                player.handleCommand(scope, model, guideViewModel, command)
            },
            onQuickMenuOptionClick = { option ->
                guideViewModel.handleOption(option)
            },
            onPlayerClicked = {
                guideViewModel.handlePlayerClick()
            }
        )
    }

    // Switches between muted and full volume, keeping the controller in sync
    private fun QuaraniaPlayer.toggleMute(guideViewModel: GuideViewModel) {
        // Only an exact 0 counts as muted. Any other level, for example 0.4, drops to 0, and
        // unmuting always restores 1.0 rather than the earlier level.
        if (getVolume() == 0.0f) {
            setVolume(1.0f)
            guideViewModel.setVolume(1.0f)
        } else {
            setVolume(0.0f)
            guideViewModel.setVolume(0.0f)
        }
    }

    private fun QuaraniaPlayer.handleCommand(
        scope: LifecycleCoroutineScope,
        model: MovieDetailViewModel,
        guideViewModel: GuideViewModel,
        command: Int
    ) {
        // The episode, finish and seek-step codes, and any code not listed, have no effect.
        when (command) {
            PlayerCommand.COMMAND_NEXT_EPISODE.value,
            PlayerCommand.COMMAND_PREV_EPISODE.value,
            PlayerCommand.COMMAND_FINISHED.value -> { }

            PlayerCommand.COMMAND_PLAY_PAUSE_TOGGLE.value -> {
                if (this.isBuffering()) pause() else play()
            }

            PlayerCommand.COMMAND_SEEK_NEXT.value,
            PlayerCommand.COMMAND_SEEK_PREV.value -> { }

            // Start over only seeks to 0 and does not call play().
            PlayerCommand.COMMAND_START_OVER.value -> {
                DebugLogger.logDebug("generatePlayerContainer", "COMMAND_START_OVER")
                this.seekTo(0)
            }

            PlayerCommand.COMMAND_REPLAY.value -> {
                // The collection runs on the main dispatcher in the lifecycle scope. Each Success
                // it receives restarts the trailer from position 0.
                scope.launch(Dispatchers.Main) {
                    model.detailState.collect(DetailResultCollector(guideViewModel, player, model))
                }
            }
        }
    }

    private fun GuideViewModel.handleOption(option: Int) {
        DebugLogger.logDebug("generatePlayerContainer", "option : $option")
        // Every option value is handled the same way: it is logged, and the controls are hidden.
        setControlsVisible(false)
    }

    private fun GuideViewModel.handlePlayerClick() {
        DebugLogger.logDebug("generatePlayerContainer", "onPlayerClicked")
        val playerState = playbackState.value
        // Controls toggle only in the play or pause state. In any other state, such as idle, the
        // tap is only logged.
        if (playerState == PlaybackState.STATE_PLAY.value || playerState == PlaybackState.STATE_PAUSE.value) {
            guideViewModel.setControlsVisible(!controlsVisible.value)
        }
    }
}
