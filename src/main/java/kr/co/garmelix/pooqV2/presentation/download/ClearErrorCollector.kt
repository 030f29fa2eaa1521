package kr.co.garmelix.pooqV2.presentation.download

import kotlinx.coroutines.flow.FlowCollector
import kr.co.garmelix.pooqV2.utils.DebugLogger

class ClearErrorCollector(private val model: DownloadContentsV2ViewModel) {
    /**
     * Catch handler for the download contents flow. It logs the error and then updates the UI
     * state.
     */
    suspend operator fun invoke(collector: FlowCollector<*>, it: Throwable) {
        DebugLogger.logError("DownloadContentsV2ViewModel", "observeDownloadContentsData catch: $it")
        model.updateState {
            it.copy(isNetworkError = false)
        }
    }
}
