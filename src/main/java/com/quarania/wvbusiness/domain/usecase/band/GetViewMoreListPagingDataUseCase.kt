/*
 * Produces a paged stream of CellModel items for a view-more list by asking the band repository
 * for PagingData.
 */
package com.quarania.wvbusiness.domain.usecase.band

import androidx.paging.PagingData
import com.quarania.wvbusiness.data.repository.band.BandRepositoryImpl
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.repository.band.BandRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetViewMoreListPagingDataUseCase(private val _bandRepository: BandRepository = BandRepositoryImpl()) {
    fun execute(
        apiUrl: String,
        body: String? = "",
        limit: Int
    ): Flow<PagingData<CellModel>> = _bandRepository.getViewMoreListPagingData(apiUrl = apiUrl, body = body, limit = limit).flowOn(Dispatchers.IO)
}
