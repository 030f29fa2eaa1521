/*
 * Declares the download data operations: local entity storage and paging, network update requests
 * with a listener, starting a download that returns a StreamingResult, and a flow of completed
 * entities.
 */
package kr.co.garmelix.pooqV2.presentation.download.repository

import com.priterix.offline.definition.Resolution
import com.quarania.wvbusiness.definition.ContentType
import kotlinx.coroutines.flow.Flow
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager
import kr.co.garmelix.pooqV2.data.model.ResponseBase
import kr.co.garmelix.pooqV2.data.model.ResponseDownload
import kr.co.garmelix.pooqV2.presentation.download.model.StreamingResult
import kr.co.garmelix.pooqV2.presentation.download.model.network.NetworkRequestType

interface DownloadRepository {
    suspend fun insertEntities(entities: List<DownloadEntity>)

    suspend fun getEntitiesPage(page: Int, size: Int): ResponseDownload

    suspend fun deleteEntities(fileNames: List<String>)

    /**
     * Results arrive through the listener rather than through a return value.
     */
    suspend fun requestNetworkUpdates(ids: List<String>, listener: NetworkManager.OnNetworkListener<ResponseBase>)

    suspend fun findEntity(id: String, fileId: String): DownloadEntity?

    suspend fun startDownload(contentType: ContentType, contentId: String, resolution: Resolution, networkRequestType: NetworkRequestType): StreamingResult

    /**
     * The flow's element type allows a null list as well as an empty one.
     */
    val downloadCompletedEntitiesFlow: Flow<List<DownloadEntity>?>
}
