/*
 * Collects index and band pairs from a flow and passes each one to the fragment's updateBand,
 * suspending until that call returns.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import kotlinx.coroutines.flow.FlowCollector
import kr.co.garmelix.pooqV2.data.model.band.BandJsonDto

internal class BandUpdateCollector(private val fragment: HomeMultiSectionFragment) : FlowCollector<Pair<Int, BandJsonDto?>> {
    override suspend fun emit(value: Pair<Int, BandJsonDto?>) = onBandUpdate(value)

    private suspend fun onBandUpdate(value: Pair<Int, BandJsonDto?>) {
        // A null band is passed through unchanged.
        val (index, bandData) = value
        fragment.updateBand(index, bandData)
    }
}
