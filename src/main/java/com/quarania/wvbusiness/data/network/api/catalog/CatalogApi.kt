/*
 * Declares the catalog network calls as Retrofit methods, most taking the endpoint as a @Url
 * argument so callers pick the path at run time. The generic calls hand back a raw JsonObject,
 * while view-more, catalog and home calls are typed as DTOs. POST and DELETE variants send a
 * JsonElement body as JSON.
 */
package com.quarania.wvbusiness.data.network.api.catalog

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.model.catalog.CatalogModelDTO
import com.quarania.wvbusiness.data.model.catalog.HomeModelDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface CatalogApi {
    @GET
    @Headers("Accept:application/json", "Connection:keep-alive")
    fun requestApi(@Url pathUrl: String): Call<JsonObject>

    @Headers("Accept:application/json", "Connection:keep-alive", "Content-Type:application/json")
    @POST
    fun requestApi(@Url pathUrl: String, @Body body: JsonElement): Call<JsonObject>

    @HTTP(method = "DELETE", hasBody = true)
    @Headers("Accept:application/json", "Connection:keep-alive", "Content-Type:application/json")
    fun requestDeleteApi(@Url pathUrl: String, @Body body: JsonElement): Call<JsonObject>

    @GET
    @Headers("Accept:application/json", "Connection:keep-alive")
    fun getViewMoreList(@Url pathUrl: String): Call<CatalogModelDTO>

    @Headers("Accept:application/json", "Connection:keep-alive", "Content-Type:application/json")
    @POST
    fun getViewMoreList(@Url pathUrl: String, @Body jsonObject: JsonElement): Call<CatalogModelDTO>

    @GET
    @Headers("Accept:application/json", "Connection:keep-alive")
    fun getCatalog(@Url pathUrl: String): Call<CatalogModelDTO>

    /**
     * orderBy is added as an orderby query parameter to the given URL, alongside the JSON body.
     */
    @Headers("Accept:application/json", "Connection:keep-alive", "Content-Type:application/json")
    @POST
    fun getCatalog(
        @Url pathUrl: String,
        @Body jsonObjectString: JsonElement,
        @Query("orderby") orderBy: String
    ): Call<CatalogModelDTO>

    /**
     * This is the only call here with a fixed relative path, so it resolves against the Retrofit
     * base URL instead of a URL from the caller.
     */
    @GET("v1/gateway")
    @Headers("Accept:application/json", "Connection:keep-alive")
    fun getGateway(): Call<JsonObject>

    @GET
    @Headers("Accept:application/json", "Connection:keep-alive")
    fun fetchHome(@Url pathUrl: String): Call<HomeModelDTO>
}
