/*
 * Retrofit GET returning golf match data from a caller-supplied full URL, as a Call the caller
 * must run.
 */
package com.quarania.wvbusiness.data.network.api.golf

import com.quarania.wvbusiness.data.model.golf.GolfMatchModelDTO
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface GolfApi {

    @GET
    @Headers(
        "Accept:application/json",
        "Connection:keep-alive"
    )
    fun getGames(
        @Url
        url: String
    ): Call<GolfMatchModelDTO>
}
