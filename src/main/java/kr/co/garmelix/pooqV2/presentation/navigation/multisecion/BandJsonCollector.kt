/*
 * Forwards each collected (position, band DTO) pair to the fragment's onBandJsonLoaded. It runs in
 * the coroutine that collects the flow.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

import kr.co.garmelix.pooqV2.data.model.band.BandJsonDto

class BandJsonCollector(private val fragment: LiveInstantPlayFragment) : FlowCollector<Pair<Int, BandJsonDto>> {

    override suspend fun emit(value: Pair<Int, BandJsonDto>) {
        val position = value.first
        val dto = value.second
        fragment.onBandJsonLoaded(position, dto)
    }
}
