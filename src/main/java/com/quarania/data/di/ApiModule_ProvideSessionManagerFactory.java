/*
 * Produces a SessionManager by calling ApiModule.provideSessionManager with a PrefManager taken
 * from a Provider. SessionManager_Factory yields the same type by calling the constructor instead.
 */
package com.quarania.data.di;

import com.quarania.data.api.SessionManager;
import com.quarania.data.database.PrefManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
    private final ApiModule module;
    private final Provider<PrefManager> prefProvider;

    public ApiModule_ProvideSessionManagerFactory(ApiModule apiModule, Provider<PrefManager> prefProvider) {
        this.module = apiModule;
        this.prefProvider = prefProvider;
    }

    public static ApiModule_ProvideSessionManagerFactory create(ApiModule apiModule, Provider<PrefManager> prefProvider) {
        return new ApiModule_ProvideSessionManagerFactory(apiModule, prefProvider);
    }

    /**
     * The cast restores SessionManager on the value from checkNotNullFromProvides, which throws a
     * NullPointerException if the module returns null.
     */
    public static SessionManager provideSessionManager(ApiModule apiModule, PrefManager prefManager) {
        return (SessionManager) Preconditions.checkNotNullFromProvides(apiModule.provideSessionManager(prefManager));
    }

    @Override // javax.inject.Provider
    public SessionManager get() {
        // The preferences provider is resolved, and the held module is asked for a session
        // manager, on every call.
        return provideSessionManager(this.module, this.prefProvider.get());
    }
}
