/*
 * Requests AI highlight content for one channel: the channel ID is wrapped in an
 * AiVodTimeRequestModel, handed to the AiVod repository, and the Flow it returns goes back to the
 * caller as is.
 */
package com.quarania.wvbusiness.domain.usecase.aivod

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.aivod.AiVodRepositoryImpl
import com.quarania.wvbusiness.domain.model.aivod.AiVodStreamModel
import com.quarania.wvbusiness.domain.model.aivod.AiVodTimeRequestModel
import com.quarania.wvbusiness.domain.repository.aivod.AiVodRepository
import kotlinx.coroutines.flow.Flow

class GetAiHighlightContentUseCase(private val repository: AiVodRepository) {

    constructor() : this(repository = AiVodRepositoryImpl())

    fun execute(channelId: String): Flow<DataResponse<AiVodStreamModel>> {
        // The repository call takes a request model rather than a bare channel ID.
        val requestModel = AiVodTimeRequestModel(channelId)

        return repository.requestAiVodTime(request = requestModel)
    }

}
