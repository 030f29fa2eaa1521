/*
 * Stores each emitted list of ad breaks in the view's relay, overwriting the previous list.
 */
package com.quarania.wavveplayer.player

import kotlinx.coroutines.flow.FlowCollector

internal class AdBreaksCollector(
    private val view: QuaraniaVideoView,
) : FlowCollector<List<Int>> {
    override suspend fun emit(value: List<Int>) {
        view._adBreaksRelay.value = value
    }
}
