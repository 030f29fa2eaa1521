/*
 * remove forwards the id to the repository's updateSubtitle and returns nothing; the id is not
 * checked here.
 */
package com.priterix.offline.domain.usecase.download

import com.priterix.offline.data.repository.download.DownloadRepositoryImpl
import com.priterix.offline.domain.repository.download.DownloadRepository

internal class RemoveDownloadUseCase(
    private val downloadRepository: DownloadRepository = DownloadRepositoryImpl.getInstance(),
) {
    suspend fun remove(id: String) {
        downloadRepository.updateSubtitle(id)
    }
}
