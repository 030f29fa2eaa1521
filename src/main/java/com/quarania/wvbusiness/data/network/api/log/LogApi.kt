/*
 * Retrofit calls of the log senders (LogRemoteDataSource). Every call posts to the full log URI it
 * is given; the answer body is not read.
 */
package com.quarania.wvbusiness.data.network.api.log

import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface LogApi {

    /**
     * Haystack 로그
     */
    @POST
    fun sendHaystackLog(
        @Url uri: String,
        @Body body: JsonObject,
    ): Call<ResponseBody>

    /**
     * UI 클릭 로그 (on-click)
     */
    @POST
    fun sendOnClickLog(
        @Url uri: String,
        @Body body: JsonObject,
    ): Call<ResponseBody>

    /**
     * UI 노출 로그 (on-display)
     */
    @POST
    fun sendOnDisplayLog(
        @Url uri: String,
        @Body body: JsonObject,
    ): Call<ResponseBody>

    /**
     * 북마크 로그: Base64 로 인코딩한 질의와 credential 을 쿼리로 보낸다.
     */
    @GET
    fun sendUIEventBookmarkLog(
        @Url uri: String,
        @Query("log") query: String,
        @Query("credential") credential: String,
    ): Call<ResponseBody>

    /**
     * UI 이벤트 로그
     */
    @POST
    fun sendUIEventLog(
        @Url uri: String,
        @Body body: JsonObject,
    ): Call<ResponseBody>
}
