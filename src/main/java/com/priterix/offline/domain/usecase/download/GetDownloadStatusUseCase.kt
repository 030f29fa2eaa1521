package com.priterix.offline.domain.usecase.download

import com.priterix.offline.data.repository.download.DownloadRepositoryImpl
import com.priterix.offline.domain.repository.download.DownloadRepository

internal class GetDownloadStatusUseCase(
    private val downloadRepository: DownloadRepository = DownloadRepositoryImpl.getInstance(),
) {
    /**
     * The return type is inferred from the repository's pauseDownload, not declared here.
     */
    suspend fun fetch(id: String) = downloadRepository.pauseDownload(id)
}
