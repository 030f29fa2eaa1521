/*
 * Hands a click-tracking URL to the repository and returns its Flow of DataResponse<Unit> as is.
 * The no-argument constructor builds SsaiClickTrackingRepositoryImpl, and the primary one accepts
 * any SsaiClickTrackingRepository.
 */
package com.quarania.wvbusiness.domain.usecase.ssai

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.ssai.SsaiClickTrackingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.ssai.SsaiClickTrackingRepository
import kotlinx.coroutines.flow.Flow

class RequestSsaiClickTrackingUseCase(
    private val repository: SsaiClickTrackingRepository
) {
    constructor() : this(SsaiClickTrackingRepositoryImpl())

    fun execute(url: String): Flow<DataResponse<Unit>> {
        return repository.requestClickTracking(url)
    }
}
