/*
 * Supplies golf match data as a cold flow. Each collection calls the data source with the shared
 * header and query providers and emits one DataResponse translated into a GolfMatchModel.
 */
package com.quarania.wvbusiness.data.repository.golf

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.golf.GolfDataSource
import com.quarania.wvbusiness.data.datasource.golf.GolfRemoteDataSource
import com.quarania.wvbusiness.data.datasource.toDomain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery
import com.quarania.wvbusiness.data.translator.golf.GolfMatchModelTranslator
import com.quarania.wvbusiness.domain.model.golf.GolfMatchModel
import com.quarania.wvbusiness.domain.repository.golf.GolfRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * All three collaborators default to the Quarania and remote implementations but can be replaced
 * through the constructor.
 */
class GolfRepositoryImpl(
    private val apiHeader: ApiHeader = QuaraniaApiHeader(),
    private val apiQuery: ApiQuery = QuaraniaApiQuery(),
    private val dataSource: GolfDataSource = GolfRemoteDataSource(),
) : GolfRepository {

    override fun getGames(url: String): Flow<DataResponse<GolfMatchModel>> {
        return flow {
            // There is no flowOn here, so the network call and translation run in whatever context
            // collects the flow.
            emit(dataSource.getGames(url, apiHeader, apiQuery).toDomain(GolfMatchModelTranslator))
        }
    }
}
