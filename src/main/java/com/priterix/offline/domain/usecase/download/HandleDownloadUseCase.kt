package com.priterix.offline.domain.usecase.download

import com.priterix.offline.data.repository.download.DownloadRepositoryImpl
import com.priterix.offline.domain.repository.download.DownloadRepository
import com.priterix.offline.service.ListSupportedDownloadService

internal class HandleDownloadUseCase(
    private val downloadRepository: DownloadRepository = DownloadRepositoryImpl.getInstance(),
) {
    /**
     * The id must equal the service's pending download id exactly to take the first branch;
     * neither branch returns a value.
     */
    suspend fun handle(id: String) {
        // The service's pending id goes through removeContent, every other id through findDownloadState.
        if (ListSupportedDownloadService.pendingDownloadId == id) {
            downloadRepository.removeContent(id)
        } else {
            downloadRepository.deleteContent(id)
        }
    }
}
