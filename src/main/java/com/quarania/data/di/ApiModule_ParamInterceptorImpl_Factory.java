/*
 * Constructs an ApiModule.ParamInterceptorImpl directly from a SessionManager and a PrefManager,
 * each taken from a Provider. The nested class is built without an outer ApiModule instance, so
 * this factory needs no module object. ApiModule_ProvideAuthInterceptorFactory yields the same
 * type through a module method.
 */
package com.quarania.data.di;

import com.quarania.data.api.SessionManager;
import com.quarania.data.database.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ParamInterceptorImpl_Factory implements Factory<ApiModule.ParamInterceptorImpl> {
    private final Provider<PrefManager> prefProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    /**
     * The constructor takes the session provider before the preferences provider, the reverse of
     * the field declarations, and get and newInstance keep this session-first order.
     */
    public ApiModule_ParamInterceptorImpl_Factory(Provider<SessionManager> sessionManagerProvider, Provider<PrefManager> prefProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
        this.prefProvider = prefProvider;
    }

    public static ApiModule_ParamInterceptorImpl_Factory create(Provider<SessionManager> sessionManagerProvider, Provider<PrefManager> prefProvider) {
        return new ApiModule_ParamInterceptorImpl_Factory(sessionManagerProvider, prefProvider);
    }

    public static ApiModule.ParamInterceptorImpl newInstance(SessionManager sessionManager, PrefManager prefManager) {
        return new ApiModule.ParamInterceptorImpl(sessionManager, prefManager);
    }

    @Override // javax.inject.Provider
    public ApiModule.ParamInterceptorImpl get() {
        // The session manager is resolved first, then the preferences, and a new interceptor is
        // built from them each time.
        return newInstance(this.sessionManagerProvider.get(), this.prefProvider.get());
    }
}
