/*
 * Fetches tracking data from a given URL and maps the result to a DataResponse: Success holding
 * the parsed SsaiTrackingDTO, Error with the HTTP status code as text, or Fail wrapping any other
 * exception. Coroutine cancellation is rethrown rather than wrapped.
 */
package com.quarania.wvbusiness.data.datasource.ssai

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.ssai.SsaiTrackingDTO
import com.quarania.wvbusiness.data.network.api.SsaiTrackingApi
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SsaiTrackingRemoteDataSource(
    private val api: SsaiTrackingApi = defaultApi,
) : SsaiTrackingDataSource {

    override suspend fun requestTracking(url: String): DataResponse<SsaiTrackingDTO> = try {
        val response = api.requestTracking(url)

        if (response.isSuccessful) {
            // A successful response with no body makes requireNotNull throw
            // IllegalArgumentException, which the catch below turns into Fail.
            DataResponse.Success(data = requireNotNull(response.body()))
        } else {
            response.errorBody()?.close()
            DataResponse.Error(
                errorCode = response.code().toString(),
                errorMessage = "Tracking HTTP error",
            )
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        DataResponse.Fail(e)
    }

    companion object {
        /**
         * Built once on first use and shared; the Gson converter is what turns the response body
         * into SsaiTrackingDTO.
         */
        private val defaultApi: SsaiTrackingApi by lazy {
            val okHttpClient = OkHttpClient.Builder()
                .callTimeout(10, TimeUnit.SECONDS)
                .build()

            Retrofit.Builder()
                .baseUrl("https://localhost/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SsaiTrackingApi::class.java)
        }
    }
}
