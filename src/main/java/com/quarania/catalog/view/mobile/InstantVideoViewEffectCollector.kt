/*
 * Flow collector that routes each instant-video effect to its handler. Preload, clear and
 * invalidate go to the ad agent, and an ad error goes to the catalog view model, which drops the
 * catalog entry at the reported index.
 */
package com.quarania.catalog.view.mobile

import com.quarania.catalog.CatalogViewModel
import com.quarania.wvadplayer.AdAgent
import kotlinx.coroutines.flow.FlowCollector

class InstantVideoViewEffectCollector(
    private val adAgent: AdAgent,
    private val catalogViewModel: CatalogViewModel
) : FlowCollector<InstantVideoViewEffect> {
    override suspend fun emit(value: InstantVideoViewEffect) {
        when (value) {
            is InstantVideoViewEffect.PreloadOutstreamAd -> {
                adAgent.preload(value.adUriArray)
            }

            is InstantVideoViewEffect.ClearAd -> {
                adAgent.clear()
            }

            is InstantVideoViewEffect.HandleAdError -> {
                // The failing item's catalog entry is removed, not retried.
                catalogViewModel.removeHomeCatalogModelByIndex(value.index)
            }

            is InstantVideoViewEffect.InvalidateAd -> {
                adAgent.invalidate()
            }
        }
    }
}
