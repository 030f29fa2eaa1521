/*
 * Defines how home data is fetched. getData returns a HomeModelDTO for a url. getGateWay returns
 * raw JSON using only a header and query. Both wrap their outcome in a DataResponse, so failure is
 * a value, not a thrown error.
 */
package com.quarania.wvbusiness.data.datasource.multisection

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.catalog.HomeModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider

interface HomeDataSource {
    fun getData(
        url: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
        userDefaultsProvider: UserDefaultsProvider
    ): DataResponse<HomeModelDTO>

    /**
     * Takes no url and no provider, so an implementation can rely only on the header and query.
     */
    fun getGateWay(apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<JsonObject>
}
