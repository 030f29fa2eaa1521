/*
 * Deletes downloads that have finished and are marked for removal. deleteExpired takes one
 * snapshot of the download list and maps each entry to a download model. It keeps completed items
 * whose status is ShouldBeDeleted, logs their ids and passes them to the delete use case in one
 * batch.
 */
package kr.co.garmelix.pooqV2.presentation.offline

import com.priterix.offline.domain.usecase.download.DeleteDownloadsUseCase
import com.priterix.offline.domain.usecase.download.ObserveDownloadsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.presentation.download.mapper.toDownloadModelFromContent
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadStatus
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadingState
import kr.co.garmelix.pooqV2.utils.DebugLogger

object OfflineAutoDeleteController {

    fun deleteExpired() {
        // Runs on a fresh IO scope that nothing holds or cancels, so the call returns immediately.
        CoroutineScope(Dispatchers.IO).launch {
            // first() reads only the current list, so items that expire later need another call.
            val expiredDownloadContentIdList = ObserveDownloadsUseCase().observe().first()
                .map { content ->
                    content.toDownloadModelFromContent()
                }
                .filter { downloadModel ->
                    downloadModel.downloadingState == DownloadingState.COMPLETED
                }
                .filter { downloadModel ->
                    downloadModel.status is DownloadStatus.ShouldBeDeleted
                }.map { downloadModel ->
                    downloadModel.id
                }

            DebugLogger.logDebug(
                "OfflineAutoDeleteController",
                "expiredDownloadContentIdList: $expiredDownloadContentIdList",
            )

            DeleteDownloadsUseCase().delete(expiredDownloadContentIdList)
        }
    }
}
