/*
 * Passes each emitted DownloadScreenAction to the view model's handleEvent, but drops it while the
 * view model's state reports loading.
 */
package kr.co.garmelix.pooqV2.presentation.download

import kotlinx.coroutines.flow.FlowCollector

internal class DownloadStateCollector(
    private val viewModel: DownloadContentsV2ViewModel,
) : FlowCollector<DownloadScreenAction> {
    override suspend fun emit(value: DownloadScreenAction) {
        // Actions that arrive during loading are discarded, not queued for later.
        if (viewModel.state.value.isLoading) return
        viewModel.handleEvent(value)
    }
}
