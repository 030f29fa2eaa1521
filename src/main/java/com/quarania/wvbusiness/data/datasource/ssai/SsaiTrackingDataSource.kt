/*
 * Contract for fetching tracking data from a URL, wrapped in a DataResponse of SsaiTrackingDTO.
 */
package com.quarania.wvbusiness.data.datasource.ssai

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.ssai.SsaiTrackingDTO

interface SsaiTrackingDataSource {
    suspend fun requestTracking(url: String): DataResponse<SsaiTrackingDTO>
}
