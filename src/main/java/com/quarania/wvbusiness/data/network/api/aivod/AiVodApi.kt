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

/**
 * AI VOD: the prompts come from the API host, the streams (by prompt or by time range) from the
 * delivery host. Each call returns an unsent Call.
 */
interface AiVodApi {
    @GET("v1/aivod/prompts")
    @Headers("Accept:application/json", "Connection:keep-alive")
    fun getAiVodPrompts(): Call<AiVodPromptsModelDTO>

    @POST("v1/aivod/streaming")
    @Headers("Accept:application/json", "Connection:keep-alive")
    fun requestAiVod(@Body body: AiVodPromptRequestDTO): Call<AiVodStreamModelDTO>

    @POST("v1/aivod/streaming/time")
    @Headers("Accept:application/json", "Connection:keep-alive")
    fun requestAiVodTime(@Body body: AiVodTimeRequestDTO): Call<AiVodStreamModelDTO>
}
