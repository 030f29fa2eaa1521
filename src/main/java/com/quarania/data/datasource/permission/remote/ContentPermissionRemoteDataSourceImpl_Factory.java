/*
 * Builds a ContentPermissionRemoteDataSourceImpl whose only dependency is a PermissionApiInterface
 * from an injected Provider. That interface type is the output of
 * ApiModule_ProvidePermissionApiServiceFactory, so this factory sits one step after the Retrofit
 * chain.
 */
package com.quarania.data.datasource.permission.remote;

import com.quarania.data.api.endpoint.PermissionApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentPermissionRemoteDataSourceImpl_Factory implements Factory<ContentPermissionRemoteDataSourceImpl> {
    private final Provider<PermissionApiInterface> apiProvider;

    public ContentPermissionRemoteDataSourceImpl_Factory(Provider<PermissionApiInterface> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static ContentPermissionRemoteDataSourceImpl_Factory create(Provider<PermissionApiInterface> apiProvider) {
        return new ContentPermissionRemoteDataSourceImpl_Factory(apiProvider);
    }

    public static ContentPermissionRemoteDataSourceImpl newInstance(PermissionApiInterface permissionApiInterface) {
        return new ContentPermissionRemoteDataSourceImpl(permissionApiInterface);
    }

    @Override // javax.inject.Provider
    public ContentPermissionRemoteDataSourceImpl get() {
        // The API provider is resolved on each call and the result goes into a newly constructed
        // data source, with nothing cached here.
        return newInstance(this.apiProvider.get());
    }
}
