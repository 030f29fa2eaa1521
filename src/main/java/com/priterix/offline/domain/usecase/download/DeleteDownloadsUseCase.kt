/*
 * Forwards a whole list of content ids to the repository's removeAll in one call; an empty list is
 * passed along unchanged, with no check here.
 */
package com.priterix.offline.domain.usecase.download

import com.priterix.offline.data.repository.download.DownloadRepositoryImpl
import com.priterix.offline.domain.repository.download.DownloadRepository

internal class DeleteDownloadsUseCase(
    private val downloadRepository: DownloadRepository = DownloadRepositoryImpl.getInstance(),
) {
    suspend fun delete(list: List<String>) {
        downloadRepository.removeAll(list)
    }
}
