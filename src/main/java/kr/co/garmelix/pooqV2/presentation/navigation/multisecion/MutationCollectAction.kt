/*
 * Collects the price change agreement reactor's mutation flow and passes each value to an updater
 * that writes into the given Compose state.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collectLatest

private class MutationCollectAction(
    private val compose: HomeMultiSectionFragmentByCompose,
    private val state: MutableState<Any>,
) {
    suspend fun invoke() {
        val viewModel = compose.getPriceChangeAgreementViewModel()
        val mutationFlow = viewModel.reactor.mutationFlow
        // With collectLatest, an unfinished update is cancelled when a newer mutation arrives.
        mutationFlow.collectLatest(MutationStateUpdater(state))
    }
}
