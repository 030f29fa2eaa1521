/*
 * Adds or removes a favorite for one content item through the remote data source and emits the
 * single resulting response to the given collector.
 */
package com.quarania.wvbusiness.data.repository.content

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.ContentType
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ContentRepositoryImpl.changeFavoriteFlow(
    isFavorite: Boolean,
    contentId: String,
    contentType: ContentType,
    collector: FlowCollector<DataResponse<JsonObject>>
) {
    // True means add and false means delete, and both calls use the repository's apiHeader and
    // apiQuery.
    val response: DataResponse<JsonObject> = if (isFavorite) {
        contentRemoteDataSource.addFavorite(contentId, contentType, apiHeader, apiQuery)
    } else {
        contentRemoteDataSource.deleteFavorite(contentId, contentType, apiHeader, apiQuery)
    }

    collector.emit(response)
}
