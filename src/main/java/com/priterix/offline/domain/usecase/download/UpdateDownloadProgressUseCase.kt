package com.priterix.offline.domain.usecase.download

import com.priterix.offline.data.repository.download.DownloadRepositoryImpl
import com.priterix.offline.domain.repository.download.DownloadRepository

internal class UpdateDownloadProgressUseCase(
    private val downloadRepository: DownloadRepository = DownloadRepositoryImpl.getInstance(),
) {
    /**
     * Arguments pass straight through in the repository's order; the timestamp comes from the
     * caller, not from the clock here.
     */
    suspend fun updateProgress(
        contentId: String,
        sourcePath: String,
        metadata: Map<String, String>,
        status: String,
        timestamp: Long,
    ) = downloadRepository.updateMetadata(contentId, sourcePath, metadata, status, timestamp)
}
