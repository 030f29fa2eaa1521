/*
 * Collects ad-player State values and mirrors them into the player view and the clip view model.
 * START, PREPARE, PAUSE and RESUME count as visible: the player view is shown and a reset is
 * posted on the holder's handler. Any other state hides the view. Each emission also sets the
 * remaining-time text from buildAdCountdown, then sets the playing, controls and play-when-ready
 * flags for the state.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import com.quarania.wvadplayer.model.State
import kotlinx.coroutines.flow.FlowCollector
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel

internal class PlaybackStateCollector(
  private val holderState: MutableState<PlayerViewHolder?>,
  private val viewModel: ClipPlayerViewModel,
  private val context: Context,
  private val visibilityFlag: MutableState<Boolean>,
) : FlowCollector<State> {
    /**
     * This runs on the holder's handler after a visible state, not inside emit itself.
     */
    private fun refreshPlayer(holder: PlayerViewHolder) {
        relayoutPlayerViews(holder)
    }

    override suspend fun emit(value: State) {
        // COMPLETE is not in this set, so a completed ad hides the player view even though the
        // visibility flag is still set below.
        val visible =
            value == State.START ||
                value is State.PREPARE ||
                value is State.PAUSE ||
                value is State.RESUME
        holderState.value?.let { holder ->
            holder.topBlackBgLayout.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
        if (visible) {
            // The holder is read again here; if the state holds null, nothing is posted.
            holderState.value?.let { holder ->
                holder.topBlackBgLayout.handler?.post { refreshPlayer(holder) }
            }
        }
        viewModel.setRemainText(viewModel.buildAdCountdown(context, value))
        when {
            value is State.PREPARE -> {
                viewModel.setPlaying(false)
                viewModel.setControlsVisible(false)
                viewModel.updateControllerShowing(false)
            }
            value == State.START -> {
                setVisibilityFlag(visibilityFlag, true)
                viewModel.setPlaying(true)
                viewModel.setControlsVisible(false)
                viewModel.updateControllerShowing(false)
            }
            value == State.COMPLETE -> {
                setVisibilityFlag(visibilityFlag, true)
                viewModel.setPlaying(false)
                viewModel.setControlsVisible(false)
            }
            // PAUSE and RESUME both mark the player as playing and hide the controls; they differ
            // only in the playWhenReady value passed.
            value is State.PAUSE -> {
                viewModel.setPlaying(true)
                viewModel.setControlsVisible(false)
                viewModel.setPlayWhenReady(false)
            }
            value is State.RESUME -> {
                viewModel.setPlaying(true)
                viewModel.setControlsVisible(false)
                viewModel.setPlayWhenReady(true)
            }
            // Only states other than the five above reach this branch, and none of them is
            // visible, so it acts as the fallback.
            !visible -> {
                viewModel.setPlaying(false)
                viewModel.setControlsVisible(false)
            }
        }
    }
}
