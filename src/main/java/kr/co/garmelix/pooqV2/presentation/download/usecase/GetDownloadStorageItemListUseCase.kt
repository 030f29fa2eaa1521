/*
 * Merges two download sources into one flow of DownloadUiModel lists: downloads observed through
 * ObserveDownloadsUseCase and completed entities from the repository's
 * downloadCompletedEntitiesFlow. Each source is sorted newest first on its own date field and
 * mapped to UI models, then the two lists are joined end to end.
 */
package kr.co.garmelix.pooqV2.presentation.download.usecase

import android.util.Log
import com.priterix.offline.domain.usecase.download.ObserveDownloadsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kr.co.garmelix.pooqV2.presentation.download.mapper.toDownloadModelFromContent
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel
import kr.co.garmelix.pooqV2.presentation.download.mapper.toDownloadModelFromEntity
import kr.co.garmelix.pooqV2.presentation.download.repository.DownloadRepository
import kr.co.garmelix.pooqV2.presentation.download.repository.DownloadRepositoryImpl

class GetDownloadStorageItemListUseCase internal constructor(
    private val getDownloadContentListUseCase: ObserveDownloadsUseCase = ObserveDownloadsUseCase(),
    private val downloadDataSourceV1Repository: DownloadRepository = DownloadRepositoryImpl.getInstance(),
) {
    fun getDownloadStorageItemFlow(): Flow<List<DownloadUiModel>> {
        // combine emits only after both sources have emitted once, then again on each new value
        // from either. Observed items always come before repository items, so request times 5 and
        // 3 with a downloaded date of 9 give the order 5, 3, 9. A null entity list counts as
        // empty. On an error the exception is logged, and the flow completes without emitting a
        // fallback list.
        return combine(
            getDownloadContentListUseCase.observe().map { downloadList ->
                downloadList
                    .sortedByDescending { it.requestTime }
                    .map { content -> content.toDownloadModelFromContent() }
            },
            downloadDataSourceV1Repository.downloadCompletedEntitiesFlow.map { entityList ->
                entityList.orEmpty()
                    .sortedByDescending { it.downloadedDate }
                    .map { entity -> entity.toDownloadModelFromEntity() }
            },
        ) { downloadAPIV3Result, downloadAPIV1Result ->
            downloadAPIV3Result + downloadAPIV1Result
        }.catch { error ->
            Log.e("ERROR", "GetDownloadStorageItemListUseCase error: $error")
        }
    }
}
