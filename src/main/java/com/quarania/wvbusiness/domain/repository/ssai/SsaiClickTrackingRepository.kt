/*
 * Declares a request to an ad click tracking URL whose DataResponse carries Unit as its payload.
 */
package com.quarania.wvbusiness.domain.repository.ssai

import com.quarania.wvbusiness.data.datasource.DataResponse

import kotlinx.coroutines.flow.Flow

/**
 * SSAI 광고 클릭 추적 URL 요청.
 */
interface SsaiClickTrackingRepository {
    fun requestClickTracking(url: String): Flow<DataResponse<Unit>>
}
