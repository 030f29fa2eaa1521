/*
 * Loads the download status using the view model's retry count and page size, then copies the
 * server total and current-page counts into the UI state and clears loading.
 */
package kr.co.garmelix.pooqV2.presentation.download

import kr.co.garmelix.pooqV2.presentation.download.usecase.DownloadStatusUseCase

suspend fun downloadProgressUpdater(viewModel: DownloadContentsV2ViewModel) {
        val waveType = DownloadStatusUseCase().loadDownloadStatus(viewModel.retryCount.get(), viewModel.pageSize)
        // A null result leaves the state untouched, so isLoading keeps whatever value it had.
        waveType?.let { data ->
            viewModel.updateState {
                it.copy(
                    isLoading = false,
                    totalRemoteCountInServer = data.totalRemoteCountInServer,
                    currentPageRemoteCount = data.currentPageRemoteCount
                )
            }
        }
    }
