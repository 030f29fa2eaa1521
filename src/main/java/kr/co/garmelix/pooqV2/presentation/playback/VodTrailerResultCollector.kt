/*
 * Starts VOD trailer playback from a successful detail result without muting it. The guide is set
 * to idle, the analytics identity is registered, and the trailer content id is played with the
 * type and quality parsed from the view model. Unlike VodDetailResultCollector it leaves debug
 * untouched and ignores the autoplay delay; non-Success results do nothing.
 */
package kr.co.garmelix.pooqV2.presentation.playback

import com.priterix.QuaraniaPlayer
import com.priterix.extension.setUserInfo
import com.priterix.utils.PlaybackState
import com.priterix.utils.PlaybackType
import com.priterix.utils.Resolution
import com.priterix.view.controller.viewmodel.GuideViewModel
import com.quarania.domain.base.UIResult
import com.quarania.domain.model.detail.VodDetailModel
import kotlinx.coroutines.flow.FlowCollector
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.detail.VodDetailViewModel

internal class VodTrailerResultCollector(
    private val guideViewModel: GuideViewModel,
    private val player: QuaraniaPlayer,
    private val model: VodDetailViewModel
) :  FlowCollector<UIResult<*>> {

    override suspend fun emit(value: UIResult<*>) {
        onTrailerResult(value)
    }

    private suspend fun onTrailerResult(result: UIResult<*>) {
        when (result) {
            is UIResult.Success<*> -> {
                // A payload that is not a VodDetailModel makes this cast throw inside collect.
                val data = result.data as VodDetailModel
                guideViewModel.setPlaybackState(PlaybackState.STATE_IDLE.value)
                // Re-applies the player's current volume instead of muting, so trailer sound stays
                // at whatever level was already set.
                player.setVolume(player.getVolume())
                player.setUserInfo(
                    model.getAnalyticsGuid(),//guid
                    PooqApplication.getInstance().clientKey,// apiKey
                    model.getUserId(),//userId
                    permitPreference = model.getPermitPreference()
                )

                val t = PlaybackType.fromString(model.getVodTypeName())
                val q: Resolution =
                    Resolution.fromString(model.getDefaultQuality())
                // Autoplay is forced on unconditionally, with no delay check before playContent.
                player.setAutoPlay(true)
                player.playContent(data.trailerContentId, t, q, 0L, true)

            }

            else -> {

            }
        }
    }

}
