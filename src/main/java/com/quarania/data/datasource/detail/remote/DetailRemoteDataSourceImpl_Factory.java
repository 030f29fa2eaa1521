/*
 * Builds a DetailRemoteDataSourceImpl from three dependencies: a DetailApiInterface, a
 * ContentsApiInterface and a PrefManager. get resolves each from its Provider and passes them to
 * newInstance, which calls the constructor with the same argument order. The two API interfaces
 * can come from the ApiModule detail and contents service factories.
 */
package com.quarania.data.datasource.detail.remote;

import com.quarania.data.api.endpoint.ContentsApiInterface;
import com.quarania.data.api.endpoint.DetailApiInterface;
import com.quarania.data.database.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailRemoteDataSourceImpl_Factory implements Factory<DetailRemoteDataSourceImpl> {
    private final Provider<ContentsApiInterface> contentsApiInterfaceProvider;
    private final Provider<DetailApiInterface> detailApiInterfaceProvider;
    private final Provider<PrefManager> prefsProvider;

    /**
     * The parameter order here (detail, contents, preferences) differs from the field declaration
     * order, and only this order matters to callers of create and the constructor. The two API
     * providers have different types, so swapping them fails to compile rather than miswiring
     * silently.
     */
    public DetailRemoteDataSourceImpl_Factory(Provider<DetailApiInterface> detailApiInterfaceProvider, Provider<ContentsApiInterface> contentsApiInterfaceProvider, Provider<PrefManager> prefsProvider) {
        this.detailApiInterfaceProvider = detailApiInterfaceProvider;
        this.contentsApiInterfaceProvider = contentsApiInterfaceProvider;
        this.prefsProvider = prefsProvider;
    }

    public static DetailRemoteDataSourceImpl_Factory create(Provider<DetailApiInterface> detailApiInterfaceProvider, Provider<ContentsApiInterface> contentsApiInterfaceProvider, Provider<PrefManager> prefsProvider) {
        return new DetailRemoteDataSourceImpl_Factory(detailApiInterfaceProvider, contentsApiInterfaceProvider, prefsProvider);
    }

    public static DetailRemoteDataSourceImpl newInstance(DetailApiInterface detailApiInterface, ContentsApiInterface contentsApiInterface, PrefManager prefManager) {
        return new DetailRemoteDataSourceImpl(detailApiInterface, contentsApiInterface, prefManager);
    }

    @Override // javax.inject.Provider
    public DetailRemoteDataSourceImpl get() {
        // Providers are resolved in constructor order, and a new data source is built on every
        // call.
        return newInstance(this.detailApiInterfaceProvider.get(), this.contentsApiInterfaceProvider.get(), this.prefsProvider.get());
    }
}
