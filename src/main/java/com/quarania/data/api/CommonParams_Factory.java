/*
 * Builds a CommonParams around a PrefManager. The PrefManager comes from an injected Provider that
 * get resolves, while newInstance takes a ready PrefManager for callers that already hold one.
 */
package com.quarania.data.api;

import com.quarania.data.database.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonParams_Factory implements Factory<CommonParams> {
    private final Provider<PrefManager> prefsProvider;

    public CommonParams_Factory(Provider<PrefManager> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    public static CommonParams_Factory create(Provider<PrefManager> prefsProvider) {
        return new CommonParams_Factory(prefsProvider);
    }

    public static CommonParams newInstance(PrefManager prefManager) {
        return new CommonParams(prefManager);
    }

    @Override // javax.inject.Provider
    public CommonParams get() {
        // The provider is resolved anew on each call and a new CommonParams is constructed every
        // time, since the factory keeps no instance of its own.
        return newInstance(this.prefsProvider.get());
    }
}
