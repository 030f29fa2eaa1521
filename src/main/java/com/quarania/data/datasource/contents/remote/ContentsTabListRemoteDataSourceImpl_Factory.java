/*
 * Builds a ContentsTabListRemoteDataSourceImpl from a ContentsApiInterface and a PrefManager, each
 * resolved from its own Provider. create only stores the two providers, and nothing is resolved
 * until get runs. The API interface can come from ApiModule_ProvideContentsApiServiceFactory.
 */
package com.quarania.data.datasource.contents.remote;

import com.quarania.data.api.endpoint.ContentsApiInterface;
import com.quarania.data.database.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentsTabListRemoteDataSourceImpl_Factory implements Factory<ContentsTabListRemoteDataSourceImpl> {
    private final Provider<ContentsApiInterface> apiProvider;
    private final Provider<PrefManager> prefsProvider;

    public ContentsTabListRemoteDataSourceImpl_Factory(Provider<ContentsApiInterface> apiProvider, Provider<PrefManager> prefsProvider) {
        this.apiProvider = apiProvider;
        this.prefsProvider = prefsProvider;
    }

    public static ContentsTabListRemoteDataSourceImpl_Factory create(Provider<ContentsApiInterface> apiProvider, Provider<PrefManager> prefsProvider) {
        return new ContentsTabListRemoteDataSourceImpl_Factory(apiProvider, prefsProvider);
    }

    /**
     * Arguments go straight to the constructor in the same order: API first, then preferences.
     */
    public static ContentsTabListRemoteDataSourceImpl newInstance(ContentsApiInterface contentsApiInterface, PrefManager prefManager) {
        return new ContentsTabListRemoteDataSourceImpl(contentsApiInterface, prefManager);
    }

    @Override // javax.inject.Provider
    public ContentsTabListRemoteDataSourceImpl get() {
        // Both providers are resolved, API first, on each call, and one new data source is built
        // from them, so repeated calls give separate objects.
        return newInstance(this.apiProvider.get(), this.prefsProvider.get());
    }
}
