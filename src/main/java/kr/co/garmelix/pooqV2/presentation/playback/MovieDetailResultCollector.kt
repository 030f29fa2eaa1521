/*
 * Turns a successful movie detail result into muted trailer playback. It resets the guide to idle,
 * configures the player, registers the analytics identity taken from the view model and the
 * application instance, then plays the model's trailer id. emit only forwards to onDetailResult,
 * and any result other than Success leaves the player and the guide untouched.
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

internal class MovieDetailResultCollector(
    private val guideViewModel: GuideViewModel,
    private val player: QuaraniaPlayer,
    private val model: MovieDetailViewModel
) : FlowCollector<UIResult<*>> {

    override suspend fun emit(value: UIResult<*>) {
        onDetailResult(value)
    }

    private suspend fun onDetailResult(result: UIResult<*>) {
        when (result) {

            is UIResult.Success<*> -> {
                // The payload must be a MovieDetailModel; any other type makes this cast throw
                // inside collect.
                val data = result.data as MovieDetailModel
                guideViewModel.setPlaybackState(PlaybackState.STATE_IDLE.value)
                player.setDebug(false)
                player.setAutoPlay(true)
                player.setVolume(0f)

                player.setUserInfo(
                    model.analyticsGuid,//guid
                    PooqApplication.getInstance().clientKey,// apiKey
                    model.userId,//userId
                    permitPreference = model.permitPref
                )

                val pt =
                    PlaybackType.fromString(model.movieContentType)

                val q: Resolution =
                    Resolution.fromString(model.hdQuality)
                // Replaces the true set above: a delay of Long.MAX_VALUE turns autoplay off, while
                // any other delay, say 3000, keeps it on.
                player.setAutoPlay(model.getAutoPlayDelay(player.context) != Long.MAX_VALUE)
                player.playContent(data.movieTrailerId, pt, q, 0L, true)
            }

            else -> {

            }
        }
    }

}
