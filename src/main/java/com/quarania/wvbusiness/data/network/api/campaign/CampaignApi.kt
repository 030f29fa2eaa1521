/*
 * Declares two Retrofit GET calls whose target URL is passed on each call and whose JSON reply
 * comes back unparsed as a JsonObject.
 */
package com.quarania.wvbusiness.data.network.api.campaign

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface CampaignApi {
    @Headers(
        "Accept:application/json",
        "Connection:keep-alive"
    )
    @GET
    fun requestApi(@Url pathUrl: String): Call<JsonObject>

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive"
    )
    @GET
    fun getLayerPopup(@Url pathUrl: String): Call<JsonObject>
}
