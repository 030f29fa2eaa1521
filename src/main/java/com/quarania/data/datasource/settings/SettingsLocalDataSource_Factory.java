/*
 * Builds a SettingsLocalDataSource around a PrefManager taken from an injected Provider. It has
 * the same shape as the PrefManager-based factories above, and the data source sees whatever
 * PrefManager that provider hands out.
 */
package com.quarania.data.datasource.settings;

import com.quarania.data.database.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsLocalDataSource_Factory implements Factory<SettingsLocalDataSource> {
    private final Provider<PrefManager> prefProvider;

    public SettingsLocalDataSource_Factory(Provider<PrefManager> prefProvider) {
        this.prefProvider = prefProvider;
    }

    public static SettingsLocalDataSource_Factory create(Provider<PrefManager> prefProvider) {
        return new SettingsLocalDataSource_Factory(prefProvider);
    }

    public static SettingsLocalDataSource newInstance(PrefManager prefManager) {
        return new SettingsLocalDataSource(prefManager);
    }

    @Override // javax.inject.Provider
    public SettingsLocalDataSource get() {
        // A new SettingsLocalDataSource is constructed on every call from the provider's current
        // PrefManager.
        return newInstance(this.prefProvider.get());
    }
}
