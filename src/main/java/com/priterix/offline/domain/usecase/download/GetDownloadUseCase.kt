/*
 * Returns the DownloadContentModel that the repository's findContent gives for an id; a null from
 * the repository reaches the caller unchanged, with nothing added here.
 */
package com.priterix.offline.domain.usecase.download

import com.priterix.offline.data.repository.download.DownloadRepositoryImpl
import com.priterix.offline.domain.model.download.DownloadContentModel
import com.priterix.offline.domain.repository.download.DownloadRepository

internal class GetDownloadUseCase(
    private val downloadRepository: DownloadRepository = DownloadRepositoryImpl.getInstance(),
) {
    suspend fun get(id: String): DownloadContentModel? = downloadRepository.findContent(id)
}
