/*
 * Sits between a WebView and its screen. setListener and setActivity can be called at any time,
 * because each callback reads the fields when it fires. A field that is still null only skips that
 * step.
 */
package kr.co.garmelix.pooqV2.presentation.web;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;

/**
 * PooqWebView's client: passes load errors, HTTP errors and the end of each page load on to its
 * listener (with no listener set, they are ignored), and opens links of the app's captvpooq scheme
 * in the hosting activity.
 */
public class CustomWebViewClient extends WebViewClient {

    public interface OnWebViewClientListener {
        void onReceivedError();

        void onReceivedHttpError();

        void onLoadingFinish();
    }

    private OnWebViewClientListener listener;
    private FragmentActivity activity;

    public void setListener(OnWebViewClientListener listener) {
        this.listener = listener;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (activity != null && url.startsWith("captvpooq://")) {
            // The returned value tells the WebView whether the link was consumed, and true stops
            // the WebView from loading it itself.
            return DeepLinkHandler.handleCaptvpooqUrl(activity, url, false);
        }
        // Without an activity, a captvpooq link also ends up here, and the default lets the
        // WebView try to load it.
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This callback fires for subresources as well as the main page, and the listener receives
        // nothing that tells the two apart.
        super.onReceivedError(view, request, error);
        if (listener != null) {
            listener.onReceivedError();
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // It is called for any resource answered with an HTTP error status, not only the page
        // itself.
        super.onReceivedHttpError(view, request, errorResponse);
        if (listener != null) {
            listener.onReceivedHttpError();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onLoadingFinish();
        }
    }
}
