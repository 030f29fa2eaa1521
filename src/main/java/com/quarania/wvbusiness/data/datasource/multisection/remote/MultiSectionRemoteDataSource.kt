/*
 * Fetches the multi-section list over the network. It builds a client for the fixed API host with
 * the given header and query, creates MultiSectionApi, and lets chain turn the call into a
 * DataResponse.
 */
package com.quarania.wvbusiness.data.datasource.multisection.remote

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.multisection.MultiSectionDataSource
import com.quarania.wvbusiness.data.model.multisection.MultiSectionListModelDTO
import com.quarania.wvbusiness.data.network.api.multisection.MultiSectionApi
import com.quarania.wvbusiness.data.network.client.NetworkClient
import com.quarania.wvbusiness.data.network.client.chain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider

class MultiSectionRemoteDataSource: MultiSectionDataSource {

    override fun getMultiSection(
        url: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
        userDefaultsProvider: UserDefaultsProvider
    ): DataResponse<MultiSectionListModelDTO> {
        // The url goes to fetchMultiSection unchanged, without the withHttps step used for home
        // data. The provider is not read.
        return chain(
            NetworkClient.provideNetworkClient("https://apis.service.example/", apiHeader, apiQuery)
                .create(MultiSectionApi::class.java)
                .fetchMultiSection(url)
        )
    }
}
