/*
 * Loads recommended content for a movie or any other content type and emits it once, translated
 * into a MultiSectionListModel response.
 */
package com.quarania.wvbusiness.data.repository.content

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.toDomain
import com.quarania.wvbusiness.data.translator.multisection.MultiSectionListModelTranslator
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionListModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ContentRepositoryImpl.recommendedContentFlow(
    contentType: ContentType,
    contentId: String,
    programId: String,
    collector: FlowCollector<DataResponse<MultiSectionListModel>>
) {
    // Only MOVIE uses the movie endpoint, which takes no programId. Every other type goes to the
    // VOD endpoint with both contentId and programId, and either result is then translated by
    // MultiSectionListModelTranslator.
    val result = if (contentType == ContentType.MOVIE) {
        contentRemoteDataSource.getMovieRecommendContent(contentId, apiHeader, apiQuery)
    } else {
        contentRemoteDataSource.getVodRecommendContent(contentId, programId, apiHeader, apiQuery)
    }.toDomain(MultiSectionListModelTranslator)

    collector.emit(result)
}
