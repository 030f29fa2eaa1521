/*
 * Declares two playback calls. One asks for the streaming URL of a content item, described by
 * device, network and media-capability query values. The other checks the on-air status of a live
 * channel for a given viewer age. Both return a Retrofit Call for the caller to run.
 */
package com.quarania.wvbusiness.data.network.api.playback

import com.quarania.wvbusiness.data.model.playback.OnAirStreamInfoModelDTO
import com.quarania.wvbusiness.data.model.playback.StreamModelDTO
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * In getStreamingUrl only isabr has a default, "y", so callers may omit it. Kotlin fills that
 * default before the call reaches Retrofit's proxy. Every other argument is a non-null String that
 * must be passed, so every query parameter is always sent.
 */
interface PlaybackApi {
    /**
     * 콘텐츠 재생을 위한 URL 정보를 출력한다.
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("fz/streaming")
    fun getStreamingUrl(
        @Query("contenttype") type: String,
        @Query("contentid") contentId: String,
        @Query("protocol") protocol: String,
        @Query("quality") quality: String,
        @Query("authtype") authType: String,
        @Query("lastplayid") lastPlayId: String,
        @Query("isabr") isAbr: String = "y",
        @Query("ishevc") isHevc: String,
        @Query("ismno") isMno: String,
        @Query("carrier") carrier: String,
        @Query("mcc") mcc: String,
        @Query("mnc") mnc: String,
        @Query("timestamp") lastDate: String,
        @Query("permit") permit: String,
        @Query("withinsubtitle") withInSubtitle: String,
        @Query("hdr") hdr: String,
        @Query("issurround") isSurround: String,
        @Query("videocodec") videoCodec: String,
        @Query("audiocodec") audioCodec: String,
        @Query("audioChannel") audioChannel: String
    ): Call<StreamModelDTO>

    /**
     * 라디오/TV/Sports 라이브 콘텐츠 상태를 확인한다.
     * @param type 채널 타입
     * @param contentId 채널 콘텐츠 ID
     * @param targetAge 시청자 연령
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("streaming/status")
    fun getStreamStatus(
        @Query("type") type: String,
        @Query("contentid") contentId: String,
        @Query("targetage") targetAge: String
    ): Call<OnAirStreamInfoModelDTO>
}
