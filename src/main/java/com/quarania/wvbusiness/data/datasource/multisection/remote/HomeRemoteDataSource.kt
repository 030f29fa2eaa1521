/*
 * Fetches home data and the gateway JSON from a fixed API host. Each call builds a new client from
 * the header and query, creates CatalogApi, and passes the request to chain. chain turns the call
 * into a DataResponse. The user-defaults provider is not used.
 */
package com.quarania.wvbusiness.data.datasource.multisection.remote

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.multisection.HomeDataSource
import com.quarania.wvbusiness.data.model.catalog.HomeModelDTO
import com.quarania.wvbusiness.data.network.api.catalog.CatalogApi
import com.quarania.wvbusiness.data.network.client.NetworkClient
import com.quarania.wvbusiness.data.network.client.chain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider
import com.quarania.wvbusiness.util.withHttps

class HomeRemoteDataSource: HomeDataSource {

    override fun getData(
        url: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
        userDefaultsProvider: UserDefaultsProvider
    ): DataResponse<HomeModelDTO> {
       // The url is passed through withHttps before fetchHome, so the request target comes from
       // that call and not only from the client's base URL.
       return chain(NetworkClient.provideNetworkClient("https://apis.service.example/", apiHeader, apiQuery)
            .create(CatalogApi::class.java)
            .fetchHome(url.withHttps()))
    }

    override fun getGateWay(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        // getGateway takes no arguments. The header and query affect the request only through the
        // client built here.
        return chain(NetworkClient.provideNetworkClient("https://apis.service.example/", apiHeader, apiQuery).create(CatalogApi::class.java).getGateway())
    }
}
