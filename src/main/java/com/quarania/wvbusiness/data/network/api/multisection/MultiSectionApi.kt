/*
 * Declares one Retrofit GET whose whole URL comes from the caller and whose JSON reply is read
 * into a MultiSectionListModelDTO.
 */
package com.quarania.wvbusiness.data.network.api.multisection

import com.quarania.wvbusiness.data.model.multisection.MultiSectionListModelDTO
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface MultiSectionApi {
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET
    fun fetchMultiSection(@Url pathUrl: String): Call<MultiSectionListModelDTO>
}
