/*
 * Declares the single injection call that Hilt_WebViewActivity.inject makes on its component,
 * passing the concrete WebViewActivity.
 */
package kr.co.garmelix.pooqV2.presentation.web;

/** @noinspection ALL*/
public interface WebViewActivity_GeneratedInjector {
    void injectWebViewActivity(WebViewActivity webViewActivity);
}
