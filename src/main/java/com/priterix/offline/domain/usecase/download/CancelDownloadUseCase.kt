/*
 * Passes one download id to the repository's deleteContent; the repository defaults to
 * DownloadRepositoryImpl.getInstance() unless another is supplied.
 */
package com.priterix.offline.domain.usecase.download

import com.priterix.offline.data.repository.download.DownloadRepositoryImpl
import com.priterix.offline.domain.repository.download.DownloadRepository

internal class CancelDownloadUseCase(
    private val downloadRepository: DownloadRepository = DownloadRepositoryImpl.getInstance(),
) {
    suspend fun cancel(id: String) {
        downloadRepository.deleteContent(id)
    }
}
