/*
 * Fetches commerce band and container data from the general API host. For each call it builds a
 * CommerceApi, passes the given URL through withHttps, and turns the call into a DataResponse with
 * chain(). The band client is built from the base URL only, with no ApiHeader or ApiQuery.
 */
package com.quarania.wvbusiness.data.datasource.commerce.remote

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.commerce.CommerceDataSource
import com.quarania.wvbusiness.data.model.commerce.CommerceBandModelDTO
import com.quarania.wvbusiness.data.model.commerce.CommerceContainerModelDTO
import com.quarania.wvbusiness.data.network.api.commerce.CommerceApi
import com.quarania.wvbusiness.data.network.client.NetworkClient
import com.quarania.wvbusiness.data.network.client.chain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.util.withHttps

class CommerceRemoteDataSource : CommerceDataSource {
    /**
     * 커머스 밴드 JSON을 요청하기 위한 함수
     * @param apiUrl JSON 파일을 요청하기 위한 주소
     */
    override fun getCommerceBand(apiUrl: String, caller: String, viewDate: String?): DataResponse<CommerceBandModelDTO> {
        return NetworkClient.provideNetworkClient("https://api.streaming.example/")
            .create(CommerceApi::class.java)
            .getCommerceBand(apiUrl.withHttps())
            .chain()
    }

    override fun getCommerceContainer(
        url: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<CommerceContainerModelDTO> {
        // The header and query are handed to the client, not to getCommerceContainer, which
        // receives only the URL.
        return NetworkClient.provideNetworkClient("https://api.streaming.example/", apiHeader, apiQuery)
            .create(CommerceApi::class.java)
            .getCommerceContainer(url.withHttps())
            .chain()
    }
}
