/*
 * Fetches multi-view channel lists from the general API host. Both methods build a MultiViewApi
 * from a client that carries the header and query, pass the channel ID unchanged, and return
 * chain()'s DataResponse. They differ only in the endpoint called and the response type.
 */
package com.quarania.wvbusiness.data.datasource.multiview

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.multiview.MultiChannelResponseDTO
import com.quarania.wvbusiness.data.model.multiview.MultiViewMixResponseDTO
import com.quarania.wvbusiness.data.network.api.multiview.MultiViewApi
import com.quarania.wvbusiness.data.network.client.NetworkClient
import com.quarania.wvbusiness.data.network.client.chain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery

class MultiViewRemoteDataSource : MultiViewDataSource {
    override fun requestChannelList(
        channelId: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<MultiChannelResponseDTO> {
        // Unlike the golf and commerce sources, this passes the channel ID as is, with no
        // withHttps step.
        return NetworkClient.provideNetworkClient("https://api.streaming.example/", apiHeader, apiQuery)
            .create(MultiViewApi::class.java)
            .requestChannelList(channelId)
            .chain()
    }

    override fun requestMixChannelList(
        channelId: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<MultiViewMixResponseDTO> {
        return NetworkClient.provideNetworkClient("https://api.streaming.example/", apiHeader, apiQuery)
            .create(MultiViewApi::class.java)
            .requestMixChannelList(channelId)
            .chain()
    }
}
