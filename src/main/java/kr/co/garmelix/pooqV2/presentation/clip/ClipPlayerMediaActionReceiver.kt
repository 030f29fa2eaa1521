/*
 * Turns broadcast media-control intents into player and view-model calls for the clip screen.
 * Every action except ACTION_PIP must first pass shouldRunOnResume. That call receives the
 * lifecycle owner, activity, view model, controller, and the overlay and gesture states, and when
 * it returns false the command is dropped. Pause and resume also call showClipContent with the
 * current content. Refresh resets the tap, gesture and overlay state and restarts from zero. The
 * seek actions pass the moved position to the guide time.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel
import kr.co.garmelix.pooqV2.utils.ACTION_RESTART

class ClipPlayerMediaActionReceiver(
    private val viewModel: ClipPlayerViewModel,
    private val controller: MediaController,
    private val contentState: State<VodContentModel?>,
    private val tapState: MutableState<Pair<Boolean, String?>?>,
    private val secondaryTapState: MutableState<Pair<Boolean, String?>?>,
    private val activity: Activity?,
    private val lifecycleOwner: LifecycleOwner,
    private val overlayState: MutableState<Boolean>,
    private val gestureState: MutableState<PlayerState?>,
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, or an intent with no action, is ignored.
        val action = intent?.action ?: return
        // ACTION_PIP is let through without calling shouldRunOnResume; any other action returns
        // here when that call is false.
        if (!action.equals("kr.co.garmelix.pooqV2.ACTION_PIP", ignoreCase = true) &&
            !shouldRunOnResume(
                lifecycleOwner,
                activity,
                viewModel,
                controller,
                overlayState,
                gestureState,
            )
        ) return
        // Matching is case-insensitive, and an action that fits no branch does nothing once it has
        // passed the gate.
        when {
            action.equals("kr.co.garmelix.pooqV2.ACTION_PAUSE", ignoreCase = true) -> {
                viewModel.updateControllerShowing(true)
                controller.pause()
                showClipContent(ContentType.VOD, contentState.value)
            }
            action.equals("kr.co.garmelix.pooqV2.ACTION_RESUME", ignoreCase = true) -> {
                viewModel.updateControllerShowing(true)
                controller.resume()
                showClipContent(ContentType.VOD, contentState.value)
            }
            // Both tap states, the gesture state and the overlay are cleared before seeking to 0
            // and resuming, so playback restarts from the beginning with that state reset.
            action.equals("kr.co.garmelix.pooqV2.ACTION_REFRESH", ignoreCase = true) -> {
                clearTapState(tapState)
                clearTapState(secondaryTapState)
                setGestureState(gestureState, null)
                setOverlayVisible(overlayState, false)
                viewModel.setControlsVisible(false)
                controller.seekTo(0L)
                controller.resume()
            }
            // ACTION_NEXT is handled exactly like fast-forward: the controller is hidden, and the
            // position returned by seekToForward goes to setGuideTime with true.
            action.equals("kr.co.garmelix.pooqV2.ACTION_NEXT", ignoreCase = true) ||
                action.equals("kr.co.garmelix.pooqV2.ACTION_FAST_FORWARD", ignoreCase = true) -> {
                viewModel.updateControllerShowing(false)
                val position = controller.seekToForward()
                viewModel.setGuideTime(position, true)
            }
            action.equals("kr.co.garmelix.pooqV2.ACTION_REWIND", ignoreCase = true) -> {
                viewModel.updateControllerShowing(false)
                val position = controller.seekToPrevious()
                // The rewind value is negated before it reaches setGuideTime, so a return of 10000
                // is passed as -10000.
                viewModel.setGuideTime(-position, true)
            }
            action.equals("kr.co.garmelix.pooqV2.ACTION_PIP", ignoreCase = true) -> {
                // This only acts while the activity is in picture-in-picture mode and not
                // finishing. FLAG_ACTIVITY_REORDER_TO_FRONT brings the running instance of the
                // same activity class forward with ACTION_RESTART rather than stacking a new one.
                if (activity != null && activity.isInPictureInPictureMode) {
                    if (activity.isFinishing) return
                    val intent = Intent(activity, activity.javaClass)
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    intent.action = ACTION_RESTART
                    activity.startActivity(intent)
                }
            }
        }
    }
}
