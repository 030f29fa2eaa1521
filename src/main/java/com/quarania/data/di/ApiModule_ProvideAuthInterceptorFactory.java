/*
 * Produces an ApiModule.ParamInterceptorImpl by calling provideAuthInterceptor on a held
 * ApiModule, passing a SessionManager and a PrefManager resolved from providers. Its output type
 * matches what ApiModule_ProvideOkHttpClientFactory asks for, so the interceptor feeds the HTTP
 * client chain. The static method is also usable with ready arguments.
 */
package com.quarania.data.di;

import com.quarania.data.api.SessionManager;
import com.quarania.data.database.PrefManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideAuthInterceptorFactory implements Factory<ApiModule.ParamInterceptorImpl> {
    /**
     * Held directly rather than through a Provider, so every get calls the same module object.
     */
    private final ApiModule module;
    private final Provider<PrefManager> prefProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    public ApiModule_ProvideAuthInterceptorFactory(ApiModule apiModule, Provider<SessionManager> sessionManagerProvider, Provider<PrefManager> prefProvider) {
        this.module = apiModule;
        this.sessionManagerProvider = sessionManagerProvider;
        this.prefProvider = prefProvider;
    }

    public static ApiModule_ProvideAuthInterceptorFactory create(ApiModule apiModule, Provider<SessionManager> sessionManagerProvider, Provider<PrefManager> prefProvider) {
        return new ApiModule_ProvideAuthInterceptorFactory(apiModule, sessionManagerProvider, prefProvider);
    }

    /**
     * Preconditions.checkNotNullFromProvides throws a NullPointerException if the module method
     * returns null, so a null interceptor never reaches the caller.
     */
    public static ApiModule.ParamInterceptorImpl provideAuthInterceptor(ApiModule apiModule, SessionManager sessionManager, PrefManager prefManager) {
        // The cast restores the interceptor type on the value returned through Preconditions.checkNotNullFromProvides.
        return (ApiModule.ParamInterceptorImpl) Preconditions.checkNotNullFromProvides(apiModule.provideAuthInterceptor(sessionManager, prefManager));
    }

    @Override // javax.inject.Provider
    public ApiModule.ParamInterceptorImpl get() {
        // Each call resolves the session provider, then the preferences provider, and invokes the
        // module method again; whether the result is new or reused is up to the module.
        return provideAuthInterceptor(this.module, this.sessionManagerProvider.get(), this.prefProvider.get());
    }
}
