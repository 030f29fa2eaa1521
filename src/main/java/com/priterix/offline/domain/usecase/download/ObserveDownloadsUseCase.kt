/*
 * Returns the repository's observeContents Flow of DownloadContentModel lists as is; observe does
 * not suspend, so callers collect the flow to receive the lists.
 */
package com.priterix.offline.domain.usecase.download

import com.priterix.offline.data.repository.download.DownloadRepositoryImpl
import com.priterix.offline.domain.model.download.DownloadContentModel
import com.priterix.offline.domain.repository.download.DownloadRepository
import kotlinx.coroutines.flow.Flow

internal class ObserveDownloadsUseCase(
    private val downloadRepository: DownloadRepository = DownloadRepositoryImpl.getInstance(),
) {
    fun observe(): Flow<List<DownloadContentModel>> = downloadRepository.observeContents()
}
