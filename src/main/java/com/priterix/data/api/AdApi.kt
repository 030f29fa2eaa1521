package com.priterix.data.api

import com.priterix.data.model.response.ad.ResAdInfo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * 광고 API 인터페이스
 */
interface AdApi {
    /**
     * 광고 정보 요청
     * @param url 요청 URL
     * @param body URL encoded POST 데이터
     * @return Call<ResAdInfo>
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    fun requestAd(
        @Url url: String,
        @Body body: String
    ): Call<ResAdInfo>
}
