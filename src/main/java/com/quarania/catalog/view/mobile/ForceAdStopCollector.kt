/*
 * Flow collector that stops a forced ad when the upstream flow emits true.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class ForceAdStopCollector(
    private val instantVideoViewModel: InstantVideoViewModel,
    private val forceAdPlayableItemIndex: MutableState<Int>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // -1 means no forced-ad item, so Stop is sent once and later true values do nothing until
        // the index is set again.
        if (value && forceAdPlayableItemIndex.value != -1) {
            instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
            forceAdPlayableItemIndex.value = -1
        }
    }
}
