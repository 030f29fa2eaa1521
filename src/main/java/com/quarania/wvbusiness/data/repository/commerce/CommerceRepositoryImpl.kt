/*
 * Exposes commerce band and container lookups as cold flows. Each collection makes one remote
 * call, runs the response through a translator and emits a single domain DataResponse. Only the
 * container call passes the shared header and query providers.
 */
package com.quarania.wvbusiness.data.repository.commerce

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.commerce.CommerceDataSource
import com.quarania.wvbusiness.data.datasource.commerce.remote.CommerceRemoteDataSource
import com.quarania.wvbusiness.data.datasource.toDomain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery
import com.quarania.wvbusiness.data.translator.commerce.CommerceBandModelTranslator
import com.quarania.wvbusiness.data.translator.commerce.CommerceContainerModelTranslator
import com.quarania.wvbusiness.domain.model.commerce.CommerceBandModel
import com.quarania.wvbusiness.domain.model.commerce.CommerceContainerModel
import com.quarania.wvbusiness.domain.repository.commerce.CommerceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 데이터 저장소의 로직을 구현한다.
 */
class CommerceRepositoryImpl(
    private val apiHeader: ApiHeader = QuaraniaApiHeader(),
    private val apiQuery: ApiQuery = QuaraniaApiQuery(),
): CommerceRepository {

    /**
     * This data source is created inside the class rather than passed to the constructor, so each
     * repository instance owns its own remote data source.
     */
    private val commerceDataSource: CommerceDataSource = CommerceRemoteDataSource()

    /**
     * 커머스 띠지 API 를 호출한다.
     */
    override fun getCommerceBand(
        apiUrl: String,
        caller: String,
        viewDate: String?
    ): Flow<DataResponse<CommerceBandModel>> {
        // Nothing is requested until the flow is collected, and collecting it twice makes two
        // separate calls.
        return flow {
            // viewDate may be null and is passed on unchanged.
            val dataResponse = commerceDataSource.getCommerceBand(apiUrl, caller, viewDate)
            emit(dataResponse.toDomain(CommerceBandModelTranslator))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 커머스 container API 를 호출한다.
     */
    override fun getCommerceContainer(
        apiUrl: String
    ): Flow<DataResponse<CommerceContainerModel>> {
        // flowOn below moves both the fetch and the translation onto Dispatchers.IO, while the
        // collector still receives the value in its own context.
        return flow {
            val dataResponse = commerceDataSource.getCommerceContainer(apiUrl, apiHeader, apiQuery)
            emit(dataResponse.toDomain(CommerceContainerModelTranslator))
        }.flowOn(Dispatchers.IO)
    }
}
