/*
 * Builds Retrofit from an OkHttpClient through ApiModule.provideRetrofit. It sits between the
 * OkHttpClient factory and the three API service factories, which each take a Provider of
 * Retrofit.
 */
package com.quarania.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final ApiModule module;
    /**
     * The client provider is not resolved until get, so creating this factory does not build a
     * client.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;

    public ApiModule_ProvideRetrofitFactory(ApiModule apiModule, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = apiModule;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static ApiModule_ProvideRetrofitFactory create(ApiModule apiModule, Provider<OkHttpClient> okHttpClientProvider) {
        return new ApiModule_ProvideRetrofitFactory(apiModule, okHttpClientProvider);
    }

    /**
     * If the module returns null, checkNotNullFromProvides throws a NullPointerException.
     */
    public static Retrofit provideRetrofit(ApiModule apiModule, OkHttpClient okHttpClient) {
        // The cast restores Retrofit on the value returned through Preconditions.checkNotNullFromProvides.
        return (Retrofit) Preconditions.checkNotNullFromProvides(apiModule.provideRetrofit(okHttpClient));
    }

    @Override // javax.inject.Provider
    public Retrofit get() {
        // The client is resolved first, then passed to the module, on each call.
        return provideRetrofit(this.module, this.okHttpClientProvider.get());
    }
}
