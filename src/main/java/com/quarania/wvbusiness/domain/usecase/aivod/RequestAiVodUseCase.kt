/*
 * Submits a prepared AiVodRequestModel to the AiVod repository and returns the resulting Flow of
 * DataResponse carrying an AiVodStreamModel, adding no logic of its own.
 */
package com.quarania.wvbusiness.domain.usecase.aivod

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.aivod.AiVodRepositoryImpl
import com.quarania.wvbusiness.domain.model.aivod.AiVodRequestModel
import com.quarania.wvbusiness.domain.model.aivod.AiVodStreamModel
import com.quarania.wvbusiness.domain.repository.aivod.AiVodRepository
import kotlinx.coroutines.flow.Flow

class RequestAiVodUseCase(private val repository: AiVodRepository) {

    /**
     * Falls back to AiVodRepositoryImpl when no repository is injected.
     */
    constructor() : this(repository = AiVodRepositoryImpl())

    fun execute(request: AiVodRequestModel) : Flow<DataResponse<AiVodStreamModel>> {

        return repository.requestAiVod(request = request)
    }

}
