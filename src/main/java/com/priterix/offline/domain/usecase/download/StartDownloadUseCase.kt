/*
 * Forwards download progress for one content id to the repository, which defaults to the shared
 * DownloadRepositoryImpl instance.
 */
package com.priterix.offline.domain.usecase.download

import com.priterix.offline.data.repository.download.DownloadRepositoryImpl
import com.priterix.offline.domain.model.download.MilliSecond
import com.priterix.offline.domain.repository.download.DownloadRepository

class StartDownloadUseCase(
    private val repository: DownloadRepository = DownloadRepositoryImpl.getInstance()
) {
    suspend fun startDownload(contentId: String, progress: Long, total: Long) {
        // Both raw Long values are wrapped in MilliSecond unchanged before the call.
        repository.updateProgress(contentId, MilliSecond(progress), MilliSecond(total))
    }
}
