/*
 * Declares the contract for fetching AI VOD prompt lists and for requesting AI VOD streams, either
 * by prompt or by time. Each call takes an ApiHeader and returns its payload wrapped in a
 * DataResponse.
 */
package com.quarania.wvbusiness.data.datasource.aivod

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.aivod.AiVodPromptRequestDTO
import com.quarania.wvbusiness.data.model.aivod.AiVodPromptsModelDTO
import com.quarania.wvbusiness.data.model.aivod.AiVodStreamModelDTO
import com.quarania.wvbusiness.data.model.aivod.AiVodTimeRequestDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader

interface AiVodDataSource {
    fun getAiVodPrompts(apiHeader: ApiHeader): DataResponse<AiVodPromptsModelDTO>
    fun requestAiVod(body: AiVodPromptRequestDTO, apiHeader: ApiHeader): DataResponse<AiVodStreamModelDTO>
    fun requestAiVodTime(body: AiVodTimeRequestDTO, apiHeader: ApiHeader): DataResponse<AiVodStreamModelDTO>
}
