/*
 * Passes a content id straight to the repository's cancelDownload and returns its result. The
 * repository defaults to the shared DownloadRepositoryImpl instance.
 */
package com.priterix.offline.domain.usecase.download

import com.priterix.offline.data.repository.download.DownloadRepositoryImpl
import com.priterix.offline.domain.repository.download.DownloadRepository

class LoadContentUseCase(
    private val repository: DownloadRepository = DownloadRepositoryImpl.getInstance()
) {
    suspend fun loadContent(contentId: String) = repository.cancelDownload(contentId)
}
