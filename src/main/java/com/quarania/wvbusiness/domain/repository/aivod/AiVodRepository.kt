/*
 * Declares the AI VOD calls: fetching prompts, plus a plain request and a time-based request. Both
 * requests emit the same AiVodStreamModel wrapped in DataResponse through a Flow.
 */
package com.quarania.wvbusiness.domain.repository.aivod

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.aivod.AiVodPromptsModel
import com.quarania.wvbusiness.domain.model.aivod.AiVodRequestModel
import com.quarania.wvbusiness.domain.model.aivod.AiVodStreamModel
import com.quarania.wvbusiness.domain.model.aivod.AiVodTimeRequestModel

import kotlinx.coroutines.flow.Flow

interface AiVodRepository {
    fun getAiVodPrompts(): Flow<DataResponse<AiVodPromptsModel>>
    fun requestAiVod(request: AiVodRequestModel): Flow<DataResponse<AiVodStreamModel>>
    fun requestAiVodTime(request: AiVodTimeRequestModel): Flow<DataResponse<AiVodStreamModel>>
}
