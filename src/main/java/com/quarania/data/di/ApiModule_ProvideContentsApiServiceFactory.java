/*
 * Turns a Retrofit, resolved from a Provider, into a ContentsApiInterface through
 * ApiModule.provideContentsApiService. Retrofit comes from ApiModule_ProvideRetrofitFactory, and
 * the interface feeds the contents and detail remote data source factories.
 */
package com.quarania.data.di;

import com.quarania.data.api.endpoint.ContentsApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideContentsApiServiceFactory implements Factory<ContentsApiInterface> {
    /**
     * A single module instance, fixed at construction, serves every call.
     */
    private final ApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvideContentsApiServiceFactory(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
        this.module = apiModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiModule_ProvideContentsApiServiceFactory create(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
        return new ApiModule_ProvideContentsApiServiceFactory(apiModule, retrofitProvider);
    }

    /**
     * A null result from the module method is rejected with a NullPointerException inside
     * checkNotNullFromProvides.
     */
    public static ContentsApiInterface provideContentsApiService(ApiModule apiModule, Retrofit retrofit) {
        // The cast restores the interface type on the value returned through Preconditions.checkNotNullFromProvides.
        return (ContentsApiInterface) Preconditions.checkNotNullFromProvides(apiModule.provideContentsApiService(retrofit));
    }

    @Override // javax.inject.Provider
    public ContentsApiInterface get() {
        // Retrofit is resolved before the module is asked for the service, on every call.
        return provideContentsApiService(this.module, this.retrofitProvider.get());
    }
}
