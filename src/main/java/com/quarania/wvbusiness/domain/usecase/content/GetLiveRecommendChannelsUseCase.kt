/*
 * Fetches recommended live channels as a ListModel through the content repository, forwarding
 * filter and paging values, and returns them in a Flow of DataResponse.
 */
package com.quarania.wvbusiness.domain.usecase.content

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.content.ContentRepositoryImpl
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.repository.content.ContentRepository
import kotlinx.coroutines.flow.Flow

class GetLiveRecommendChannelsUseCase(
    private val _contentRepository: ContentRepository = ContentRepositoryImpl()
) {
    /**
     * The defaults match GetFavoriteLiveChannelsUseCase: "all" for genre, type and free, offset 0
     * and limit 20. For example, execute(limit = 10) forwards "all", "all", "all", 0, 10.
     */
    fun execute(
        genre: String = "all",
        type: String = "all",
        free: String = "all",
        offset: Int = 0,
        limit: Int = 20
    ): Flow<DataResponse<ListModel>> =
        _contentRepository.requestLiveRecommendChannels(genre, type, free, offset, limit)
}
