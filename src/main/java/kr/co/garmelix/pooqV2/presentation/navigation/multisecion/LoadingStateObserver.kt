/*
 * Combines the fragment's status bar and tab selection flows into pairs and drops repeated pairs.
 * It hands each new pair to LoadingFlagCollector.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal class LoadingStateObserver(private val fragment: HomeMultiSectionFragment) {
    /**
     * Suspends while collecting; nothing is emitted until both flows have produced a value.
     */
    suspend fun observe() {
        fragment.statusBarFlow.combine(fragment.tabSelectedFlow) { statusOn: Boolean, isTabSelected: Boolean ->
            statusOn to isTabSelected
        }
            .distinctUntilChanged()
            .collect(LoadingFlagCollector(fragment))
    }
}
