package com.priterix.data.api

import com.priterix.data.model.response.streaming.ResStreaming
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Relative paths resolve against the Retrofit base URL. Every query value is a non-null String, so
 * callers format flags and numbers themselves, and an empty string is still sent as an empty key.
 * The credential goes in the quarania-credential header, not in the query. requestStreamingOther
 * sends its protocol argument under the action key. It omits withinsubtitle, hdr, issurround,
 * videocodec and audiocodec.
 */
internal interface QuaraniaAPI {

    /**
     * 컨텐츠 재생정보 조회
     */
    @GET("fz/streaming")
    fun requestStreaming(
        @Query("contenttype") contenttype:String,
        @Query("contentid") contentid:String,
        @Query("protocol") protocol:String,
        @Query("quality") quality:String,
        @Query("authtype") authtype:String,
        @Query("lastplayid") lastplayid:String,
        @Query("isabr") isabr:String,
        @Query("ishevc") ishevc:String,
        @Query("ismno") isMno:String,
        @Query("carrier") carrier:String,
        @Query("mcc") mcc:String,
        @Query("mnc") mnc:String,
        @Query("timestamp") timestamp:String,
        @Query("permit") permit:String,
        @Query("withinsubtitle") withSubtitle:String,
        @Query("hdr") hdr:String,
        @Query("issurround") isSurround:String,
        @Query("videocodec") videocodec:String,
        @Query("audiocodec") audiocodec:String,
        @Query("apikey") apikey: String,
        @Query("device") device: String,
        @Query("modelid") modelid: String,
        @Query("partner") partner:String,
        @Query("region") region: String,
        @Query("drm") drm:String,
        @Query("VR") vr:String,
        @Query("targetage") targetage:String,
        @Query("guid") guid:String,
        @Query("pooqzone") pooqzone:String,
        @Header("quarania-credential") credential:String
    ): Call<ResStreaming>

    /**
     * 컨텐츠 재생정보 조회
     */
    @GET("streaming/other")
    fun requestStreamingOther(
        @Query("contenttype") contenttype:String,
        @Query("contentid") contentid:String,
        @Query("action") protocol:String,
        @Query("quality") quality:String,
        @Query("authtype") authtype:String,
        @Query("lastplayid") lastplayid:String,
        @Query("isabr") isabr:String,
        @Query("ishevc") ishevc:String,
        @Query("ismno") isMno:String,
        @Query("carrier") carrier:String,
        @Query("mcc") mcc:String,
        @Query("mnc") mnc:String,
        @Query("timestamp") timestamp:String,
        @Query("permit") permit:String,
        @Query("apikey") apikey: String,
        @Query("device") device: String,
        @Query("modelid") modelid: String,
        @Query("partner") partner:String,
        @Query("region") region: String,
        @Query("drm") drm:String,
        @Query("VR") vr:String,
        @Query("targetage") targetage:String,
        @Query("guid") guid:String,
        @Query("pooqzone") pooqzone:String,
        @Header("quarania-credential") credential:String
    ): Call<ResStreaming>
}
