/*
 * Implements CampaignDataSource by building a CampaignApi service per call from the fixed base
 * address and the given header and query. It passes the api url through withHttps and converts the
 * resulting Call with chain(). The two methods differ only in which CampaignApi method they call.
 */
package com.quarania.wvbusiness.data.datasource.campaign

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.network.api.campaign.CampaignApi
import com.quarania.wvbusiness.data.network.client.NetworkClient
import com.quarania.wvbusiness.data.network.client.chain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.util.withHttps
import retrofit2.Call

class CampaignRemoteDataSource: CampaignDataSource {

    override fun getCampaign(apiUrl: String, apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<JsonObject> {
        val client: Call<JsonObject>
        val serviceApi: CampaignApi

        // A new client is created on every call, so a changed header or query applies to the next
        // request without any cached state.
        serviceApi = NetworkClient.provideNetworkClient("https://apis.streaming.example/", apiHeader, apiQuery).create(CampaignApi::class.java)
        client = serviceApi.requestApi(apiUrl.withHttps())

        return client.chain()
    }

    override fun getLayerPopup(apiUrl: String, apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<JsonObject> {
        val client: Call<JsonObject>
        val serviceApi: CampaignApi

        serviceApi = NetworkClient.provideNetworkClient("https://apis.streaming.example/", apiHeader, apiQuery).create(CampaignApi::class.java)
        client = serviceApi.getLayerPopup(apiUrl.withHttps())

        return client.chain()
    }
}
