/*
 * Turns each status and tab pair into the fragment's status bar padding flag.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingFlagCollector(private val fragment: HomeMultiSectionFragment) : FlowCollector<Pair<Boolean, Boolean>> {
    override suspend fun emit(value: Pair<Boolean, Boolean>) = onLoadingFlags(value)

    private suspend fun onLoadingFlags(value: Pair<Boolean, Boolean>) {
        val (statusOn, isTabSelected) = value
        // Padding is on only when status is on and no tab is selected: (true, false) gives true,
        // and (true, true) gives false.
        fragment.setStatusBarPadding(statusOn && !isTabSelected)
    }
}
