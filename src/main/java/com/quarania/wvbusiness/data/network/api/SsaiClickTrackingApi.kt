/*
 * Sends a Retrofit GET to a full click-tracking URL and returns the raw, unbuffered response body.
 */
package com.quarania.wvbusiness.data.network.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface SsaiClickTrackingApi {

    /**
     * 클릭 트래킹 API 요청
     */
    @GET
    @Streaming
    suspend fun requestClickTracking(
        @Url
        url: String,
    ): Response<ResponseBody>
}
