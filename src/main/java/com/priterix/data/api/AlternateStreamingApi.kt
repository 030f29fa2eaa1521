package com.priterix.data.api

import com.priterix.data.model.response.streaming.ResStreaming
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * 다른 형식의 스트리밍 API 엔드포인트를 제공하는 인터페이스
 */
interface AlternateStreamingApi {
    /**
     * streaming/other 엔드포인트를 호출합니다
     */
    @GET("streaming/other")
    fun fetchOtherStreaming(
        @Query("contenttype") contenttype: String?,
        @Query("contentid") contentid: String?,
        @Query("action") protocol: String?,
        @Query("quality") quality: String?,
        @Query("authtype") authtype: String?,
        @Query("lastplayid") lastplayid: String?,
        @Query("isabr") isabr: String?,
        @Query("ishevc") ishevc: String?,
        @Query("ismno") isMno: String?,
        @Query("carrier") carrier: String?,
        @Query("mcc") mcc: String?,
        @Query("mnc") mnc: String?,
        @Query("timestamp") timestamp: String?,
        @Query("permit") permit: String?,
        @Query("apikey") apikey: String?,
        @Query("device") device: String?,
        @Query("modelid") modelid: String?,
        @Query("partner") partner: String?,
        @Query("region") region: String?,
        @Query("drm") drm: String?,
        @Query("VR") vr: String?,
        @Query("targetage") targetage: String?,
        @Query("guid") guid: String?,
        @Query("pooqzone") pooqzone: String?,
        @Header("quarania-credential") credential: String?
    ): Call<ResStreaming>
    
    /**
     * fz/streaming 엔드포인트를 호출합니다
     */
    @GET("fz/streaming")
    fun fetchFzStreaming(
        @Query("contenttype") contenttype: String?,
        @Query("contentid") contentid: String?,
        @Query("protocol") protocol: String?,
        @Query("quality") quality: String?,
        @Query("authtype") authtype: String?,
        @Query("lastplayid") lastplayid: String?,
        @Query("isabr") isabr: String?,
        @Query("ishevc") ishevc: String?,
        @Query("ismno") isMno: String?,
        @Query("carrier") carrier: String?,
        @Query("mcc") mcc: String?,
        @Query("mnc") mnc: String?,
        @Query("timestamp") timestamp: String?,
        @Query("permit") permit: String?,
        @Query("withinsubtitle") withSubtitle: String?,
        @Query("hdr") hdr: String?,
        @Query("issurround") isSurround: String?,
        @Query("videocodec") videocodec: String?,
        @Query("audiocodec") audiocodec: String?,
        @Query("apikey") apikey: String?,
        @Query("device") device: String?,
        @Query("modelid") modelid: String?,
        @Query("partner") partner: String?,
        @Query("region") region: String?,
        @Query("drm") drm: String?,
        @Query("VR") vr: String?,
        @Query("targetage") targetage: String?,
        @Query("guid") guid: String?,
        @Query("pooqzone") pooqzone: String?,
        @Header("quarania-credential") credential: String?
    ): Call<ResStreaming>
}
