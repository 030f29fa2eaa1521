/*
 * Builds a SessionManager around a PrefManager taken from an injected Provider, calling the
 * constructor directly. ApiModule_ProvideSessionManagerFactory yields the same type by going
 * through an ApiModule method instead.
 */
package com.quarania.data.api;

import com.quarania.data.database.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManager_Factory implements Factory<SessionManager> {
    private final Provider<PrefManager> prefProvider;

    public SessionManager_Factory(Provider<PrefManager> prefProvider) {
        this.prefProvider = prefProvider;
    }

    public static SessionManager_Factory create(Provider<PrefManager> prefProvider) {
        return new SessionManager_Factory(prefProvider);
    }

    public static SessionManager newInstance(PrefManager prefManager) {
        return new SessionManager(prefManager);
    }

    @Override // javax.inject.Provider
    public SessionManager get() {
        // Every get constructs a fresh SessionManager from whatever the provider returns at that
        // moment, so sharing one instance depends on how the provider is scoped.
        return newInstance(this.prefProvider.get());
    }
}
