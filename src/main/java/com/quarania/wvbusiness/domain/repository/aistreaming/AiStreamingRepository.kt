/*
 * Declares the source of AI streaming prompts fetched from a given URL, emitted as a Flow of
 * DataResponse.
 */
package com.quarania.wvbusiness.domain.repository.aistreaming

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.aistreaming.AiStreamingPromptsModel

import kotlinx.coroutines.flow.Flow

interface AiStreamingRepository {
    fun getPrompts(url: String): Flow<DataResponse<AiStreamingPromptsModel>>
}
