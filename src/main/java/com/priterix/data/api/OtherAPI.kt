/*
 * Declares Retrofit calls that take their full target URL per call through @Url, so no
 * base-relative path applies to them.
 */
package com.priterix.data.api

import com.priterix.data.model.response.ad.ResAdInfo
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Both POST calls send a prebuilt string body labeled as form-encoded, and the GET reads back
 * generic JSON.
 */
internal interface OtherAPI {
    /**
     * 광고 정보 요청
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    fun requestAd(@Url url:String, @Body body:String) : Call<ResAdInfo>

    /**
     * 광고 트래킹 정보 전송
     */
    @GET()
    fun sendAdTracking(@Url url: String) : Call<JsonObject>

    /**
     * 동영상 로금 전송
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    fun sendVideoLog(@Url url: String, @Body body: String): Call<JsonObject>
}
