package com.quarania.wvbusiness.data.network.api.playback

import com.quarania.wvbusiness.data.model.playback.StreamModelDTO
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface StreamingApi {
    /**
     * contentTypePath is percent-encoded, so a slash in it becomes %2F instead of a new path
     * level. Null hdcp_version or external_output is omitted; os_version is written as decimal
     * text. Skipping the isabr default requires naming all later arguments.
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("v1/streaming/{content-type-path}")
    fun requestStreaming(
        @Path("content-type-path") contentTypePath: String,
        @Query("contenttype") contenttype: String,
        @Query("contentid") contentid: String,
        @Query("protocol") protocol: String,
        @Query("action") action: String,
        @Query("quality") quality: String,
        @Query("authtype") authtyp: String,
        @Query("lastplayid") lastplayid: String,
        @Query("isabr") isvr: String = "y",
        @Query("ishevc") ishevc: String,
        @Query("ismno") ismno: String,
        @Query("carrier") carrier: String,
        @Query("mcc") mcc: String,
        @Query("mnc") mnc: String,
        @Query("timestamp") timestamp: String,
        @Query("permit") permit: String,
        @Query("withinsubtitle") withinsubtitle: String,
        @Query("hdr") hdr: String,
        @Query("issurround") issuround: String,
        @Query("videocodec") videocodec: String,
        @Query("audiocodec") audiocodec: String,
        @Query("audioChannel") audiochannel: String,
        @Query("os") os: String,
        @Query("os_version") osVersion: Int,
        @Query("security_level") securityLevel: String,
        @Query("hdcp_version") hdcpVersion: String?,
        @Query("external_output") externalOutputPolicy: String?
    ): Call<StreamModelDTO>

}
