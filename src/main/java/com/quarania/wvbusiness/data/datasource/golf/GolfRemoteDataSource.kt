/*
 * Fetches golf match data. A client for the general API host, carrying the given header and query,
 * builds a GolfApi. That API requests the URL after withHttps, and chain() turns the call into a
 * DataResponse.
 */
package com.quarania.wvbusiness.data.datasource.golf

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.golf.GolfMatchModelDTO
import com.quarania.wvbusiness.data.network.api.golf.GolfApi
import com.quarania.wvbusiness.data.network.client.NetworkClient
import com.quarania.wvbusiness.data.network.client.chain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.util.withHttps

class GolfRemoteDataSource : GolfDataSource {
    override fun getGames(url: String, apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<GolfMatchModelDTO> {
        return NetworkClient.provideNetworkClient("https://api.streaming.example/", apiHeader, apiQuery)
            .create(GolfApi::class.java)
            .getGames(url.withHttps())
            .chain()
    }
}
