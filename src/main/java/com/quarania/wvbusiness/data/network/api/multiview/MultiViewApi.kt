/*
 * Retrofit calls for multiview live channel lists, each placing the channel ID into a fixed path.
 */
package com.quarania.wvbusiness.data.network.api.multiview

import com.quarania.wvbusiness.data.model.multiview.MultiChannelResponseDTO
import com.quarania.wvbusiness.data.model.multiview.MultiViewMixResponseDTO
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface MultiViewApi {

    /**
     * A leading slash resolves from the base URL's host root, dropping any path in the base URL.
     */
    @GET("/v2/live/multiview/channels/{channelId}")
    @Headers(
        "Accept:application/json",
        "Connection:keep-alive"
    )
    fun requestChannelList(@Path("channelId") channelId: String): Call<MultiChannelResponseDTO>

    @GET("/v2/live/multiview/mix/{channelId}")
    @Headers(
        "Accept:application/json",
        "Connection:keep-alive"
    )
    fun requestMixChannelList(@Path("channelId") channelId: String): Call<MultiViewMixResponseDTO>
}
