/*
 * Retrofit calls that load commerce band and container data, each from a full URL the caller
 * passes in.
 */
package com.quarania.wvbusiness.data.network.api.commerce

import com.quarania.wvbusiness.data.model.commerce.CommerceBandModelDTO
import com.quarania.wvbusiness.data.model.commerce.CommerceContainerModelDTO
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

/**
 * Commerce 밴드
 */
interface CommerceApi {

    /**
     * Unlike the container call, this sends no extra Accept or Connection headers.
     */
    @GET
    fun getCommerceBand(@Url url: String): Call<CommerceBandModelDTO>

    @GET
    @Headers(
        "Accept:application/json",
        "Connection:keep-alive"
    )
    fun getCommerceContainer(@Url url: String): Call<CommerceContainerModelDTO>
}
