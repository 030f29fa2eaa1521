/*
 * Builds the OkHttpClient from an ApiModule.ParamInterceptorImpl through the module's
 * provideOkHttpClient. The interceptor can come from either interceptor factory above, and the
 * client in turn feeds ApiModule_ProvideRetrofitFactory.
 */
package com.quarania.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final ApiModule module;
    /**
     * The provider is resolved only inside get, so the interceptor is fetched when a client is
     * requested, not when the factory is made.
     */
    private final Provider<ApiModule.ParamInterceptorImpl> paramInterceptorImplProvider;

    public ApiModule_ProvideOkHttpClientFactory(ApiModule apiModule, Provider<ApiModule.ParamInterceptorImpl> paramInterceptorImplProvider) {
        this.module = apiModule;
        this.paramInterceptorImplProvider = paramInterceptorImplProvider;
    }

    public static ApiModule_ProvideOkHttpClientFactory create(ApiModule apiModule, Provider<ApiModule.ParamInterceptorImpl> paramInterceptorImplProvider) {
        return new ApiModule_ProvideOkHttpClientFactory(apiModule, paramInterceptorImplProvider);
    }

    /**
     * A null client from the module causes a NullPointerException in checkNotNullFromProvides.
     */
    public static OkHttpClient provideOkHttpClient(ApiModule apiModule, ApiModule.ParamInterceptorImpl paramInterceptorImpl) {
        // The cast restores OkHttpClient on the value returned through Preconditions.checkNotNullFromProvides. The module
        // instance is the one given at creation.
        return (OkHttpClient) Preconditions.checkNotNullFromProvides(apiModule.provideOkHttpClient(paramInterceptorImpl));
    }

    @Override // javax.inject.Provider
    public OkHttpClient get() {
        // The interceptor is resolved first and then handed to the module, repeating both steps on
        // every call.
        return provideOkHttpClient(this.module, this.paramInterceptorImplProvider.get());
    }
}
