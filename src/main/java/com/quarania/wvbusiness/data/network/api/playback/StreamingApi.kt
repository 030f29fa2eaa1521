/*
 * Declares a single streaming request. Its path segment and long list of query values describe the
 * content, the device and network, media support, and content-protection details such as security
 * level and HDCP version. The reply is read into a StreamModelDTO.
 */
package com.quarania.wvbusiness.data.network.api.playback

import com.quarania.wvbusiness.data.model.playback.StreamModelDTO
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface StreamingApi {
    /**
     * The content-type-path argument fills the path segment and is percent-encoded, so a value
     * with '/' stays one segment. hdcp_version and external_output are the only nullable values
     * and are omitted when null. isabr defaults to "y", and all other values are always sent.
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("v1/streaming/{content-type-path}")
    fun requestStreaming(
        @Path("content-type-path") url: String,
        @Query("contenttype") contentType: String,
        @Query("contentid") contentId: String,
        @Query("protocol") protocol: String,
        @Query("action") action: String,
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
        @Query("audioChannel") audioChannel: String,
        @Query("os") platform: String,
        @Query("os_version") sdkVersion: Int,
        @Query("security_level") secureLevel: String,
        @Query("hdcp_version") hdcpVersion: String?,
        @Query("external_output") externalOutputPolicy: String?
    ): Call<StreamModelDTO>

}
