/*
 * Turns a Retrofit, resolved from a Provider, into a PermissionApiInterface through
 * ApiModule.providePermissionApiService. ContentPermissionRemoteDataSourceImpl_Factory takes this
 * interface type as its only dependency.
 */
package com.quarania.data.di;

import com.quarania.data.api.endpoint.PermissionApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePermissionApiServiceFactory implements Factory<PermissionApiInterface> {
    /**
     * Held directly, so each get calls providePermissionApiService on the same module object
     * supplied to create or the constructor.
     */
    private final ApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvidePermissionApiServiceFactory(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
        this.module = apiModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiModule_ProvidePermissionApiServiceFactory create(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
        return new ApiModule_ProvidePermissionApiServiceFactory(apiModule, retrofitProvider);
    }

    /**
     * checkNotNullFromProvides turns a null module result into a NullPointerException at this
     * point.
     */
    public static PermissionApiInterface providePermissionApiService(ApiModule apiModule, Retrofit retrofit) {
        // The cast restores the interface type on the value returned through Preconditions.checkNotNullFromProvides.
        return (PermissionApiInterface) Preconditions.checkNotNullFromProvides(apiModule.providePermissionApiService(retrofit));
    }

    @Override // javax.inject.Provider
    public PermissionApiInterface get() {
        // Retrofit is resolved on every call before the module method runs, so the service
        // reflects the provider's current Retrofit.
        return providePermissionApiService(this.module, this.retrofitProvider.get());
    }
}
