/*
 * Builds the network stack for Hilt: an OkHttp client with tracing and a parameter interceptor, a
 * Retrofit on top of it, and the API interfaces Retrofit creates from it. Every request passes
 * through ParamInterceptorImpl. When the session flag is on and the URL targets the base URL or
 * VOD_API_URL, it adds the credential header and a fixed set of query parameters. SessionManager
 * and PrefManager supply those values, so what is sent is whatever they hold at request time.
 */
package com.quarania.data.di

import android.os.Build
import com.datadog.android.core.sampling.RateBasedSampler
import com.datadog.android.okhttp.DatadogEventListener
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.okhttp.trace.TracingInterceptor
import com.google.gson.GsonBuilder
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import com.quarania.data.api.SessionManager
import com.quarania.data.api.config.NullOnEmptyConverterFactory
import com.quarania.data.api.endpoint.ContentsApiInterface
import com.quarania.data.api.endpoint.DetailApiInterface
import com.quarania.data.api.endpoint.PermissionApiInterface
import com.quarania.data.database.PrefManager
import com.quarania.domain.constants.DatadogConstants
import com.quarania.wvbusiness.WvApplication
import com.quarania.wvbusiness.data.network.networkhandler.DomainRequestInterceptor
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.opentracing.Span
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class ApiModule {

    companion object {
        /** The host that the detail, contents and permission endpoints name, besides the base URL. */
        private const val VOD_API_URL = "https://apis.vod.example"

        /** The hosts that get the credential header and the common query: the base URL's and VOD_API_URL. */
        private fun isCommonParamHost(url: String) = url.startsWith("https://api.service.example") || url.startsWith(VOD_API_URL)
    }

    /**
     * OK Http Client Instance
     */
    @Provides
    fun provideOkHttpClient(
        paramInterceptorImpl: ParamInterceptorImpl
    ): OkHttpClient {

        // Application interceptors run in the order added: Datadog tracing, then
        // ParamInterceptorImpl, then DomainRequestInterceptor. TracingInterceptor runs later as a
        // network interceptor, once per network attempt. ParamInterceptorImpl therefore checks the
        // host of the URL as Retrofit built it, before DomainRequestInterceptor sees the request.
        val okHttpClient =
            OkHttpClient.Builder()
                .addInterceptor(
                    DatadogInterceptor(
                        firstPartyHosts = DatadogConstants.TRACED_HOSTS,
                        traceSampler = RateBasedSampler<Span>(6.0f)
                    )
                )
                .addNetworkInterceptor(
                    TracingInterceptor(
                        tracedHosts = DatadogConstants.TRACED_HOSTS,
                        traceSampler = RateBasedSampler<Span>(6.0f)
                    )
                )
                .eventListenerFactory(DatadogEventListener.Factory())
                .addInterceptor(paramInterceptorImpl)
                .addInterceptor(DomainRequestInterceptor())
                .build()

        return okHttpClient
    }

    /**
     * HTTP 요청 Header에 사용되는 Parameter들을 Interceptor로 생성
     */
    @Provides
    fun provideAuthInterceptor(
        sessionManager: SessionManager,
        pref: PrefManager,
    ) = ParamInterceptorImpl(sessionManager, pref)

    /**
     * Retrofit BUilder Provider
     */
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // Serialize NULL 설정을 위해 builder 사용
        val gSon = GsonBuilder()
            .serializeNulls()
            .create()

        // Converter factories are tried in the order added, so NullOnEmptyConverterFactory gets
        // each body before Gson does. Call adapters are tried the same way, so ApiResponse return
        // types go to the sandwich factory and RxJava types to the RxJava2 one.
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://api.service.example")
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory.create()) // 빈 응답 처리를 위해 null을 반환시켜 주는 추가한다.
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()


        return retrofit
    }

    /**
     * Each API interface is generated from the same Retrofit, so all of them share its base URL,
     * converters and interceptors.
     */
    @Provides
    fun provideContentsApiService(retrofit: Retrofit): ContentsApiInterface =
        retrofit.create(ContentsApiInterface::class.java)

    /**
     * Credential은 Header로, API KEY, Device Type 등은 Query Parameter로 매 요청시 주입시키기 위한 인터셉터.
     */
    class ParamInterceptorImpl(
        private val sessionManager: SessionManager,
        private val pref: PrefManager,
    ) :
        Interceptor {
        // Works on a copy of the request in three steps: header first, then query parameters, then
        // a new request with the rebuilt URL goes on down the chain.
        override fun intercept(chain: Interceptor.Chain): Response {
            // Common params are added only while this flag is on and the URL starts with the base
            // URL or VOD_API_URL. Otherwise the request passes through unchanged.
            val isCommonParamIncludedHost = sessionManager.isCommonParams

            val originalRequest = chain.request()
            val builder = originalRequest.newBuilder()
            if (isCommonParamIncludedHost && originalRequest.url.toString()
                    .let(::isCommonParamHost)
            ) {
                // addHeader appends, so a credential header already on the request stays and this
                // one is added beside it.
                builder.addHeader("quarania-credential", sessionManager.getCredential())
            }
            val newRequest = builder.build()
            val url = newRequest.url.newBuilder()
            // The header step leaves the URL as it was, so this check gives the same answer as the
            // one above.
            if (isCommonParamIncludedHost && newRequest.url.toString()
                    .let(::isCommonParamHost)
            ) {
                // addQueryParameter also appends. A URL that already carries apikey, for example,
                // ends up with two apikey values.
                url.addQueryParameter("apikey", sessionManager.apiKey)
                url.addQueryParameter("device", sessionManager.getDeviceTypeId())
                url.addQueryParameter("modelid", Build.MODEL)
                url.addQueryParameter("partner", "pooq")
                url.addQueryParameter("region", "kor")
                // Stored values fall back to "none" when the preference has never been written.
                url.addQueryParameter("drm", pref.getString("device_drm", "none"))
                url.addQueryParameter(
                    "guid",
                    pref.getString(
                        "analytics_guid",
                        "none"
                    )
                )
                url.addQueryParameter("targetage", "auto")
                url.addQueryParameter("client_version", "7.2.50")
                // The package name is read from the application instance, so WvApplication must
                // exist before any matching request.
                url.addQueryParameter("pg_name", WvApplication.instance.ispPackageName())

                // QuaraniaOn 상태일 때만 저장된 타입을 보내고, 그 외에는 "none"을 보낸다.
                url.addQueryParameter(
                    "pooqzone",
                    if (AuthInfoStorage.isQuaraniaOn()) AuthInfoStorage.pooqZoneModel?.quaraniaOnType ?: "none" else "none"
                )
            }
            val urlBuild = url.build()
            val realBuilder = newRequest.newBuilder()
                .url(urlBuild)
            return chain.proceed(realBuilder.build())
        }
    }

    /**
     * 세션 데이터 매니저
     */
    @Provides
    fun provideSessionManager(
        pref: PrefManager
    ) = SessionManager(pref)

    /**
     * Unscoped like the other providers here, so Hilt calls this again for each injection site.
     */
    @Provides
    fun provideDetailApiService(retrofit: Retrofit): DetailApiInterface =
        retrofit.create(DetailApiInterface::class.java)

    @Provides
    fun providePermissionApiService(retrofit: Retrofit): PermissionApiInterface =
        retrofit.create(PermissionApiInterface::class.java)

}
