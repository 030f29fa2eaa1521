/*
 * Drives the AI streaming picture-in-picture window for one activity. enterPip checks device
 * support and the view model's isPipAllowed flag, then builds PictureInPictureParams with rewind,
 * play/pause and forward RemoteActions. Each action fires a broadcast whose action name is scoped
 * to this activity, and the private receiver turns it into a seek, replay or toggle call on the
 * view model. The first enterPip registers that receiver and starts a collector that rebuilds the
 * params on every UI state change while in picture-in-picture, so the icons follow playback;
 * release undoes both.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Rational
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.R

class AiStreamingPipController(
    private val activity: ComponentActivity,
) {
    /**
     * Resolved from the activity's ViewModelStore, so repeated lookups for this activity return
     * the same AiStreamingViewModel instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(activity)[AiStreamingViewModel::class.java]
    }

    // Broadcast action unique to this activity instance.
    private val actionName by lazy {
        "${activity.packageName}.AI_PIP_CONTROL.${System.identityHashCode(activity)}"
    }
    /**
     * Guards against registering the receiver twice and against unregistering one that was never
     * registered.
     */
    private var registered = false
    private var stateJob: Job? = null
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Taps that arrive after the window has left picture-in-picture are ignored.
            if (intent?.action != actionName || !activity.isInPictureInPictureMode) return
            val state = viewModel.uiState.value
            // A nonzero offset means a seek button; for example, -10,000 at position 25,000 seeks
            // to 15,000. The centre button carries no extra, so it reads 0 and falls through.
            val seekOffsetMs = intent?.getLongExtra("seekOffsetMs", 0L) ?: 0L
            if (seekOffsetMs != 0L) {
                viewModel.seekToPosition(state.positionMs + seekOffsetMs)
                return
            }
            // An ended stream without an error replays; every other state, including an end with
            // an error, toggles playback.
            if (state.phase == AiStreamingPhase.ENDED && state.errorMessageRes == null) {
                viewModel.retryOrReplay()
            } else {
                viewModel.togglePlayPause()
            }
        }
    }

    fun enterPip(): Boolean {
        if (!activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) return false
        if (!viewModel.uiState.value.isPipAllowed) return false
        if (!registered) {
            ContextCompat.registerReceiver(
                activity,
                receiver,
                IntentFilter(actionName),
                ContextCompat.RECEIVER_NOT_EXPORTED,
            )
            registered = true
            // Pushes fresh params on each state emission so the centre icon and the enabled flags
            // track playback; runCatching keeps one failing update from ending the collector.
            stateJob = activity.lifecycleScope.launch {
                viewModel.uiState.collect { state ->
                    if (!activity.isInPictureInPictureMode) return@collect
                    runCatching {
                        activity.setPictureInPictureParams(buildPipParams(state))
                    }
                }
            }
        }
        // Any exception from the platform call becomes false, the same result as an unsupported
        // device.
        return runCatching {
            activity.enterPictureInPictureMode(
                buildPipParams(viewModel.uiState.value),
            )
        }.getOrDefault(false)
    }

    fun setInPictureInPicture(active: Boolean) {
        viewModel.setPipMode(active)
    }

    fun release() {
        stateJob?.cancel()
        stateJob = null
        // Unregisters only while registered, so a second release call changes nothing.
        if (registered) activity.unregisterReceiver(receiver)
        registered = false
    }

    private fun buildPipParams(state: AiStreamingUiState): PictureInPictureParams {
        val playing = state.isPlaying
        val label = activity.getString(
            if (playing) R.string.content_description_controller_center_pause
            else R.string.content_description_controller_center_play,
        )
        val icon = if (playing) R.drawable.exo_icon_pause else R.drawable.exo_icon_play
        val pendingIntent = PendingIntent.getBroadcast(
            activity,
            0,
            Intent(actionName).setPackage(activity.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val remoteAction = RemoteAction(
            Icon.createWithResource(activity, icon),
            label,
            label,
            pendingIntent,
        ).apply {
            // Enabled during playback, or after an end without an error so that the button can
            // replay.
            isEnabled = state.phase == AiStreamingPhase.PLAYBACK ||
                state.phase == AiStreamingPhase.ENDED && state.errorMessageRes == null
        }
        val tenBefore = buildSeekAction(
            state = state,
            seekOffsetMs = -10_000L,
            iconRes = R.drawable.ic_icon_10_before,
            labelRes = R.string.content_description_controller_prev_ten_sec,
        )
        val tenAfter = buildSeekAction(
            state = state,
            seekOffsetMs = 10_000L,
            iconRes = R.drawable.ic_icon_10_after,
            labelRes = R.string.content_description_controller_forward_ten_sec,
        )
        val actions = listOf(tenBefore, remoteAction, tenAfter)
        return PictureInPictureParams.Builder()
            .setAspectRatio(Rational(PLAYER_ASPECT_WIDTH, PLAYER_ASPECT_HEIGHT))
            .setActions(actions)
            .also { builder ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    builder.setSeamlessResizeEnabled(true)
                }
            }
            .build()
    }

    private fun buildSeekAction(
        state: AiStreamingUiState,
        seekOffsetMs: Long,
        iconRes: Int,
        labelRes: Int,
    ): RemoteAction {
        val label = activity.getString(labelRes)
        // The offset doubles as the request code (-10,000 and 10,000, against 0 for the centre
        // action) because PendingIntent matching ignores extras. A shared code would let
        // FLAG_UPDATE_CURRENT overwrite one button's seekOffsetMs with another's.
        return RemoteAction(
            Icon.createWithResource(activity, iconRes),
            label,
            label,
            PendingIntent.getBroadcast(
                activity,
                seekOffsetMs.toInt(),
                Intent(actionName)
                    .setPackage(activity.packageName)
                    .putExtra("seekOffsetMs", seekOffsetMs),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            ),
        ).apply {
            // Seeking is offered only during playback with a known, positive duration.
            isEnabled = state.phase == AiStreamingPhase.PLAYBACK && state.durationMs > 0L
        }
    }

    private companion object {
        const val PLAYER_ASPECT_WIDTH = 16
        const val PLAYER_ASPECT_HEIGHT = 9
    }
}
