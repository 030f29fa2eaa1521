/*
 * Declares the two multi-view channel-list requests, a plain list and a mix list. Both are keyed
 * by a channel ID and sent with the given header and query values.
 */
package com.quarania.wvbusiness.data.datasource.multiview

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.multiview.MultiChannelResponseDTO
import com.quarania.wvbusiness.data.model.multiview.MultiViewMixResponseDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery

interface MultiViewDataSource {

    fun requestChannelList(
        channelId: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<MultiChannelResponseDTO>

    fun requestMixChannelList(
        channelId: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<MultiViewMixResponseDTO>
}
