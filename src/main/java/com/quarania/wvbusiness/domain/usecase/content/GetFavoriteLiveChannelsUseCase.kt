/*
 * Fetches favorite live channels as a ListModel by forwarding filter and paging values to the
 * content repository, and returns them in a Flow of DataResponse.
 */
package com.quarania.wvbusiness.domain.usecase.content

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.content.ContentRepositoryImpl
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.repository.content.ContentRepository
import kotlinx.coroutines.flow.Flow

class GetFavoriteLiveChannelsUseCase(
    private val _contentRepository: ContentRepository = ContentRepositoryImpl()
) {
    /**
     * Filters default to "all" and paging to offset 0 with limit 20. For example, execute(offset =
     * 20) forwards "all", "all", "all", 20, 20.
     */
    fun execute(genre: String = "all", type: String = "all", free: String = "all", offset: Int = 0, limit: Int = 20) :
            Flow<DataResponse<ListModel>> =
        _contentRepository.getFavoriteLiveChannels(genre, type, free, offset, limit)
}
