/*
 * Exposes methods that page JavaScript can call through a WebView bridge and turns each call into
 * a JsCallback event. Most methods log their argument and pass it to handleResult with a fixed
 * Constants.WebViewEvent. openTask goes to handleTask instead, and getGoogleAccount goes to
 * requestAccount, whose answer is returned to the page. When the callback is null, each such event
 * is dropped. openBrowser and getHtml do not use the callback at all.
 */
package tid.sktelecom.ssolib.http;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import tid.sktelecom.ssolib.SSOInterface;

import common.Constants;
import common.Logger;

public class WebViewInterface {

    /**
     * May be null; every forwarding method checks it before use.
     */
    private JsCallback callback;

    public interface JsCallback {
        void handleTask(Constants.WebViewEvent id, String name, String param);
        String requestAccount(Constants.WebViewEvent id);
        void handleResult(Constants.WebViewEvent id, String result);
    }

    public WebViewInterface(JsCallback callback) {
        this.callback = callback;
    }

    /**
     * Only logs the HTML string from the page under the logger's tag; nothing goes to the callback
     * or back to the page.
     */
    @JavascriptInterface
    public void getHtml(String html) {
        Logger.debugTagged(Logger.getTag(), html);
    }

    /**
     * Opens the URL in another app through ACTION_VIEW. Android requires FLAG_ACTIVITY_NEW_TASK
     * when an activity is started from a Context that is not an Activity. Failures, such as a URL
     * that no installed app can handle, are logged as warnings and are not passed back to the
     * page.
     */
    @JavascriptInterface
    public void openBrowser(String url) {
        Logger.debug("url=" + url);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SSOInterface.getContext().startActivity(intent);
        } catch (Exception e) {
            Logger.warn(e.getMessage());
        }
    }

    @JavascriptInterface
    public void openPopup(String url) {
        Logger.debug("url=" + url);
        if (callback != null)
            callback.handleResult(Constants.WebViewEvent.WEBVIEW_POPUP_OPEN, url);
    }

    @JavascriptInterface
    public void closePopup() {
        Logger.debug("closePopup");
        if (callback != null)
            callback.handleResult(Constants.WebViewEvent.WEBVIEW_POPUP_CLOSE, null);
    }

    @JavascriptInterface
    public void openDialogPopup(String result) {
        Logger.debug("openDialogPopup::result=" + result);
        if (callback != null)
            callback.handleResult(Constants.WebViewEvent.WEBVIEW_DIALOG_POPUP_OPEN, result);
    }

    @JavascriptInterface
    public void sendResult(String result) {
        Logger.debug("result = " + result);
        if (callback != null)
            callback.handleResult(Constants.WebViewEvent.WEBVIEW_MAIN_PROCSS, result);
    }

    @JavascriptInterface
    public void loginResult(String result) {
        Logger.debug(result);
        if (callback != null)
            callback.handleResult(Constants.WebViewEvent.WEBVIEW_MAIN_LOGIN_RESULT, result);
    }

    @JavascriptInterface
    public void popupResult(String result) {
        Logger.debug("popup result = " + result);
        if (callback != null)
            callback.handleResult(Constants.WebViewEvent.WEBVIEW_POPUP_RESULT, result);
    }

    /**
     * This reports under the same WEBVIEW_MAIN_PROCSS event as sendResult, so the receiver cannot
     * tell the two calls apart by event.
     */
    @JavascriptInterface
    public void checkTokenResult(String result) {
        Logger.debug(result);
        if (callback != null)
            callback.handleResult(Constants.WebViewEvent.WEBVIEW_MAIN_PROCSS, result);
    }

    @JavascriptInterface
    public void requestPersonInfo(String result) {
        Logger.debug("requestPersonInfo::result=" + result);
        if (callback != null)
            callback.handleResult(Constants.WebViewEvent.WEBVIEW_REQUEST_PERSON_INFO, result);
    }

    @JavascriptInterface
    public void openTask(String name, String param) {
        Logger.debug("openTask");

        if (callback != null)
            callback.handleTask(Constants.WebViewEvent.WEBVIEW_OPEN_TASK, name, param);
    }

    /**
     * Returns an empty string to the page when no callback is set; otherwise it returns the
     * callback's answer unchanged.
     */
    @JavascriptInterface
    public String getGoogleAccount() {
        Logger.debug("getGoogleAccount");
        String account = "";
        if (callback != null)
            account = callback.requestAccount(Constants.WebViewEvent.WEBVIEW_MAIN_GET_GOOGLE_ACCOUNT);
        return account;
    }


    @JavascriptInterface
    public void closeWebView() {
        Logger.debug("closeWebView");
        if (callback != null)
            callback.handleResult(Constants.WebViewEvent.WEBVIEW_MAIN_CLOSE, null);
    }
}
