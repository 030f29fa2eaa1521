/*
 * Exposes a flow of observed downloads that have not reached STATE_COMPLETED, as UI models ordered
 * oldest request first.
 */
package kr.co.garmelix.pooqV2.presentation.download.usecase

import com.priterix.offline.definition.DownloadState
import com.priterix.offline.domain.usecase.download.ObserveDownloadsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kr.co.garmelix.pooqV2.presentation.download.mapper.toDownloadModelFromContent
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel

class GetNotCompletedDownloadContentListUseCase internal constructor(
    private val getDownloadContentListUseCase: ObserveDownloadsUseCase = ObserveDownloadsUseCase(),
) {
    /**
     * Each emitted list is filtered, then sorted ascending by requestTime, so request times 7, 2
     * and 5 come out as 2, 5, 7. An empty or all-completed list emits an empty list. No catch is
     * applied, so upstream errors reach the collector.
     */
    fun getNotCompletedDownloadContentList(): Flow<List<DownloadUiModel>> =
        getDownloadContentListUseCase.observe().map { downloadList ->
            downloadList.filter { it.downloadState != DownloadState.STATE_COMPLETED }
                .sortedBy { it.requestTime }
                .map { content -> content.toDownloadModelFromContent() }
        }
}
