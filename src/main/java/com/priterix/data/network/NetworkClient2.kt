/*
 * Builds and caches Retrofit service interfaces for three APIs behind a process-wide singleton
 * obtained through getInstance. Each getter builds an OkHttpClient with fixed timeouts, a logging
 * interceptor and DomainRequestInterceptor. It wraps that client in Retrofit with the
 * nullable-body, scalars and Gson converters and keeps the created service for later calls. The
 * verbose flag is read only while a client is being built, so setVerboseLogging has to be called
 * before an API's first getter call to affect that API.
 */
package com.priterix.data.network

import com.priterix.data.api.AdApi
import com.priterix.data.api.AlternateStreamingApi
import com.priterix.data.api.StreamingApi2
import com.quarania.wvbusiness.data.network.networkhandler.DomainRequestInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

class NetworkClient2 {
    // region Member variables :
    private var deliveryApi: StreamingApi2? = null
    private var metadataApi: AlternateStreamingApi? = null
    private var quaraniaApi: AdApi? = null

    private var verboseLogging: Boolean = false

    /**
     * A connect timeout of 1 second and a read timeout of 10 seconds apply to every client
     * createClient builds.
     */
    private var connectTimeoutMillis: Long = 1_000
    private var readTimeoutMillis: Long = 10_000
    // endregion

    // region Methods :
    private fun createClient(verbose: Boolean = false): OkHttpClient.Builder {
        return OkHttpClient.Builder().run {
            connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
            readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)

            // The level is read from verboseLogging when the client is built: BODY logs full
            // request and response bodies, and NONE logs nothing.
            addInterceptor(HttpLoggingInterceptor().apply {
                level = when (verboseLogging) {
                    true -> HttpLoggingInterceptor.Level.BODY
                    else -> HttpLoggingInterceptor.Level.NONE
                }
            })

            // Application interceptors run in the order they are added, so the logger sees each
            // request before DomainRequestInterceptor handles it.
            addInterceptor(DomainRequestInterceptor())
            configure()

        }
    }

    private fun OkHttpClient.Builder.configure(): OkHttpClient.Builder {
        return apply {
            // Returns the builder unchanged
        }
    }

    private fun createRetrofit(domain: String, client: OkHttpClient): Retrofit {
        return Retrofit.Builder().run {
            baseUrl(domain)
            client(client)

            // Retrofit asks the factories in this order, so NullableBodyConverterFactory gets
            // first claim on every response body and then delegates to the next factory that
            // accepts the type: scalars for String and primitives, otherwise Gson.
            addConverterFactory(NullableBodyConverterFactory.create())
            addConverterFactory(ScalarsConverterFactory.create())
            addConverterFactory(GsonConverterFactory.create())

            build()
        }
    }

    fun getQuaraniaApi(): AdApi {
        // Builds the service on the first call and stores it in quaraniaApi, which later calls
        // return.
        return quaraniaApi ?: createRetrofit("https://api.service.example/", createClient().build()).create(AdApi::class.java).also {
            quaraniaApi = it
        }
    }

    fun getDeliveryApi(): StreamingApi2 {
        // The second check inside synchronized lets a caller that waited on the lock reuse a
        // service another caller has just stored.
        return deliveryApi ?: synchronized(this) {
            deliveryApi ?: createRetrofit("https://delivery.service.example/",createClient().build()).create(StreamingApi2::class.java).also {
                deliveryApi = it
            }
        }
    }

    fun getMetadataApi(): AlternateStreamingApi {
        return metadataApi ?: synchronized(this) {
            // Uses the same base URL as getQuaraniaApi, but gets its own client and Retrofit
            // instance.
            createRetrofit("https://api.service.example/", createClient().build()).create(AlternateStreamingApi::class.java)
        }.also {
            metadataApi = it
        }
    }

    /**
     * Only clients built after this call pick up the new level; services already cached keep
     * theirs.
     */
    fun setVerboseLogging(enabled: Boolean) {
        verboseLogging = enabled
    }
    // endregion

    companion object {
        /**
         * Volatile makes a stored instance visible to other threads, and the recheck inside
         * synchronized stops a waiting caller from creating a second client.
         */
        @Volatile
        private var instance: NetworkClient2? = null

        fun getInstance(): NetworkClient2 = instance ?: synchronized(this) {
            instance ?: NetworkClient2().also {
                instance = it
            }
        }

    }
}
