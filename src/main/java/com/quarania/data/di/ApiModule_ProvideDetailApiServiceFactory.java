/*
 * Turns a Retrofit, resolved from a Provider, into a DetailApiInterface through
 * ApiModule.provideDetailApiService. The interface type is the first dependency of
 * DetailRemoteDataSourceImpl_Factory.
 */
package com.quarania.data.di;

import com.quarania.data.api.endpoint.DetailApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideDetailApiServiceFactory implements Factory<DetailApiInterface> {
    /**
     * This is the module instance given at creation, reused for every call of get.
     */
    private final ApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvideDetailApiServiceFactory(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
        this.module = apiModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiModule_ProvideDetailApiServiceFactory create(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
        return new ApiModule_ProvideDetailApiServiceFactory(apiModule, retrofitProvider);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException instead of letting a null service
     * through.
     */
    public static DetailApiInterface provideDetailApiService(ApiModule apiModule, Retrofit retrofit) {
        // The cast restores the interface type on the value returned through Preconditions.checkNotNullFromProvides.
        return (DetailApiInterface) Preconditions.checkNotNullFromProvides(apiModule.provideDetailApiService(retrofit));
    }

    @Override // javax.inject.Provider
    public DetailApiInterface get() {
        // Each call resolves Retrofit again and asks the module for the service, so caching
        // depends on the providers and module.
        return provideDetailApiService(this.module, this.retrofitProvider.get());
    }
}
