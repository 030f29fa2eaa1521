/*
 * Retrieves AI VOD prompts without any input by delegating to AiVodRepository and returning its
 * Flow untouched; the no-argument constructor wires in AiVodRepositoryImpl.
 */
package com.quarania.wvbusiness.domain.usecase.aivod

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.aivod.AiVodRepositoryImpl
import com.quarania.wvbusiness.domain.model.aivod.AiVodPromptsModel
import com.quarania.wvbusiness.domain.repository.aivod.AiVodRepository
import kotlinx.coroutines.flow.Flow

class GetAiVodPromptsUseCase(private val repository: AiVodRepository) {

    constructor() : this(repository = AiVodRepositoryImpl())

    fun execute() : Flow<DataResponse<AiVodPromptsModel>> {

        return repository.getAiVodPrompts()
    }

}
