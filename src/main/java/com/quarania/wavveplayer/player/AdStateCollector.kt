/*
 * Mirrors every ad player state it receives into the view's ad state relay, replacing the previous
 * value.
 */
package com.quarania.wavveplayer.player

internal class AdStateCollector(
    private val view: QuaraniaVideoView,
) : kotlinx.coroutines.flow.FlowCollector<com.quarania.wvadplayer.model.State> {
    override suspend fun emit(value: com.quarania.wvadplayer.model.State) {
        view._adStateRelay.value = value
    }
}
