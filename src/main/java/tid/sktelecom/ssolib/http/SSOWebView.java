/*
 * Configures a WebView for sign-in pages and bridges page JavaScript to a host callback. The
 * constructor runs configure, which sets the clients, clears stored data, turns off caching and
 * sets cookie and display options. bindCallback or setCallback then stores the callback, can arm a
 * read timeout, enables JavaScript and exposes a WebViewInterface under the name AndroidAppSSO.
 * setFIDOJavascript adds a second bridge named rpclient. The timeout runnable reads the callback
 * field only when it fires, so it reports to whichever callback was bound last.
 */
package tid.sktelecom.ssolib.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.ProgressBar;

import com.skplanet.fido.uaf.tidclient.util.FidoWebBridge;

import common.Constants;
import common.Logger;

public class SSOWebView extends WebView {

    /**
     * Stored by setProgressBar and null until then.
     */
    protected ProgressBar progressBar = null;

    protected WebViewCallback callback;

    /**
     * Both stay null until bindCallback runs with useTimer true; they are kept so that the next
     * bind can cancel the timeout still pending.
     */
    protected Handler handler;
    protected Runnable timeoutRunnable;

    public SSOWebView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing null skips the setCallback branch, so no bridge or timer exists until a callback
        // is bound.
        configure(context, null);
    }

    /**
     * Mirrors WebViewInterface.JsCallback and adds handleError, which the read-timeout runnable
     * calls with a null URL.
     */
    public interface WebViewCallback {
        void handleTask(Constants.WebViewEvent type, String name, String param);
        String requestAccount(Constants.WebViewEvent type);
        void handleResult(Constants.WebViewEvent type, String result);
        void handleError(Constants.WebViewEvent type, Throwable throwable, String errUrl);
    }

    private void configure(Context context, WebViewCallback callback){
        setWebViewClient(new SSOWebViewClient());
        setWebChromeClient(new SSOChromeClient(context));

        // If any call here throws, the exception is logged and the settings after it in this block
        // are not applied.
        try {
            clearHistory();
            clearFormData();

            clearCache(true);
            getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            getSettings().setSaveFormData(false);

            // Appends the marker to the platform's user agent instead of replacing it.
            String userAgent = getSettings().getUserAgentString() + ";RpClient_aos";
            getSettings().setUserAgentString(userAgent);

            WebViewDatabase webviewDB = WebViewDatabase.getInstance(context);
            webviewDB.clearFormData();

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            // This accepts third-party cookies for this WebView instance only.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
            getSettings().setTextZoom(100);

        } catch(Exception e) {
            Logger.debug(e.getMessage());
        }

        if(callback!=null)
            setCallback(callback);
    }

    /**
     * The earlier timeout is cancelled first, so rebinding restarts the timer, and binding with
     * useTimer false leaves no timeout pending. new Handler() attaches to the calling thread's
     * Looper, so this must run on a Looper thread such as the UI thread.
     */
    public void bindCallback(WebViewCallback callbackLocal, boolean useTimer) {
        this.callback = callbackLocal;
        if (handler != null && timeoutRunnable != null)
            handler.removeCallbacks(timeoutRunnable);
        if(useTimer) {
            handler = new Handler();
            // reports a read timeout to the current callback and stops loading
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger.debug("read timeout");
                        WebViewCallback current = callback;
                        if (current != null)
                            current.handleError(Constants.WebViewEvent.WEBVIEW_MAIN_CONNECTION_ERROR, new Exception("SSOWebView read timeout"), null);
                        stopLoading();
                    } catch (Exception e) {
                        Logger.error(e.getMessage());
                    }
                }
            };
            // The delay is twice Constants.READ_TIMEOUT, in milliseconds.
            handler.postDelayed(timeoutRunnable, Constants.READ_TIMEOUT * 2);
        }
        getSettings().setJavaScriptEnabled(true);
        // The bridge captures callbackLocal rather than the field, so page calls reach the
        // callback passed to this particular bind.
        addJavascriptInterface(new WebViewInterface(new WebViewInterface.JsCallback() {
            @Override
            public void handleTask(Constants.WebViewEvent id, String name, String param) {
                callbackLocal.handleTask(id, name, param);
            }

            @Override
            public String requestAccount(Constants.WebViewEvent id) {
                return callbackLocal.requestAccount(id);
            }

            @Override
            public void handleResult(Constants.WebViewEvent id, String result) {
                callbackLocal.handleResult(id, result);
            }

        }), "AndroidAppSSO");

    }

    public void setCallback(WebViewCallback callback) {
        bindCallback(callback,true);
    }

    public void setFIDOJavascript(Activity activity) {
        final FidoWebBridge fido = new FidoWebBridge(this);
        addJavascriptInterface(fido.createJavascriptInterface(activity), "rpclient");
    }


    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
