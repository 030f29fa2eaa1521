/*
 * Retrofit contract for band screens: loading multi-band data and view-more lists by GET, or by
 * POST with a JSON body, and deleting a band cell. Every call takes its address through @Url, so
 * the caller supplies a full or base-relative URL each time.
 */
package com.quarania.wvbusiness.data.network.api.band

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.model.band.ListModelDTO
import com.quarania.wvbusiness.data.model.band.MultiBandModelDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface BandApi {

    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET
    fun getMultiBand(
        @Url url: String
    ): Call<MultiBandModelDTO>

    @Headers(
        "Content-Type:application/json",
        "Accept:application/json",
        "Connection:keep-alive"
    )
    /**
     * Shares its name with the GET overload above, and the body and orderby query select this POST
     * form.
     */
    @POST
    fun getMultiBand(
        @Url url: String,
        @Body entityId: JsonElement,
        @Query("orderby") orderby: String
    ): Call<MultiBandModelDTO>

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive"
    )
    @GET
    fun getViewMoreList(
        @Url url: String
    ): Call<ListModelDTO>

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive",
        "Content-Type:application/json"
    )
    @POST
    fun getViewMoreList(
        @Url url: String,
        @Body params: JsonElement
    ): Call<ListModelDTO>

    @Headers(
        "Content-Type:application/json",
        "Connection:keep-alive"
    )
    @HTTP(method = "DELETE", hasBody = true)
    fun deleteBandCell(
        @Url fullUrl: String?,
        @Body params: Any
    ): Call<JsonObject>
}
