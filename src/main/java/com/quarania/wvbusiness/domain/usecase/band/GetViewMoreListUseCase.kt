/*
 * Fetches one page of a view-more list through the band repository, given an offset and limit, as
 * a Flow of DataResponse carrying a ListModel.
 */
package com.quarania.wvbusiness.domain.usecase.band

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.band.BandRepositoryImpl
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.repository.band.BandRepository
import kotlinx.coroutines.flow.Flow

class GetViewMoreListUseCase(private val _bandRepository: BandRepository = BandRepositoryImpl()) {
    /**
     * Offset and limit have no defaults, so each caller picks the page window itself.
     */
    fun execute(apiUrl: String, body: String? = "", offset: Int, limit: Int): Flow<DataResponse<ListModel>> =
        _bandRepository.getViewMoreList(apiUrl = apiUrl, body = body, offset = offset, limit = limit)

}
