/*
 * Produces SharedPreferences from an application Context by calling provideSharedPreferences on
 * LocalDataModule.INSTANCE. PrefManager_Factory consumes the result.
 */
package com.quarania.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
    /**
     * Unlike the ApiModule factories, this one holds no module field, because the module is
     * reached through its static INSTANCE.
     */
    private final Provider<Context> applicationContextProvider;

    public LocalDataModule_ProvideSharedPreferencesFactory(Provider<Context> applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    public static LocalDataModule_ProvideSharedPreferencesFactory create(Provider<Context> applicationContextProvider) {
        return new LocalDataModule_ProvideSharedPreferencesFactory(applicationContextProvider);
    }

    public static SharedPreferences provideSharedPreferences(Context context) {
        // The cast restores SharedPreferences on the value from checkNotNullFromProvides, which
        // throws a NullPointerException if the module returns null.
        return (SharedPreferences) Preconditions.checkNotNullFromProvides(LocalDataModule.INSTANCE.provideSharedPreferences(context));
    }

    @Override // javax.inject.Provider
    public SharedPreferences get() {
        // The context is resolved from the provider on each call before preferences are requested.
        return provideSharedPreferences(this.applicationContextProvider.get());
    }
}
