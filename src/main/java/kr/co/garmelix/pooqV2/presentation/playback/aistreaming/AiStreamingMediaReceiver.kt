/*
 * Bridges media-control broadcasts to the AI streaming player for as long as this composable stays
 * in composition. One receiver is registered twice. The system registration carries the app's
 * pause, resume, refresh, rewind, fast-forward and picture-in-picture actions, and
 * LocalBroadcastManager carries the ten-second seek actions. Both registrations are removed on
 * dispose. Each broadcast is checked against the view model's current UI state and the lifecycle
 * before it drives the view model, or the MediaController through resumeOrPause.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import android.app.Activity
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quarania.wavveplayer.player.MediaController
import kr.co.garmelix.pooqV2.presentation.playback.PictureInPictureUtils

@Composable
fun AiStreamingMediaReceiver(
    viewModel: AiStreamingViewModel,
    controller: MediaController,
) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // Keyed on all four inputs, so a new context, lifecycle owner, view model or controller tears
    // down both registrations and builds a fresh receiver.
    DisposableEffect(context, owner, viewModel, controller) {
        val activity = context.findActivity()
        val keyguardManager = context.getSystemService(KeyguardManager::class.java)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                val action = intent?.action ?: return
                // State is read again on every broadcast, so each decision uses the latest
                // snapshot rather than one captured at registration.
                val state = viewModel.uiState.value as AiStreamingUiState
                if (!state.isInteractive()) return
                val inPip = activity?.isInPictureInPictureMode == true
                // The picture-in-picture action returns here, before the lifecycle and
                // playback-state checks below, so only the interactive check gates it.
                if (action == "kr.co.garmelix.pooqV2.ACTION_PIP") {
                    if (!inPip) activity?.let(PictureInPictureUtils::enterPictureInPicture)
                    return
                }
                // Controls are honored while in the foreground, in picture-in-picture, or behind the lock screen.
                val lifecycleState = owner.lifecycle.currentState
                // && binds tighter than ||, so each clause stands alone; for example, STARTED
                // while not in picture-in-picture with the keyguard unlocked fails all three
                // clauses and the broadcast is dropped.
                val lifecycleAllowsControl = lifecycleState.isAtLeast(Lifecycle.State.RESUMED) ||
                    (lifecycleState.isAtLeast(Lifecycle.State.STARTED) && inPip) ||
                    lifecycleState.isAtLeast(Lifecycle.State.CREATED) && keyguardManager?.isKeyguardLocked == true
                if (!lifecycleAllowsControl) return
                // Any transient or overlay state blocks the command; by precedence the last clause
                // reads as the phase being neither PLAYBACK nor ENDED.
                if (
                    state.errorMessageRes != null ||
                    state.isSwitching ||
                    state.isSeeking ||
                    state.isPromptVisible ||
                    state.isNoticeVisible ||
                    state.isLoadingStream ||
                    state.phase != AiStreamingPhase.PLAYBACK && state.phase != AiStreamingPhase.ENDED
                ) return
                when (action) {
                    "kr.co.garmelix.pooqV2.ACTION_PAUSE" -> resumeOrPause(viewModel, state, controller, false)
                    "kr.co.garmelix.pooqV2.ACTION_RESUME" -> resumeOrPause(viewModel, state, controller, true)
                    "kr.co.garmelix.pooqV2.ACTION_REFRESH" -> {
                        if (state.phase == AiStreamingPhase.ENDED) {
                            viewModel.retryOrReplay()
                        } else {
                            // Restarts from zero during playback by seeking to 0 ms and then
                            // resuming; state is the pre-seek snapshot, so resumeOrPause still
                            // sees PLAYBACK and calls controller.resume().
                            viewModel.seekToPosition(0L)
                            resumeOrPause(viewModel, state, controller, true)
                        }
                    }
                    "kr.co.garmelix.pooqV2.ACTION_REWIND", "com.quarania.media.ACTION_RW_10" -> {
                        // Offsets are relative to the snapshot position, so 25,000 ms becomes
                        // 15,000 ms; the view model receives the raw sum.
                        viewModel.seekToPosition(state.positionMs - 10_000L)
                    }
                    "kr.co.garmelix.pooqV2.ACTION_FAST_FORWARD", "com.quarania.media.ACTION_FW_10" -> {
                        viewModel.seekToPosition(state.positionMs + 10_000L)
                    }
                }
            }
        }
        val filter = IntentFilter().apply {
            addAction("kr.co.garmelix.pooqV2.ACTION_PAUSE")
            addAction("kr.co.garmelix.pooqV2.ACTION_RESUME")
            addAction("kr.co.garmelix.pooqV2.ACTION_REFRESH")
            addAction("kr.co.garmelix.pooqV2.ACTION_REWIND")
            addAction("kr.co.garmelix.pooqV2.ACTION_FAST_FORWARD")
            addAction("kr.co.garmelix.pooqV2.ACTION_PIP")
        }
        ContextCompat.registerReceiver(
            context,
            receiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        // The ten-second seek actions arrive only through the in-process LocalBroadcastManager,
        // not through the system registration above.
        val localBroadcastManager = LocalBroadcastManager.getInstance(context)
        localBroadcastManager.registerReceiver(
            receiver,
            IntentFilter().apply {
                addAction("com.quarania.media.ACTION_FW_10")
                addAction("com.quarania.media.ACTION_RW_10")
            },
        )
        onDispose {
            localBroadcastManager.unregisterReceiver(receiver)
            context.unregisterReceiver(receiver)
        }
    }
}

/**
 * Records the play-when-ready flag first, in every phase; a resume in ENDED replays through the
 * view model, PLAYBACK drives the controller directly, and any other phase only keeps the flag.
 */
private fun resumeOrPause(
    viewModel: AiStreamingViewModel,
    state: AiStreamingUiState,
    controller: MediaController,
    playWhenReady: Boolean,
) {
    viewModel.setPlayWhenReadyState(playWhenReady)
    if (playWhenReady && state.phase == AiStreamingPhase.ENDED) {
        viewModel.retryOrReplay()
    } else if (state.phase == AiStreamingPhase.PLAYBACK) {
        if (playWhenReady) {
            controller.resume()
        } else {
            controller.pause()
        }
    }
}

/**
 * Unwraps ContextWrapper layers until an Activity is found, and returns null when the chain ends
 * on a non-wrapper without meeting one.
 */
private fun Context.findActivity(): Activity? {
    var current = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
