/*
 * Turns a successful VOD detail result into muted trailer playback. It resets the guide to idle,
 * sets debug off and volume to zero, registers the analytics guid, client key, user id and permit
 * preference, then plays the trailer content id with the type and quality parsed from the view
 * model. emit only forwards to onDetailResult, and every non-Success result is ignored.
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

internal class VodDetailResultCollector(
    private val guideViewModel: GuideViewModel,
    private val player: QuaraniaPlayer,
    private val model: VodDetailViewModel
) :  FlowCollector<UIResult<*>> {

    override suspend fun emit(value: UIResult<*>) {
        onDetailResult(value)
    }

    private suspend fun onDetailResult(result: UIResult<*>) {
        when (result) {
            is UIResult.Success<*> -> {
                // The payload must be a VodDetailModel; any other type makes this cast throw and
                // ends collection.
                val data = result.data as VodDetailModel
                guideViewModel.setPlaybackState(PlaybackState.STATE_IDLE.value)

                player.setDebug(false)
                player.setAutoPlay(true)
                player.setVolume(0f)

                player.setUserInfo(
                    model.getAnalyticsGuid(),//guid
                    PooqApplication.getInstance().clientKey,// apiKey
                    model.getUserId(),//userId
                    permitPreference = model.getPermitPreference()
                )

                val pt =
                    PlaybackType.fromString(model.getVodTypeName())

                val q: Resolution =
                    Resolution.fromString(model.getDefaultQuality())
                // Overrides the earlier true: autoplay stays on unless the delay is
                // Long.MAX_VALUE, so a delay of 5000 plays but Long.MAX_VALUE waits.
                player.setAutoPlay(model.getAutoPlayDelay(player.context) != Long.MAX_VALUE)
                player.playContent( data.trailerContentId, pt,q, 0L, true)
            }

            else -> {

            }
        }
    }

}
