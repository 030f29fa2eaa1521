/*
 * Serves the home screen layout from a local cache or the remote source, and records the home API
 * type reported by the gateway. getHome reads the local copy first. It uses that copy only when no
 * update is forced and the copy is younger than five minutes. Otherwise it fetches remotely,
 * stores a successful result as JSON under a key built from the URL, and emits the translated
 * result. Both methods return cold flows, so nothing runs until the flow is collected.
 */
package com.quarania.wvbusiness.data.repository.catalog

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.multisection.HomeDataSource
import com.quarania.wvbusiness.data.datasource.multisection.local.HomeLocalDataSource
import com.quarania.wvbusiness.data.datasource.multisection.remote.HomeRemoteDataSource
import com.quarania.wvbusiness.data.datasource.toDomain
import com.quarania.wvbusiness.data.model.catalog.HomeModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery
import com.quarania.wvbusiness.data.network.provier.QuaraniaUserDefaultsProvider
import com.quarania.wvbusiness.data.translator.catalog.HomeModelTranslator
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.repository.catalog.HomeRepository
import com.quarania.wvbusiness.domain.storage.HomeInfoStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeUnit

class HomeRepositoryImpl(
    private val apiHeader: ApiHeader = QuaraniaApiHeader(),
    private val apiQuery: ApiQuery = QuaraniaApiQuery(),
    private val userDefaultsProvider: UserDefaultsProvider = QuaraniaUserDefaultsProvider(),
    private val remoteDataSource: HomeDataSource = HomeRemoteDataSource(),
    private val localDataSource: HomeDataSource = HomeLocalDataSource()
) : HomeRepository {

    /**
     * Freshness window for the cached layout: 5 minutes = 300000 ms.
     */
    private val expiredDuration: Long = TimeUnit.MINUTES.toMillis(5)

    private fun getFromRemote(apiUrl: String): DataResponse<HomeModelDTO> {
        return remoteDataSource.getData(apiUrl, apiHeader, apiQuery, userDefaultsProvider)
    }

    override fun getGateway(): Flow<DataResponse<JsonObject>> = flow {
        val gateWay = remoteDataSource.getGateWay(apiHeader, apiQuery)
        // Storage is updated before the response is emitted, so collectors already see the new
        // home API type.
        saveHomeGateway(gateWay)
        emit(gateWay)
    }

    override fun getHome(apiUrl: String, forceUpdate: Boolean): Flow<DataResponse<HomeModel>> = flow {
        val localData = localDataSource.getData(apiUrl, apiHeader, apiQuery, userDefaultsProvider)
        if (forceUpdate) {
            // A forced update skips the freshness check entirely.
            val response = getFromRemote(apiUrl)
            response.save(apiUrl, userDefaultsProvider)
            emit(response.toDomain(HomeModelTranslator))
        } else if (localData is DataResponse.Success && (localData.data.data?.responseTime ?: 0L) + expiredDuration > System.currentTimeMillis()) {
            // cached layout is still fresh
            emit(localData.toDomain(HomeModelTranslator))
        } else {
            // Example: with responseTime 1000, the cache stays fresh until 301000, so from then on
            // the layout is fetched remotely; a missing responseTime counts as 0, and a failed
            // local read also falls through to here.
            val response = getFromRemote(apiUrl)
            response.save(apiUrl, userDefaultsProvider)
            emit(response.toDomain(HomeModelTranslator))
        }
    }

}

/**
 * Only Success responses are stored, under "home_layout_data" plus apiUrl; any serialization or
 * storage exception is caught, so caching never fails the flow.
 */
private fun DataResponse<HomeModelDTO>.save(apiUrl: String, userDefaultsProvider: UserDefaultsProvider) {
    if (this is DataResponse.Success) {
        try {
            val gson = Gson()
            val data = data
            userDefaultsProvider.put("home_layout_data" + apiUrl, gson.toJson(data))
        } catch (e: Exception) {
        }
    }
}

private fun saveHomeGateway(response: DataResponse<JsonObject>) {
    if (response is DataResponse.Success) {
        // If "data" or "homeApiType" is missing, the safe calls yield null, and apply still passes
        // that null on.
        response.data.getAsJsonObject("data")?.get("homeApiType")?.asString.apply {
            HomeInfoStorage.updateHomeApiType(this)
        }
    }
}
