/*
 * Starts trailer playback each time the movie detail flow emits a successful result; loading and
 * error results are ignored. On success it resets the guide controller to idle, reapplies the
 * player's own volume, and registers the analytics and client identity. It then plays the trailer.
 * Only the trailer id comes from the emitted data, while content type and quality come from the
 * view model.
 */
package kr.co.garmelix.pooqV2.presentation.playback

import com.priterix.QuaraniaPlayer
import com.priterix.extension.setUserInfo
import com.priterix.utils.PlaybackState
import com.priterix.utils.PlaybackType
import com.priterix.utils.Resolution
import com.priterix.view.controller.viewmodel.GuideViewModel
import com.quarania.domain.base.UIResult
import com.quarania.domain.model.detail.MovieDetailModel
import kotlinx.coroutines.flow.FlowCollector
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.detail.MovieDetailViewModel

internal class DetailResultCollector(
    private val guideViewModel: GuideViewModel,
    private val player: QuaraniaPlayer,
    private val model: MovieDetailViewModel
) : FlowCollector<UIResult<*>> {
    override suspend fun emit(value: UIResult<*>) {
        when (value) {
            is UIResult.Success<*> -> {
                val data = (value as UIResult.Success<MovieDetailModel>).data
                guideViewModel.setPlaybackState(PlaybackState.STATE_IDLE.value)
                player.setVolume(player.getVolume())
                player.setUserInfo(
                    model.analyticsGuid,
                    PooqApplication.getInstance().clientKey,
                    model.userId,
                    permitPreference = model.permitPref
                )

                // Both the type and the resolution are parsed from strings held by the view model.
                val playbackType = PlaybackType.fromString(model.movieContentType)
                val resolution = Resolution.fromString(model.hdQuality)
                player.setAutoPlay(true)
                // A position of 0 means every successful emission, repeated ones included,
                // restarts the trailer from its beginning.
                player.playContent(
                    contentId = data.movieTrailerId,
                    contentType = playbackType,
                    quality = resolution,
                    positionMs = 0L,
                    isInstant = true
                )
            }
            else -> Unit
        }
    }
}
