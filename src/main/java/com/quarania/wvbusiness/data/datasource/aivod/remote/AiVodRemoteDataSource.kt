/*
 * Implements AiVodDataSource over the network. Each method builds an AiVodApi through createApi,
 * sends one request, and passes the call through chain() to get a DataResponse. Prompt lists come
 * from the general API host, while both stream requests go to the delivery host. All three calls
 * share the same read timeout.
 */
package com.quarania.wvbusiness.data.datasource.aivod.remote

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.aivod.AiVodDataSource
import com.quarania.wvbusiness.data.model.aivod.AiVodPromptRequestDTO
import com.quarania.wvbusiness.data.model.aivod.AiVodPromptsModelDTO
import com.quarania.wvbusiness.data.model.aivod.AiVodStreamModelDTO
import com.quarania.wvbusiness.data.model.aivod.AiVodTimeRequestDTO
import com.quarania.wvbusiness.data.network.api.aivod.AiVodApi
import com.quarania.wvbusiness.data.network.client.NetworkClient
import com.quarania.wvbusiness.data.network.client.chain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import java.util.concurrent.TimeUnit

class AiVodRemoteDataSource : AiVodDataSource {

    /**
     * Calls provideNetworkClient on every request instead of holding a client, so each method can
     * use its own base URL. Every AI VOD call gets AI_VOD_READ_TIMEOUT as its read timeout.
     */
    private fun createApi(baseUrl: String, apiHeader: ApiHeader) =
        NetworkClient.provideNetworkClient(
            baseUrl = baseUrl,
            apiHeader = apiHeader,
            readTimeout = AI_VOD_READ_TIMEOUT
        ).create(AiVodApi::class.java)

    override fun getAiVodPrompts(apiHeader: ApiHeader): DataResponse<AiVodPromptsModelDTO> {
        return createApi("https://api.streaming.example/", apiHeader)
            .getAiVodPrompts()
            .chain()
    }

    override fun requestAiVod(
        body: AiVodPromptRequestDTO,
        apiHeader: ApiHeader,
    ): DataResponse<AiVodStreamModelDTO> {
        return createApi("https://delivery.streaming.example/", apiHeader)
            .requestAiVod(body)
            .chain()
    }

    override fun requestAiVodTime(
        body: AiVodTimeRequestDTO,
        apiHeader: ApiHeader,
    ): DataResponse<AiVodStreamModelDTO> {
        return createApi("https://delivery.streaming.example/", apiHeader)
            .requestAiVodTime(body)
            .chain()
    }

    private companion object {
        /**
         * Read timeout in milliseconds: 15 seconds converts to 15000.
         */
        val AI_VOD_READ_TIMEOUT = TimeUnit.SECONDS.toMillis(15)
    }
}
