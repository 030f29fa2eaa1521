/*
 * Contract for sending a tracking request to a URL, reporting only success or failure.
 */
package com.quarania.wvbusiness.data.datasource.ssai

import com.quarania.wvbusiness.data.datasource.DataResponse

interface SsaiClickTrackingDataSource {
    suspend fun requestClickTracking(url: String): DataResponse<Unit>
}
