/*
 * Sends a request to a given URL and maps the HTTP result to a DataResponse: Success with Unit on
 * a successful status, Error carrying the status code as text, or Fail wrapping any other thrown
 * exception. Response bodies are closed without being read. When no api is passed, a lazily built
 * client shared by every such instance is used.
 */
package com.quarania.wvbusiness.data.datasource.ssai

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.network.api.SsaiClickTrackingApi
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class SsaiClickTrackingRemoteDataSource(
    private val api: SsaiClickTrackingApi = defaultApi,
) : SsaiClickTrackingDataSource {

    override suspend fun requestClickTracking(url: String): DataResponse<Unit> = try {
        val response = api.requestClickTracking(url)
        // Only the status code matters; release both bodies.
        response.body()?.close()
        response.errorBody()?.close()

        if (response.isSuccessful) {
            DataResponse.Success(data = Unit)
        } else {
            DataResponse.Error(
                errorCode = response.code().toString(),
                errorMessage = "Click tracking HTTP error",
            )
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the calling coroutine is not turned into a Fail result.
        throw e
    } catch (e: Exception) {
        DataResponse.Fail(e)
    }

    companion object {
        private val defaultApi: SsaiClickTrackingApi by lazy {
            val okHttpClient = OkHttpClient.Builder()
                .followRedirects(false)
                .callTimeout(10, TimeUnit.SECONDS)
                .build()

            Retrofit.Builder()
                .baseUrl("https://localhost/")
                .client(okHttpClient)
                .build()
                .create(SsaiClickTrackingApi::class.java)
        }
    }
}
