/*
 * Stops VOD trailer playback when the fragment pauses, driven by lifecycle events from the VOD
 * detail view model. Each event is logged under the tag; only ON_PAUSE has an effect, and it posts
 * ON_ANY to the model before deciding whether to stop.
 */
package kr.co.garmelix.pooqV2.presentation.playback

import androidx.lifecycle.Lifecycle
import com.priterix.QuaraniaPlayer
import com.priterix.utils.PlaybackState
import com.priterix.view.controller.viewmodel.GuideViewModel
import kotlinx.coroutines.flow.FlowCollector
import kr.co.garmelix.pooqV2.presentation.detail.VodDetailViewModel
import kr.co.garmelix.pooqV2.utils.DebugLogger

internal class VodLifecycleCollector(
    private val tag: String,
    private val model: VodDetailViewModel,
    private val guideViewModel: GuideViewModel,
    private val player: QuaraniaPlayer

) : FlowCollector<Lifecycle.Event> {

    override suspend fun emit(value: Lifecycle.Event) {
        onLifecycleEvent(value)
    }

    private suspend fun onLifecycleEvent(event: Lifecycle.Event) {
        DebugLogger.logDebug(tag, "fragmentLifecycle : $event")
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                model.postLifecycle(Lifecycle.Event.ON_ANY)
                // The autoplay setting, not trailer presence, decides the stop here; a null answer
                // counts as false and the player keeps its state.
                if (model.isAutoplayEnabled() == true) {
                    guideViewModel.setPlaybackState(PlaybackState.STATE_STOP.value)
                    player.stop()
                }
            }

            else -> {}
        }
    }

}
