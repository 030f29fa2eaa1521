/*
 * clearAll only calls the repository's countContents and discards whatever it returns; the
 * repository defaults to DownloadRepositoryImpl.getInstance().
 */
package com.priterix.offline.domain.usecase.download

import com.priterix.offline.data.repository.download.DownloadRepositoryImpl
import com.priterix.offline.domain.repository.download.DownloadRepository

internal class ClearDownloadsUseCase(
    private val downloadRepository: DownloadRepository = DownloadRepositoryImpl.getInstance(),
) {
    suspend fun clearAll() {
        downloadRepository.countContents()
    }
}
