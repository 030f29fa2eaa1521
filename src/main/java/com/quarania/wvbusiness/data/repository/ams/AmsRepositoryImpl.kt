/*
 * Fetches advertisements for a URL from the remote data source and republishes the result as a
 * domain-level DataResponse in a cold Flow that runs off the main thread.
 */
package com.quarania.wvbusiness.data.repository.ams

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.ams.AmsDataSource
import com.quarania.wvbusiness.data.datasource.ams.remote.AmsRemoteDataSource
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.QuaraniaAMSQuery
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.translator.ams.AdvertisementModelTranslator
import com.quarania.wvbusiness.domain.model.ams.AdvertisementModel
import com.quarania.wvbusiness.domain.repository.ams.AmsRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AmsRepositoryImpl(
    private val apiAuthorizationHeader: ApiHeader = QuaraniaApiHeader(),
    private val apiQuery: ApiQuery = QuaraniaAMSQuery()
) : AmsRepository {
    /**
     * Built here rather than passed in, so every instance uses AmsRemoteDataSource.
     */
    private val dataSource: AmsDataSource = AmsRemoteDataSource()

    override fun getAdvertisements(url: String): Flow<DataResponse<AdvertisementModel>> = flow {
        val response = dataSource.getAdvertisements(apiAuthorizationHeader, apiQuery, url)
        // Only Success carries a payload that needs translating, and Error and Fail are rebuilt
        // with the same fields because the response type parameter changes to AdvertisementModel.
        val result: DataResponse<AdvertisementModel> = when (response) {
            is DataResponse.Success -> DataResponse.Success(AdvertisementModelTranslator.toDomain(response.data))
            is DataResponse.Error -> DataResponse.Error(response.errorCode, response.errorMessage, response.resultOptional)
            is DataResponse.Fail -> DataResponse.Fail(response.exception)
        }
        // Each collection emits exactly one value, and flowOn runs both the request and the
        // translation on the IO dispatcher.
        emit(result)
    }.flowOn(Dispatchers.IO)
}
