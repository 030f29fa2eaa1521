/*
 * Fetches the info for a view-more list through the band repository and returns its Flow of
 * DataResponse wrapping a ListModel.
 */
package com.quarania.wvbusiness.domain.usecase.band

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.band.BandRepositoryImpl
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.repository.band.BandRepository
import kotlinx.coroutines.flow.Flow

class GetViewMoreListInfoUseCase(private val _bandRepository: BandRepository = BandRepositoryImpl()) {
    /**
     * The body defaults to an empty string and, being nullable, may also be passed as null.
     */
    fun execute(apiUrl: String, body: String? = ""): Flow<DataResponse<ListModel>> =
        _bandRepository.getViewMoreListInfo(apiUrl = apiUrl, body = body)
}
