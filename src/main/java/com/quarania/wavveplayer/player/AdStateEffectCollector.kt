/*
 * Turns ad player state changes into view callbacks: START calls onAdStarted, while COMPLETE and
 * ERROR both end the ad through onAdFinished.
 */
package com.quarania.wavveplayer.player

internal class AdStateEffectCollector(
    private val view: QuaraniaVideoView,
) : kotlinx.coroutines.flow.FlowCollector<com.quarania.wvadplayer.model.State> {
    override suspend fun emit(value: com.quarania.wvadplayer.model.State) {
        // IDLE, PREPARE, PAUSE and RESUME produce no view call, so a pause is never treated as the
        // ad finishing.
        when (value) {
            is com.quarania.wvadplayer.model.State.IDLE,
            is com.quarania.wvadplayer.model.State.PREPARE,
            -> {}

            is com.quarania.wvadplayer.model.State.START -> view.onAdStarted()
            is com.quarania.wvadplayer.model.State.ERROR -> view.onAdFinished()
            is com.quarania.wvadplayer.model.State.PAUSE,
            is com.quarania.wvadplayer.model.State.RESUME,
            -> {}

            is com.quarania.wvadplayer.model.State.COMPLETE -> view.onAdFinished()
        }
    }
}
