/*
 * Maps a selected download tab to the flow of items it shows, in a form that fits a
 * transform-style operator over tabs. STORAGE is the only case handled, and its storage item flow
 * is forwarded whole to the collector.
 */
package kr.co.garmelix.pooqV2.presentation.download

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadTab
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel

class StorageSourceCollector(private val model: DownloadContentsV2ViewModel) :
    suspend (FlowCollector<List<DownloadUiModel>>, DownloadTab) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<List<DownloadUiModel>>, tab: DownloadTab) {
        // The retry counter is reset on each tab emission, before the new source is collected.
        model.retryCount.set(0)
        when (tab) {
            // emitAll suspends until the storage flow completes, relaying every list it produces.
            DownloadTab.STORAGE -> collector.emitAll(model.getDownloadStorageItemListUseCase.getDownloadStorageItemFlow())
        }
    }
}
