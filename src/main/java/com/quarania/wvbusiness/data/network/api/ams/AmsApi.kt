/*
 * Retrofit contract fetching advertisements from a caller-supplied URL, and its Connection: close
 * header stops OkHttp from reusing the socket afterwards.
 */
package com.quarania.wvbusiness.data.network.api.ams

import com.quarania.wvbusiness.data.model.ams.AdvertisementModelDTO
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface AmsApi {
    /* 광고 */

    @Headers("Accept:application/json", "Connection:close")
    @GET
    fun getAdvertisements(
        @Url url: String
    ): Call<AdvertisementModelDTO>
}
