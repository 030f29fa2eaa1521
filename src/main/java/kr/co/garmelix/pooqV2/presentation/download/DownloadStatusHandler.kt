/*
 * Acts on a tapped download item according to its downloading state and drives the shared offline
 * download queue. A downloading item stops the queue and has its status fetched. A queued item is
 * resumed directly while the queue is running; otherwise the queue is started. Stopped or waiting
 * items restart the queue. The queue, stopped and waiting paths first require download permission.
 */
package kr.co.garmelix.pooqV2.presentation.download

import com.priterix.offline.domain.usecase.download.GetDownloadStatusUseCase
import com.priterix.offline.domain.usecase.download.LoadContentUseCase
import com.priterix.offline.service.ListSupportedDownloadService
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadingState
import kr.co.garmelix.pooqV2.presentation.download.usecase.RequestChunkDownloadUseCase
import kr.co.garmelix.pooqV2.presentation.offline.OfflineDownloadQueueController
import kr.co.garmelix.pooqV2.presentation.offline.OfflineState

suspend fun downloadStatusHandler(item: DownloadUiModel, viewModel: DownloadContentsV2ViewModel) {
        when (item.downloadingState) {
            DownloadingState.DOWNLOADING -> {
                OfflineDownloadQueueController.stopQueue()
                GetDownloadStatusUseCase().fetch(item.id)
            }
            DownloadingState.QUEUE -> {
                // Without permission, loading is cleared and the function returns before touching
                // the queue.
                if (!viewModel.checkDownloadPermission()) {
                    viewModel.updateState { it.copy(isLoading = false) }
                    return
                }
                if (OfflineDownloadQueueController.state == OfflineState.START) {
                    // While the queue runs, the item the service already holds as pending has its
                    // content loaded; any other item is requested as a chunk download.
                    if (ListSupportedDownloadService.pendingDownloadId == item.id) {
                        LoadContentUseCase().loadContent(item.id)
                    } else {
                        RequestChunkDownloadUseCase().execute(item.id)
                    }
                } else {
                    OfflineDownloadQueueController.startQueue()
                }
            }
            DownloadingState.STOPPED, DownloadingState.WAITING -> {
                if (!viewModel.checkDownloadPermission()) {
                    viewModel.updateState { it.copy(isLoading = false) }
                    return
                }
                OfflineDownloadQueueController.startQueue()
            }
            else -> {}
        }
    }
