package com.priterix.offline.domain.usecase.download

import com.priterix.offline.data.repository.download.DownloadRepositoryImpl
import com.priterix.offline.domain.repository.download.DownloadRepository

internal class UpdateDownloadProgressUseCase(
    private val downloadRepository: DownloadRepository = DownloadRepositoryImpl.getInstance(),
) {
    /**
     * Arguments pass straight through in the repository's order; the rental period comes from the
     * caller, not from the clock here.
     */
    suspend fun updateProgress(
        downloadId: String,
        licenseUrl: String,
        licenseHeader: Map<String, String>,
        cookie: String,
        rentalPeriodSec: Long,
    ) = downloadRepository.updateMetadata(downloadId, licenseUrl, licenseHeader, cookie, rentalPeriodSec)
}
