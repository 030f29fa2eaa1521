/*
 * Builds Retrofit instances over OkHttp and turns a Call into a DataResponse. Each call to
 * provideNetworkClient creates a new client, and Call.chain() executes synchronously to give
 * Success, Error or Fail. RequestInterceptor turns a non-2xx resultcode into the HTTP status, so
 * such replies reach chain() as unsuccessful and are read from the error body.
 */
package com.quarania.wvbusiness.data.network.client

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.network.networkhandler.DomainRequestInterceptor
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builds the Retrofit client of a remote data source: the header and query of the call go in
 * through RequestInterceptor, and DomainRequestInterceptor moves the host to the chosen domain.
 */
object NetworkClient {
    /**
     * Ten seconds, used for both the connect timeout and the read timeout unless the caller
     * overrides them.
     */
    private const val TIMEOUT_MILLIS = 10_000L

    /**
     * Both timeouts are in milliseconds.
     */
    fun provideNetworkClient(
        baseUrl: String,
        apiHeader: ApiHeader? = null,
        apiQuery: ApiQuery? = null,
        connectTimeout: Long = TIMEOUT_MILLIS,
        readTimeout: Long = TIMEOUT_MILLIS,
    ): Retrofit {
        // Interceptors run in the order added. RequestInterceptor sees the request first,
        // including the host it hands to ApiQuery.extraData, and it sees the response last.
        val client = OkHttpClient.Builder()
            .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .addInterceptor(RequestInterceptor(apiHeader, apiQuery))
            .addInterceptor(DomainRequestInterceptor())
            .build()
        // The scalars converter is tried first but takes only String and primitive types, so DTOs
        // and JsonObject fall through to Gson. Retrofit requires baseUrl to end with a slash.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}

/**
 * JvmName is needed because this function and the extension below would otherwise both compile to
 * a static chain(Call) method.
 */
@JvmName("chainCall")
fun <T> chain(call: Call<T>): DataResponse<T> = call.chain()

fun <T> Call<T>.chain(): DataResponse<T> {
    return try {
        // execute() blocks the calling thread, and a Call can run only once. A second attempt
        // throws and comes back as Fail.
        val result = this.execute()
        if (result.isSuccessful) {
            // A successful reply with no body, such as a 204, gives Error("204", "empty").
            result.body()?.let {
                DataResponse.Success(data = it)
            } ?: DataResponse.Error(result.code().toString(), "empty")
        } else {
            val errorString = result.errorBody()?.string()
            errorString?.let { errorBody ->
                val errorObj = GsonBuilder().create().fromJson(errorBody, JsonObject::class.java)
                val errData = errorObj["data"]?.let {
                    if (it.isJsonObject) {
                        it.asJsonObject
                    } else {
                        null
                    }
                }
                // Server fields take precedence over the HTTP status: a 400 reply with
                // {"code":"E1"} gives "E1". An error body that is not a JSON object throws and
                // ends as Fail.
                val errCode = errorObj["resultcode"]?.asString ?: errorObj["code"]?.asString
                ?: result.code().toString()
                val errMsg =
                    errorObj["resultmessage"]?.asString ?: errData?.get("description")?.asString
                    ?: errorObj["message"]?.asString ?: ""
                val optional =
                    errorObj["resultoptional"]?.asString ?: errData?.get("optional")?.asString
                DataResponse.Error(errCode, errMsg, optional)
            } ?: run {
                // This branch runs only when the error body is null, so the message is always
                // "empty".
                val errCode = result.code().toString()
                val errMsg = result.errorBody()?.string() ?: "empty"
                DataResponse.Error(errCode, errMsg)
            }
        }
    } catch (exception: Exception) {
        DataResponse.Fail(exception)
    }
}
