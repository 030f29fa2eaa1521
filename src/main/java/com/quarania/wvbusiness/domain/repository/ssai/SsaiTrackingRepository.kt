package com.quarania.wvbusiness.domain.repository.ssai

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.ssai.SsaiTrackingModel

import kotlinx.coroutines.flow.Flow

/**
 * SSAI(Server-Side Ad Insertion) 광고 tracking 정보 수집용 repository(도메인 추상).
 */
interface SsaiTrackingRepository {
    /** mediaUrl로부터 tracking URL을 얻는다. 없으면 null. */
    fun getTrackingUrl(mediaUrl: String): String?
    fun requestTracking(trackingUrl: String): Flow<DataResponse<SsaiTrackingModel>>
}
