/*
 * Fetches AI streaming prompts for a URL by passing it unchanged to an AiStreamingRepository and
 * returning that repository's Flow of DataResponse results.
 */
package com.quarania.wvbusiness.domain.usecase.aistreaming

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.aistreaming.AiStreamingRepositoryImpl
import com.quarania.wvbusiness.domain.model.aistreaming.AiStreamingPromptsModel
import com.quarania.wvbusiness.domain.repository.aistreaming.AiStreamingRepository
import kotlinx.coroutines.flow.Flow

class GetAiStreamingPromptsUseCase(private val repository: AiStreamingRepository) {

    /**
     * Without an argument, the use case builds its own AiStreamingRepositoryImpl; the primary
     * constructor takes any other repository.
     */
    constructor() : this(AiStreamingRepositoryImpl())

    fun execute(url: String): Flow<DataResponse<AiStreamingPromptsModel>> {

        return repository.getPrompts(url)
    }

}
