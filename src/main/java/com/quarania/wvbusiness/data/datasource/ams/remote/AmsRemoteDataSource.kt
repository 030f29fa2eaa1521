/*
 * Fetches advertisements. Each call builds a new network client from the caller's header and
 * query, creates AmsApi from that client, requests the given url, and returns the result of
 * chain() on the call wrapper.
 */
package com.quarania.wvbusiness.data.datasource.ams.remote

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.ams.AmsDataSource
import com.quarania.wvbusiness.data.model.ams.AdvertisementModelDTO
import com.quarania.wvbusiness.data.network.api.ams.AmsApi
import com.quarania.wvbusiness.data.network.client.NetworkClient
import com.quarania.wvbusiness.data.network.client.chain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery

class AmsRemoteDataSource : AmsDataSource {

    override fun getAdvertisements(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
        url: String,
    ): DataResponse<AdvertisementModelDTO> {

        // A client is built on every request, using the header and query the caller passes in; the
        // two 2000L values are passed straight through.
        val networkClient = NetworkClient.provideNetworkClient(
            "https://apis.service.example/",
            apiHeader,
            apiQuery,
            2000L,
            2000L,
        )

        val amsApi = networkClient.create(AmsApi::class.java)
        val callWrapper = amsApi.getAdvertisements(
            url,
        )

        // chain() turns the call wrapper into the DataResponse that this method returns.
        return callWrapper.chain()
    }
}
