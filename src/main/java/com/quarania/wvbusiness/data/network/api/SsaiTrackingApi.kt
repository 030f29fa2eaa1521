/*
 * Fetches tracking data by GET from a full URL, returning it as SsaiTrackingDTO wrapped in a
 * Response.
 */
package com.quarania.wvbusiness.data.network.api

import com.quarania.wvbusiness.data.model.ssai.SsaiTrackingDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface SsaiTrackingApi {

    /**
     * 트래킹 API 요청
     */
    @GET
    suspend fun requestTracking(
        @Url
        url: String,
    ): Response<SsaiTrackingDTO>
}
