/*
 * Implements AiStreamingRepository by fetching prompts through a data source and translating them
 * to the domain model inside a cold Flow. Every collaborator has a default instance, so callers
 * may pass none or substitute their own.
 */
package com.quarania.wvbusiness.data.repository.aistreaming

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.aistreaming.AiStreamingDataSource
import com.quarania.wvbusiness.data.datasource.aistreaming.AiStreamingRemoteDataSource
import com.quarania.wvbusiness.data.datasource.toDomain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery
import com.quarania.wvbusiness.data.translator.aistreaming.AiStreamingPromptsModelTranslator
import com.quarania.wvbusiness.domain.model.aistreaming.AiStreamingPromptsModel
import com.quarania.wvbusiness.domain.repository.aistreaming.AiStreamingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AiStreamingRepositoryImpl(
    private val apiHeader: ApiHeader = QuaraniaApiHeader(),
    private val apiQuery: ApiQuery = QuaraniaApiQuery(),
    private val dataSource: AiStreamingDataSource = AiStreamingRemoteDataSource()
) : AiStreamingRepository {
    override fun getPrompts(
        url: String
    ): Flow<DataResponse<AiStreamingPromptsModel>> {
        // Nothing is requested until the Flow is collected, and each collection repeats the
        // request.
        return flow {
            val response = dataSource.getPrompts(
                url,
                apiHeader,
                apiQuery
            ).toDomain(
                AiStreamingPromptsModelTranslator
            )

            // Emits a single value, and then the flow completes.
            emit(response)
        }
    }
}
