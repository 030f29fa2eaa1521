/*
 * Fires onScrolledOutOverThreshold for each true value emitted by a Boolean flow; false values are
 * ignored.
 */
package com.quarania.catalog.view.mobile

import kotlinx.coroutines.flow.FlowCollector

internal class NormalInstantPlayTriggerCollector(
    private val onScrolledOutOverThreshold: () -> Unit,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            onScrolledOutOverThreshold()
        }
    }
}
