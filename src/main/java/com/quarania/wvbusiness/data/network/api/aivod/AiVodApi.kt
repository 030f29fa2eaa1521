/*
 * Retrofit calls of AI VOD: the prompt list from the API host, and a stream made from a prompt or
 * from a channel's recent time from the delivery host (AiVodRemoteDataSource).
 */
package com.quarania.wvbusiness.data.network.api.aivod

import com.quarania.wvbusiness.data.model.aivod.AiVodPromptRequestDTO
import com.quarania.wvbusiness.data.model.aivod.AiVodPromptsModelDTO
import com.quarania.wvbusiness.data.model.aivod.AiVodStreamModelDTO
import com.quarania.wvbusiness.data.model.aivod.AiVodTimeRequestDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface AiVodApi {

    /**
     * AI VOD 프롬프트 목록
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("v1/aivod/prompts")
    fun getAiVodPrompts(): Call<AiVodPromptsModelDTO>

    /**
     * 프롬프트로 AI VOD 스트림 요청
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @POST("v1/aivod/streaming")
    fun requestAiVod(
        @Body body: AiVodPromptRequestDTO,
    ): Call<AiVodStreamModelDTO>

    /**
     * 채널의 최근 구간으로 AI VOD 스트림 요청
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @POST("v1/aivod/streaming/time")
    fun requestAiVodTime(
        @Body body: AiVodTimeRequestDTO,
    ): Call<AiVodStreamModelDTO>
}
