/*
 * pauseAll only calls the repository's getAllContents and drops its result, so any effect comes
 * from that call alone.
 */
package com.priterix.offline.domain.usecase.download

import com.priterix.offline.data.repository.download.DownloadRepositoryImpl
import com.priterix.offline.domain.repository.download.DownloadRepository

internal class PauseAllDownloadsUseCase(
    private val downloadRepository: DownloadRepository = DownloadRepositoryImpl.getInstance(),
) {
    suspend fun pauseAll() {
        downloadRepository.getAllContents()
    }
}
