/*
 * Fetches prompts over the network as the remote implementation of AiStreamingDataSource.
 */
package com.quarania.wvbusiness.data.datasource.aistreaming

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.aistreaming.AiStreamingPromptsModelDTO
import com.quarania.wvbusiness.data.network.api.aistreaming.AiStreamingApi
import com.quarania.wvbusiness.data.network.client.NetworkClient
import com.quarania.wvbusiness.data.network.client.chain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.util.withHttps

class AiStreamingRemoteDataSource : AiStreamingDataSource {
  override fun getPrompts(
    url: String,
    apiHeader: ApiHeader,
    apiQuery: ApiQuery,
  ): DataResponse<AiStreamingPromptsModelDTO> {
    // A new client is built on every call from the given header and query, so each request carries
    // exactly the values passed in; the base address is fixed here, while the url argument picks
    // the endpoint.
    val networkClient = NetworkClient.provideNetworkClient("https://api.vodservice.example/", apiHeader, apiQuery)
    val service = networkClient.create(AiStreamingApi::class.java)

    // The url passes through withHttps before the request is made, and chain produces the
    // DataResponse that is returned.
    return service.getPrompts(url.withHttps()).chain()
  }
}
