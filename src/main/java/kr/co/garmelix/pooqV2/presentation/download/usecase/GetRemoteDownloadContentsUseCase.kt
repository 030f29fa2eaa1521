/*
 * Keeps a DownloadRepository given at construction or, by default, the one returned by
 * DownloadRepositoryImpl.getInstance().
 */
package kr.co.garmelix.pooqV2.presentation.download.usecase

import kr.co.garmelix.pooqV2.presentation.download.repository.DownloadRepository
import kr.co.garmelix.pooqV2.presentation.download.repository.DownloadRepositoryImpl

class GetRemoteDownloadContentsUseCase(private val downloadDataSourceV1Repository : DownloadRepository = DownloadRepositoryImpl.getInstance())
