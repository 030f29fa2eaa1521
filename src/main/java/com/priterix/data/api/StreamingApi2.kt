package com.priterix.data.api

import com.priterix.data.model.response.streaming.ResStreaming
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 스트리밍 URL을 가져오기 위한 API 인터페이스
 */
interface StreamingApi2 {
    
    /**
     * VOD, LIVE 등 각 컨텐츠 유형에 맞는 스트리밍 URL을 가져옵니다.
     * 
     * @param contentTypePath 컨텐츠 유형 경로 (vod, live 등)
     * @param contentId 컨텐츠 ID
     * @param protocol 프로토콜
     * @param quality 품질
     * @param mcc Mobile Country Code
     * @param mnc Mobile Network Code
     * @param apikey 서비스 API 키
     * @param modelId 모델 ID
     * @param credential quarania-credential 헤더 값
     * @return 스트리밍 정보가 포함된 응답
     */
    @GET("v1/streaming/{contentTypePath}")
    fun fetchStreaming(
        @Path("contentTypePath") contentTypePath: String,
        @Query("contenttype") contentType: String?,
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
        @Query("apikey") apikey: String?,
        @Query("device") device: String?,
        @Query("modelid") modelId: String?,
        @Query("partner") partner: String?,
        @Query("region") region: String?,
        @Query("drm") drm: String?,
        @Query("VR") vr: String?,
        @Query("targetage") targetAge: String?,
        @Query("guid") guid: String?,
        @Query("pooqzone") pooqzone: String?,
        @Header("quarania-credential") credential: String?
    ): Call<ResStreaming>
}
