/*
 * Declares the home entry points: a gateway call that returns raw JSON, and a home fetch for a
 * given URL whose forceUpdate flag the caller supplies.
 */
package com.quarania.wvbusiness.domain.repository.catalog

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import kotlinx.coroutines.flow.Flow

interface HomeRepository {
    fun getGateway(): Flow<DataResponse<JsonObject>>
    fun getHome(
        apiUrl: String,
        forceUpdate: Boolean
    ): Flow<DataResponse<HomeModel>>
}
