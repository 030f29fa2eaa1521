/*
 * Stops the movie trailer when the fragment pauses, reacting to lifecycle events emitted by the
 * movie detail view model. Every event is logged with the given tag, but only ON_PAUSE is acted
 * on: it first reports ON_ANY back to the model, then stops the player if a trailer exists.
 */
package kr.co.garmelix.pooqV2.presentation.playback

import androidx.lifecycle.Lifecycle
import com.priterix.QuaraniaPlayer
import com.priterix.utils.PlaybackState
import com.priterix.view.controller.viewmodel.GuideViewModel
import kotlinx.coroutines.flow.FlowCollector
import kr.co.garmelix.pooqV2.presentation.detail.MovieDetailViewModel
import kr.co.garmelix.pooqV2.utils.DebugLogger

internal class MovieLifecycleCollector(
    private val tag: String,
    private val model: MovieDetailViewModel,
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
                model.onLifecycleEvent(Lifecycle.Event.ON_ANY)
                // hasTrailer is compared with true, so a null answer is treated like false and the
                // player is not stopped.
                if (model.hasTrailer() == true) {
                    guideViewModel.setPlaybackState(PlaybackState.STATE_STOP.value)
                    player.stop()
                }
            }

            else -> {}
        }
    }

}
