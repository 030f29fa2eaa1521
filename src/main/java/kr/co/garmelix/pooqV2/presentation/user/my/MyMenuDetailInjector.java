/*
 * Injection entry point that the generated component implements; Hilt_MyMenuDetailActivity casts
 * its component to it.
 */
package kr.co.garmelix.pooqV2.presentation.user.my;

public interface MyMenuDetailInjector {
    void injectMyMenuDetailActivity(MyMenuDetailActivity myMenuDetailActivity);
}
