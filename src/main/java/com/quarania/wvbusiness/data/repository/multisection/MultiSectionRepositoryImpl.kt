/*
 * Serves the multi-section list as a Flow that emits once per collection, choosing between a local
 * cache and the remote API. Each collection reads the local data source first. A Success under
 * five minutes old is translated and emitted as is. A forced update, a stale entry or any
 * non-Success local result leads to a remote fetch. That result is saved to user defaults only on
 * success, then translated and emitted even when it failed.
 */
package com.quarania.wvbusiness.data.repository.multisection

import com.google.gson.Gson
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.multisection.MultiSectionDataSource
import com.quarania.wvbusiness.data.datasource.multisection.local.MultiSectionLocalDataSource
import com.quarania.wvbusiness.data.datasource.multisection.remote.MultiSectionRemoteDataSource
import com.quarania.wvbusiness.data.datasource.toDomain
import com.quarania.wvbusiness.data.model.multisection.MultiSectionListModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery
import com.quarania.wvbusiness.data.network.provier.QuaraniaUserDefaultsProvider
import com.quarania.wvbusiness.data.translator.multisection.MultiSectionListModelTranslator
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionListModel
import com.quarania.wvbusiness.domain.repository.multisection.MultiSectionRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MultiSectionRepositoryImpl(
    private val apiHeader: ApiHeader = QuaraniaApiHeader(),
    private val apiQuery: ApiQuery = QuaraniaApiQuery(),
    private val userDefaultsProvider: UserDefaultsProvider = QuaraniaUserDefaultsProvider()
) : MultiSectionRepository {

    /**
     * This is 300,000 ms; a cached Success whose responseTime is this old or older is fetched
     * again.
     */
    private val expiredDuration = TimeUnit.MINUTES.toMillis(5)
    private val remoteMultiSectionDataSource: MultiSectionDataSource =
        MultiSectionRemoteDataSource()
    private val localMultiSectionDataSource: MultiSectionDataSource =
        MultiSectionLocalDataSource()

    /**
     * Uses the same header, query and user-defaults providers as the local read.
     */
    private fun getMultiSectionFromRemote(apiUrl: String): DataResponse<MultiSectionListModelDTO> {
        return remoteMultiSectionDataSource.getMultiSection(
            url = apiUrl,
            apiHeader = apiHeader,
            apiQuery = apiQuery,
            userDefaultsProvider = userDefaultsProvider
        )
    }

    override fun getMultiSection(
        apiUrl: String,
        forceUpdate: Boolean,
    ): Flow<DataResponse<MultiSectionListModel>> = flow {
        // The local read runs on every collection, even when forceUpdate is set and its result
        // goes unused; the lone else branch only binds the response.
        when (val response = localMultiSectionDataSource.getMultiSection(
            url = apiUrl,
            apiHeader = apiHeader,
            apiQuery = apiQuery,
            userDefaultsProvider = userDefaultsProvider
        )) {
            else -> {
                if (forceUpdate) {
                    getMultiSectionFromRemote(apiUrl).apply {
                        save(this, userDefaultsProvider)
                    }.let { emit(it.toDomain(MultiSectionListModelTranslator)) }
                } else if (response is DataResponse.Success) {
                    // Cached data is used while it is younger than expiredDuration
                    if (response.data.responseTime + expiredDuration > System.currentTimeMillis()) {
                        // For example, responseTime 1,000,000 gives a limit of 1,300,000: at
                        // 1,299,999 the cached data is emitted, and at 1,300,000 the remote is
                        // fetched.
                        emit(response.toDomain(MultiSectionListModelTranslator))
                    } else {
                        // A stale cache entry is replaced only if this fetch succeeds; otherwise
                        // the remote failure is emitted.
                        getMultiSectionFromRemote(apiUrl).apply {
                            save(this, userDefaultsProvider)
                        }.let { emit(it.toDomain(MultiSectionListModelTranslator)) }
                    }
                } else {
                    // Reached for any local result other than Success.
                    getMultiSectionFromRemote(apiUrl).apply {
                        save(this, userDefaultsProvider)
                    }.let { emit(it.toDomain(MultiSectionListModelTranslator)) }
                }
            }
        }
    }

    /**
     * Only Success responses are written, so a failed fetch leaves the stored "multiSectionData"
     * value as it was.
     */
    private fun save(
        dataResponse: DataResponse<MultiSectionListModelDTO>,
        userDefaultsProvider: UserDefaultsProvider
    ) {
        if (dataResponse is DataResponse.Success) {
            // The DTO is stored as Gson JSON, including its responseTime.
            userDefaultsProvider.put("multiSectionData", Gson().toJson(dataResponse.data))
        }
    }
}
