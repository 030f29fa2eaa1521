package com.quarania.wvbusiness.data.network.api.log

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Every log goes to the full URL its LogUri names; the JSON logs are posted as the body, the
 * bookmark app log travels Base64-encoded in the query with the stored credential.
 */
interface LogApi {
    @Headers("Accept:application/json", "Content-Type:application/json")
    @POST
    fun sendHaystackLog(@Url url: String, @Body body: JsonObject): Call<JsonObject>

    @Headers("Accept:application/json", "Content-Type:application/json")
    @POST
    fun sendOnClickLog(@Url url: String, @Body body: JsonObject): Call<JsonObject>

    @Headers("Accept:application/json", "Content-Type:application/json")
    @POST
    fun sendOnDisplayLog(@Url url: String, @Body body: JsonObject): Call<JsonObject>

    @Headers("Accept:application/json", "Content-Type:application/json")
    @POST
    fun sendUIEventLog(@Url url: String, @Body body: JsonObject): Call<JsonObject>

    @GET
    fun sendUIEventBookmarkLog(
        @Url url: String,
        @Query("query") query: String,
        @Query("credential") credential: String,
    ): Call<JsonObject>
}
