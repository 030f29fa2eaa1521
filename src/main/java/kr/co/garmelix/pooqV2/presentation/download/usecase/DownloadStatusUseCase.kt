/*
 * Fetches one page of remote download status, stores the page's items locally and summarizes the
 * page's counts. The repository is called twice in order: getEntitiesPage, then insertEntities
 * with the mapped entities. Both calls run on the injected dispatcher.
 */
package kr.co.garmelix.pooqV2.presentation.download.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadRemoteResult
import kr.co.garmelix.pooqV2.presentation.download.repository.DownloadRepository
import kr.co.garmelix.pooqV2.presentation.download.repository.DownloadRepositoryImpl

class DownloadStatusUseCase(
    downloadContentsV2Repository: DownloadRepository = DownloadRepositoryImpl.getInstance(),
    defaultDispatchers: CoroutineDispatcher = Dispatchers.Default
) {
    private val downloadContentsRepository: DownloadRepository = downloadContentsV2Repository
    private val dispatcher: CoroutineDispatcher = defaultDispatchers

    /**
     * 이 함수 스코프에서 withContext(dispatcher)를 사용한다. (기본값 Dispatchers.Default)
     */
    suspend fun loadDownloadStatus(
        requestPageNumber: Int,
        itemCount: Int
    ): DownloadRemoteResult? {
        return withContext(dispatcher) {
            val responseDownloadList =
                downloadContentsRepository.getEntitiesPage(requestPageNumber, itemCount)
            // A failed page returns null, and nothing is inserted.
            if (!responseDownloadList.isSuccess) {
                null
            } else {
                // Each remote item is wrapped in a DownloadEntity, and the whole page is inserted
                // in one call before the result is built.
                responseDownloadList.list.map { DownloadEntity(it) }.let {
                    downloadContentsRepository.insertEntities(it)
                }
                // totalRemoteCountInServer takes the response's pageCount, currentPageRemoteCount
                // takes its count, and the two totals come from its totalCount.
                DownloadRemoteResult(
                    totalRemoteCountInServer = responseDownloadList.pageCount,
                    currentPageRemoteCount = responseDownloadList.count,
                    downloadAvailableCount = responseDownloadList.totalCount.downloadAvailableCount,
                    downloadContentCount = responseDownloadList.totalCount.downloadContentCount
                )
            }
        }
    }
}
