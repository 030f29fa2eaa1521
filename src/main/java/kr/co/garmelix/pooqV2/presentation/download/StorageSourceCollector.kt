package kr.co.garmelix.pooqV2.presentation.download

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadTab

class StorageSourceCollector(private val model: DownloadContentsV2ViewModel) {
    suspend operator fun <T> invoke(collector: FlowCollector<T>, tab: DownloadTab) {
        // The retry counter restarts at zero each time this source is collected.
        model.retryCount.set(0)
        // STORAGE is the only tab handled, so any new DownloadTab value needs its own branch here.
        when (tab) {
            DownloadTab.STORAGE -> collector.emitAll(model.storageUseCase.observe())
        }
    }
}
