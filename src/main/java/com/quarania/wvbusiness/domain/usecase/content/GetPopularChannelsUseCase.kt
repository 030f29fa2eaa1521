/*
 * Fetches popular channels through the content repository and returns the raw Gson JsonObject
 * inside a Flow of DataResponse, so the caller does the parsing.
 */
package com.quarania.wvbusiness.domain.usecase.content

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.content.ContentRepositoryImpl
import com.quarania.wvbusiness.domain.repository.content.ContentRepository
import kotlinx.coroutines.flow.Flow

class GetPopularChannelsUseCase(
    private val _contentRepository: ContentRepository = ContentRepositoryImpl()
) {
    /**
     * Unlike the live channel use cases, the defaults here are "01", "01" and "y" rather than
     * "all". For example, execute(limit = 5) forwards "01", "01", "y", 0, 5.
     */
    fun execute(
        genre: String = "01",
        type: String = "01",
        free: String = "y",
        offset: Int = 0,
        limit: Int = 20
    ): Flow<DataResponse<JsonObject>> =
        _contentRepository.requestPopularChannels(genre, type, free, offset, limit)
}
