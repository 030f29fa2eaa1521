/*
 * Fetches the promotion banners for one movie from the remote data source and emits the
 * untranslated response once to the collector.
 */
package com.quarania.wvbusiness.data.repository.content

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.content.EventPromotionListModelDTO
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ContentRepositoryImpl.moviePromotionBannerFlow(
    movieId: String,
    collector: FlowCollector<DataResponse<EventPromotionListModelDTO>>
) {
    val response = contentRemoteDataSource.getPromotionBanner(movieId, apiHeader, apiQuery)

    collector.emit(response)
}
