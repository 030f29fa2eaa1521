/*
 * Injection entry point that Hilt_NavigationHomeActivity casts its generated component to when
 * injecting NavigationHomeActivity.
 */
package kr.co.garmelix.pooqV2.presentation.navigation;

public interface NavigationHomeInjector {
    void inject(NavigationHomeActivity activity);
}
