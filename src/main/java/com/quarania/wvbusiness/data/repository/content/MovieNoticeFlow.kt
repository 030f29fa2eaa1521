/*
 * Fetches the notice list for one movie from the remote data source and emits that response,
 * success or failure, to the collector unchanged.
 */
package com.quarania.wvbusiness.data.repository.content

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.customer.NoticeListModelDTO
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ContentRepositoryImpl.movieNoticeFlow(
    movieId: String,
    collector: FlowCollector<DataResponse<NoticeListModelDTO>>
) {
    val response = contentRemoteDataSource.getContentNotice(movieId, apiHeader, apiQuery)

    collector.emit(response)
}
