/*
 * Logs an error raised by the download-list flow. It is shaped as a suspend function of collector
 * and throwable so it can be passed to a flow catch operator.
 */
package kr.co.garmelix.pooqV2.presentation.download

import kotlinx.coroutines.flow.FlowCollector
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel
import kr.co.garmelix.pooqV2.utils.DebugLogger

class ClearErrorCollector(private val model: DownloadContentsV2ViewModel) :
    suspend (FlowCollector<List<DownloadUiModel>>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<List<DownloadUiModel>>, it: Throwable) {
        DebugLogger.logError("DownloadContentsV2ViewModel", "observeDownloadContentsData catch: $it")
        // Nothing is emitted to the collector; the only state change is that isNetworkError ends
        // up false.
        model.updateState {
            it.copy(isNetworkError = false)
        }
    }
}
