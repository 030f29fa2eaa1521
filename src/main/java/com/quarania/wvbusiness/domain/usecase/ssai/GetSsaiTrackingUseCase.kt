/*
 * Passes a tracking URL to the repository and returns its Flow of DataResponse<SsaiTrackingModel>
 * unchanged, so nothing is added or caught here. The no-argument constructor supplies
 * SsaiTrackingRepositoryImpl.
 */
package com.quarania.wvbusiness.domain.usecase.ssai

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.ssai.SsaiTrackingRepositoryImpl
import com.quarania.wvbusiness.domain.model.ssai.SsaiTrackingModel
import com.quarania.wvbusiness.domain.repository.ssai.SsaiTrackingRepository
import kotlinx.coroutines.flow.Flow

class GetSsaiTrackingUseCase (
    private val repository: SsaiTrackingRepository
) {
    constructor() : this(
        SsaiTrackingRepositoryImpl()
    )

    fun execute(trackingUrl: String): Flow<DataResponse<SsaiTrackingModel>> {
        return repository.requestTracking(trackingUrl)
    }
}
