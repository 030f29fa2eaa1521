/*
 * Wraps a web view and a loading overlay in one layout, sets up the web view once at construction,
 * and loads pages after normalizing their URL. loadUrl2 rewrites the URL, and a short task then
 * waits and loads it. The client's callbacks send load errors to the FailureListener and hide the
 * overlay when loading finishes. The overlay is shown from construction until that callback or a
 * call to hideLoading.
 */
package kr.co.garmelix.pooqV2.presentation.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.util.UrlUtilsKt;
import kr.co.garmelix.pooqV2.presentation.web.CustomWebViewClient;
import kr.co.garmelix.pooqV2.presentation.web.WebTrackingToolkitKt;
import kr.co.garmelix.pooqV2.utils.ThreadCallbackTask;

public class PooqWebView extends FrameLayout {

    private WebView webView;
    private LoadingView loadingView;

    private String url;
    private LoadUrlTask loadUrlTask;
    private CustomWebViewClient webViewClient;
    private FailureListener failureListener;

    public PooqWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated without a parent and then added, so the layout's root becomes a child of this
        // frame.
        View rootView = View.inflate(getContext(), R.layout.webview_loading, null);
        addView(rootView);

        webView = rootView.findViewById(R.id.webView);
        // Transparent, so the container shows through until the page paints.
        webView.setBackgroundColor(Color.TRANSPARENT);
        loadingView = rootView.findViewById(R.id.loadingView);

        setupWebView();
        // Starts with the overlay in its loading state and no message.
        showLoading(null, true, true);
    }

    private void setupWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);

                // When a page closes a window, moves that web view back one step if it has
                // history.
                if (window.canGoBack()) {
                    window.goBack();
                }
            }
        });

        webViewClient = new CustomWebViewClient();
        webViewClient.setListener(new CustomWebViewClient.OnWebViewClientListener() {
            // Network errors and HTTP error responses both go to the same failure callback;
            // nothing is reported while no listener is set.
            @Override
            public void onReceivedError() {
                if (failureListener != null) {
                    failureListener.onFailure();
                }
            }

            @Override
            public void onReceivedHttpError() {
                if (failureListener != null) {
                    failureListener.onFailure();
                }
            }

            @Override
            public void onLoadingFinish() {
                hideLoading();
            }
        });

        webView.setWebViewClient(webViewClient);

        WebSettings webSettings = webView.getSettings();
        setWebSettings(webSettings);

        WebTrackingToolkitKt.trackWebViewInDatadog(webView);
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void setWebSettings(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        // A wide viewport with overview mode lays pages out at their declared width and zooms out
        // to fit the view.
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Every load skips the HTTP cache and goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Fixes text scaling at 100% so the system font size does not resize page text.
        webSettings.setTextZoom(100);

        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Third-party cookies are enabled per web view, alongside the global cookie setting above.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        String userAgent = webSettings.getUserAgentString();
        // Appends the marker with no separator, so an agent ending in "X" becomes "Xpooq_android".
        webSettings.setUserAgentString(userAgent + "pooq_android");
    }

    public void destroyWebView() {
        // Runs only while the web view is attached; it is removed from its parent before being
        // destroyed, and the field is nulled so the load task's null check skips it.
        if (webView != null && webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Passes the message and loading flag to the overlay; the completion callback does nothing.
     */
    public void showLoading(String message, final boolean loading, final boolean visible) {
        if (loadingView != null) {
            loadingView.show(message, loading, new LoadingView.LoadingListener() {
                @Override
                public void onLoaded() {

                }
            });
        }
    }

    public void loadUrl2(FragmentActivity activity, String url) {

        if (webViewClient != null) {
            webViewClient.setActivity(activity);
        }

        this.url = UrlUtilsKt.toQuaraniaUrl(url);

        // targetdm=az 값을 쿼리에 자동으로 붙인다.
        if (this.url.contains("?"))
            this.url += "&targetdm=az";
        else
            this.url += "?targetdm=az";


        // 프로토콜이 없으면 https:// 를 붙인다.
        if (null != this.url && !this.url.startsWith("http")) {
            this.url = "https://" + this.url;
        }

        if (this.url != null) {
            // Each call starts a new task; an earlier task still waiting reads url when it
            // finishes, so two quick calls both load the latest URL.
            loadUrlTask = new LoadUrlTask();
            loadUrlTask.execute();
        }

    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Calls the web view directly, so it must not follow destroyWebView.
     */
    public void reload() {
        webView.reload();
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    public void setListener(FailureListener listener) {
        failureListener = listener;
    }

    public interface FailureListener {
        void onFailure();
    }

    /**
     * Defers the load: doInBackground only sleeps and returns true, and onPostExecute does the
     * load.
     */
    private class LoadUrlTask extends ThreadCallbackTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Void params) {
            // URL 로드 전에 잠시 대기한다.
            SystemClock.sleep(100);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Reads the url field at this moment and skips loading if the web view has been
            // destroyed in the meantime.
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }
}
