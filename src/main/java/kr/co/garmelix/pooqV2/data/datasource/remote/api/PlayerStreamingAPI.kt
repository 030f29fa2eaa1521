/*
 * Declares the Retrofit calls that all send a GET to v1/streaming/{content-type-path} and differ
 * only in which query parameters they carry and which response model they parse. Retrofit builds
 * each request from the annotations: contentTypePath replaces the path segment, so "vod" gives
 * v1/streaming/vod, and every @Query argument passed as null is left out of the URL. Each method
 * returns a Call that sends nothing until the caller executes or enqueues it. The player methods
 * parse ResponseStreamingVideo, while the instant and download-streaming methods parse
 * ResponseStreaming.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote.api

import kr.co.garmelix.pooqV2.data.model.ResponseStreaming
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 스트리밍 관련 API
 */
interface PlayerStreamingAPI {

    /**
     * Shorter overload of requestStreamingPlay: it has no action, codec, OS, security or output
     * parameters. Kotlin picks between the two overloads by the arguments given, so a call that
     * names any of those extra parameters binds to the longer form below.
     */
    @GET("v1/streaming/{content-type-path}")
    fun requestStreamingPlay(@Path("content-type-path") contentTypePath: String,
                             @Query("contenttype") contentType: String?,
                             @Query("contentid") contentId: String?,
                             @Query("protocol") protocol: String?,
                             @Query("quality") quality: String?,
                             @Query("authtype") authType: String?,
                             @Query("lastplayid") lastPlayId: String?,
                             @Query("isabr") isAbr: String?,
                             @Query("ishevc") isHevc: String?,
                             @Query("ismno") isMno: String?,
                             @Query("carrier") carrier: String?,
                             @Query("mcc") mcc: String?,
                             @Query("mnc") mnc: String?,
                             @Query("timestamp") timestamp: String?,
                             @Query("permit") permit: String?,
                             @Query("withinsubtitle") withSubtitle: String?,
                             @Query("hdr") hdr: String?,
                             @Query("issurround") isSurround: String?
    ): Call<ResponseStreamingVideo>

    /**
     * Fullest player request. It adds action plus device and output details: codecs, audio
     * channel, os, os_version, security_level, hdcp_version and external_output. Retrofit converts
     * osVersion with toString, so 30 is sent as os_version=30 and null drops the key. Every other
     * argument is a nullable String, and any of them left null is simply not sent.
     */
    @GET("v1/streaming/{content-type-path}")
    fun requestStreamingPlay(@Path("content-type-path") contentTypePath: String,
                             @Query("contenttype") contenttype: String?,
                             @Query("contentid") contentId: String?,
                             @Query("action") action: String?,
                             @Query("protocol") protocol: String?,
                             @Query("quality") quality: String?,
                             @Query("authtype") authType: String?,
                             @Query("lastplayid") lastPlayId: String?,
                             @Query("isabr") isAbr: String?,
                             @Query("ishevc") isHevc: String?,
                             @Query("ismno") isMno: String?,
                             @Query("carrier") carrier: String?,
                             @Query("mcc") mcc: String?,
                             @Query("mnc") mnc: String?,
                             @Query("timestamp") timestamp: String?,
                             @Query("permit") permit: String?,
                             @Query("withinsubtitle") withSubtitle: String?,
                             @Query("hdr") hdr: String?,
                             @Query("issurround") isSurround: String?,
                             @Query("videocodec") videoCodec: String?,
                             @Query("audiocodec") audioCodec: String?,
                             @Query("audioChannel") audioChannel: String?,
                             @Query("os") os: String?,
                             @Query("os_version") osVersion: Int?,
                             @Query("security_level") securityLevel: String?,
                             @Query("hdcp_version") hdcpVersion: String?,
                             @Query("external_output") externalOutputPolicy: String?
    ): Call<ResponseStreamingVideo>

    /**
     * Request built for downloads. It has no lastplayid, carrier, mcc/mnc, timestamp, hdr or
     * surround keys, but keeps action, withinsubtitle and both codec keys. It still parses the
     * same ResponseStreamingVideo model as playback.
     */
    @GET("v1/streaming/{content-type-path}")
    fun requestStreamingPlayForDownload(@Path("content-type-path") contentTypePath: String,
                             @Query("contenttype") contentType: String?,
                             @Query("contentid") contentId: String?,
                             @Query("action") action: String?,
                             @Query("protocol") protocol: String?,
                             @Query("quality") quality: String?,
                             @Query("authtype") authType: String?,
                             @Query("isabr") isAbr: String?,
                             @Query("withinsubtitle") withSubtitle: String?,
                             @Query("videocodec") videoCodec: String?,
                             @Query("audiocodec") audioCodec: String?
    ): Call<ResponseStreamingVideo>

    /**
     * The only request here that carries guid and isinstant. Its query order is different: quality
     * comes before action. It parses into ResponseStreaming rather than ResponseStreamingVideo.
     */
    @GET("v1/streaming/{content-type-path}")
    fun requestStreamingForInstant(
            @Path("content-type-path") contentTypePath: String,
            @Query("contenttype") contentType: String?,
            @Query("contentid") contentId: String?,
            @Query("quality") quality: String?,
            @Query("action") action: String?,
            @Query("protocol") protocol: String?,
            @Query("guid") guid: String?,
            @Query("authtype") authType: String?,
            @Query("lastplayid") lastPlayId: String?,
            @Query("isabr") isAbr: String?,
            @Query("ishevc") isHevc: String?,
            @Query("ismno") isMno: String?,
            @Query("carrier") carrier: String?,
            @Query("mcc") mcc: String?,
            @Query("mnc") mnc: String?,
            @Query("isinstant") isInstant: String?,
            @Query("timestamp") timestamp: String?
    ): Call<ResponseStreaming>

    /**
     * Older-style download request. It carries lastplayid and ishevc but no codec keys, and parses
     * into ResponseStreaming, unlike requestStreamingPlayForDownload.
     */
    @GET("v1/streaming/{content-type-path}")
    fun requestDownloadStreaming(@Path("content-type-path") contentTypePath: String,
                                 @Query("contenttype") contentType: String?,
                                 @Query("contentid") contentId: String?,
                                 @Query("quality") quality: String?,
                                 @Query("action") action: String?,
                                 @Query("protocol") protocol: String?,
                                 @Query("authtype") authType: String?,
                                 @Query("lastplayid") lastPlayId: String?,
                                 @Query("isabr") isAbr: String?,
                                 @Query("ishevc") isHevc: String?,
                                 @Query("withinsubtitle") withSubtitle: String?): Call<ResponseStreaming>


}
