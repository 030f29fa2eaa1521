/*
 * Injection entry point that Hilt_ViewMoreListActivity casts its component to.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.list;

public interface ViewMoreListInjector {
    void injectViewMoreListActivity(ViewMoreListActivity viewMoreListActivity);
}
