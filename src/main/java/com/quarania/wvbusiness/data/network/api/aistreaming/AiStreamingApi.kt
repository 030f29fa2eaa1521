/*
 * Retrofit GET loading AI streaming prompts from a caller-supplied full URL.
 */
package com.quarania.wvbusiness.data.network.api.aistreaming

import com.quarania.wvbusiness.data.model.aistreaming.AiStreamingPromptsModelDTO
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface AiStreamingApi {

    /**
     * Returns an unsent Call; the caller must execute or enqueue it.
     */
    @GET
    @Headers(
        "Accept:application/json",
        "Connection:keep-alive"
    )
    fun getPrompts(
        @Url
        url: String
    ): Call<AiStreamingPromptsModelDTO>
}
