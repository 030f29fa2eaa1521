/*
 * Wraps a SharedPreferences, taken from an injected Provider, in a new PrefManager.
 * LocalDataModule_ProvideSharedPreferencesFactory produces the SharedPreferences type this factory
 * consumes.
 */
package com.quarania.data.database;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefManager_Factory implements Factory<PrefManager> {
    private final Provider<SharedPreferences> prefsProvider;

    public PrefManager_Factory(Provider<SharedPreferences> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    public static PrefManager_Factory create(Provider<SharedPreferences> prefsProvider) {
        return new PrefManager_Factory(prefsProvider);
    }

    public static PrefManager newInstance(SharedPreferences sharedPreferences) {
        return new PrefManager(sharedPreferences);
    }

    @Override // javax.inject.Provider
    public PrefManager get() {
        // Resolves the preferences provider and constructs a new PrefManager on each call, holding
        // no result between calls.
        return newInstance(this.prefsProvider.get());
    }
}
