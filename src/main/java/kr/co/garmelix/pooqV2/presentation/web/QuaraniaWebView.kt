/*
 * Hosts a WebView inside an inflated layout that also holds a loading spinner, a pull-to-refresh
 * container and a network-error panel with retry and download buttons. The init block attaches the
 * layout, configures the WebView and inserts it, then wires the buttons. Callers then use loadUrl,
 * which rewrites the address and posts the load after a delay. The WebViewClient drives shared
 * state: each page start shows the spinner and clears isPageCommitVisible and isReceivedError,
 * errors set the flag and hide the spinner, and a finish at full progress hides the spinner and
 * calls doOnPageFinished. After destroyWebView the reference is null, so methods reaching it
 * through wvContents skip their work.
 */
package kr.co.garmelix.pooqV2.presentation.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.WebviewQuaraniaBinding
import kr.co.garmelix.pooqV2.presentation.util.toQuaraniaUrl

@SuppressLint("SetJavaScriptEnabled")
class QuaraniaWebView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), View.OnClickListener {

    /**
     * Default number of milliseconds loadUrl waits before handing the address to the WebView.
     */
    private val DEFAULT_LOAD_DELAY_TIME = 100L

    /**
     * Nullable so destroyWebView can drop it. Every access uses a safe call, so calls made after
     * destruction do nothing.
     */
    private var wvContents: WebView? = WebView(context)
    /**
     * Inflated without a parent, so the init block must add binding.root to this layout for
     * anything to show.
     */
    private val binding = WebviewQuaraniaBinding.inflate(LayoutInflater.from(context))

    /**
     * Holds the rewritten address from the last loadUrl call. It stays empty until then, and the
     * retry button treats that as nothing to reload.
     */
    private var loadedUrl = ""
    var doOnPageFinished: (() -> Unit)? = null
    /**
     * Receives each navigation URL. Returning true stops the WebView from loading it and false
     * lets it load. A null callback defers to the default client behaviour.
     */
    var doOverrideUrlLoading: ((String) -> Boolean)? = null
    /**
     * Set when the current page first becomes visible and cleared on every page start, so it
     * describes only the latest navigation.
     */
    var isPageCommitVisible = false
        private set
    /**
     * Set by HTTP or network errors and cleared on the next page start, so it never carries over
     * from an earlier page.
     */
    var isReceivedError = false
        private set
    var doMoveToDownloadContents: (() -> Unit)? = null

    /**
     * Kept so disableSwipeRefresh can remove exactly the listener that setSwipeRefresh added.
     */
    private var webViewScrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    @Suppress("DEPRECATION")
    private fun initWebView() {
        val contentsLayout = binding.contentsLayout
        wvContents?.apply {
            val rlp = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
            )
            layoutParams = rlp
            // No-cache mode makes each load go to the network. Compatibility mode lets some
            // insecure subresources load on secure pages. The app token is appended directly to
            // the default user agent string.
            settings.apply {
                javaScriptEnabled = true
                builtInZoomControls = false
                loadWithOverviewMode = true
                useWideViewPort = true
                defaultTextEncodingName = "UTF-8"
                databaseEnabled = true
                domStorageEnabled = true
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptCanOpenWindowsAutomatically = true
                textZoom = 100
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                userAgentString += "pooq_android"
            }

            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    request?.let {
                        return doOverrideUrlLoading?.invoke(it.url.toString())
                            ?: super.shouldOverrideUrlLoading(view, request)
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }

                // This overload exists only from API 23, hence the annotation. An HTTP error
                // response hides the spinner and marks the current page as failed.
                @RequiresApi(Build.VERSION_CODES.M)
                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    dismissLoading()
                    isReceivedError = true
                    super.onReceivedHttpError(view, request, errorResponse)
                }

                @RequiresApi(Build.VERSION_CODES.M)
                override fun onReceivedError(
                    view: WebView?, request: WebResourceRequest?, error: WebResourceError?
                ) {
                    dismissLoading()
                    isReceivedError = true
                    super.onReceivedError(view, request, error)
                }

                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    super.onPageCommitVisible(view, url)
                    isPageCommitVisible = true
                }

                // White replaces the primary colour set at init. Both flags reset so that results
                // from a previous page do not leak into this one.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    setBackgroundColorRes(R.color.colorWhite)
                    isPageCommitVisible = false
                    isReceivedError = false
                    showLoading()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Only a finish at 100% progress hides the spinner and fires doOnPageFinished.
                    // Any other finish leaves both to a later callback or to an error handler.
                    if (view?.progress == 100) {
                        dismissLoading()
                        doOnPageFinished?.invoke()
                    }
                }
            }
            // The primary colour shows until the first page starts.
            setBackgroundColorRes(R.color.colorPrimary)
            webChromeClient = WebChromeClient()

            setScrollbarFadingEnabled(true)

            // The cookie manager is process-wide, but third-party cookie acceptance is set for
            // this WebView only.
            CookieManager.getInstance().also {
                it.setAcceptCookie(true)
                it.setAcceptThirdPartyCookies(this, true)
            }

            trackWebViewInDatadog(this)
        }
        contentsLayout.addView(wvContents)
    }

    private fun initView() {
        binding.swipeRefreshLayout.apply {
            // Pull-to-refresh stays off until setSwipeRefresh enables it.
            isEnabled = false

            // Four copies of the same colour give the refresh spinner a single colour.
            setColorSchemeColors(
                *Array(4) {
                    ContextCompat.getColor(
                        this.context, R.color.dp_primary
                    )
                }.toIntArray()
            )
        }.also {
            binding.retryButton.setOnClickListener(this)
            binding.downloadButton.setOnClickListener(this)
        }
    }

    /**
     * The property initialisers above run first, so binding and the WebView already exist here.
     * initWebView puts the WebView into contentsLayout, and initView then wires the refresh
     * container and the buttons.
     */
    init {
        addView(binding.root)
        initWebView()
        initView()
    }

    /**
     * The separator depends on whether the given url contains '?'. A url without one yields the
     * toQuaraniaUrl output plus '?targetdm=az', and one with it yields that output plus
     * '&targetdm=az'. The load is posted, so destroying the view before the delay ends turns it
     * into a no-op.
     */
    fun loadUrl(url: String, loadDelayTime : Long = DEFAULT_LOAD_DELAY_TIME) {
        val newUrl = url.toQuaraniaUrl().run {
            if (url.contains("?")) {
                "$this&"
            } else {
                "$this?"
            }
        }.run {
            "${this}targetdm=az"
        }
        loadedUrl = newUrl
        postDelayed({
            wvContents?.loadUrl(newUrl)
        }, loadDelayTime)
    }

    @SuppressLint("JavascriptInterface")
    fun addJavascriptInterface(javascriptInterface: Any, name: String) {
        wvContents?.addJavascriptInterface(javascriptInterface, name)
    }

    /**
     * Returns null once destroyWebView has run.
     */
    fun canGoBack() = wvContents?.canGoBack()

    /**
     * Removes the scroll listener and detaches the WebView from its parent before destroying it.
     * It then nulls the reference, and nothing here recreates the WebView.
     */
    fun destroyWebView() {
        disableSwipeRefresh()
        wvContents?.parent?.let { parent ->
            if (parent is ViewGroup) {
                parent.removeView(wvContents)
            }
        }
        wvContents?.removeAllViews()
        wvContents?.destroy()
        wvContents = null
    }

    /**
     * Only removes the scroll listener. The refresh container keeps whatever enabled state it last
     * had.
     */
    fun disableSwipeRefresh() {
        webViewScrollListener?.let {
            wvContents?.viewTreeObserver?.removeOnScrollChangedListener(it)
        }
    }

    fun dismissLoading() {
        binding.loadingProgress.visibility = View.GONE
    }

    fun doGoBack() {
        wvContents?.let {
            if (it.canGoBack()) it.goBack()
        }
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.tvBtnRetry -> {
                // A non-empty loadedUrl means loadUrl has run, so the page reloads and the WebView
                // returns in place of the error panel. Otherwise the error panel is shown.
                if (loadedUrl != "") {
                    reload()
                    showWebView()
                } else {
                    showNetworkError()
                }
            }

            R.id.tvBtnDownload -> {
                doMoveToDownloadContents?.invoke()
            }

            else -> Unit
        }
    }

    /**
     * Clears the current content before reloading. Both pull-to-refresh and the retry button call
     * this method.
     */
    fun reload() {
        wvContents?.clearView()
        wvContents?.reload()
    }

    fun removeJavascriptInterface(name: String) {
        wvContents?.removeJavascriptInterface(name)
    }

    @SuppressLint("ResourceType")
    fun setBackgroundColorRes(
        @ColorRes res: Int, theme: Resources.Theme? = null
    ) {
        // With a null theme, the colour resolves without theme attributes.
        resources?.let {
            wvContents?.setBackgroundColor(it.getColor(res, theme))
        }
    }

    fun setSwipeRefresh() {
        binding.swipeRefreshLayout.apply {
            isEnabled = true
            // The refresh spinner is cleared at once rather than when the reload finishes. Page
            // progress is shown by the separate loading indicator.
            setOnRefreshListener {
                reload()
                isRefreshing = false
            }
        }
        // Pull-to-refresh is only allowed while the page is scrolled to the top
        webViewScrollListener = ViewTreeObserver.OnScrollChangedListener {
            // Re-evaluated on every scroll change. A null WebView compares unequal to 0, so
            // refresh stays disabled after destruction.
            binding.swipeRefreshLayout.isEnabled = wvContents?.scrollY == 0
        }
        wvContents?.viewTreeObserver?.addOnScrollChangedListener(webViewScrollListener)
    }

    fun showLoading() {
        binding.loadingProgress.visibility = View.VISIBLE
    }

    /**
     * Hides the WebView behind the error panel. showWebView does the reverse.
     */
    fun showNetworkError() {
        binding.networkErrorLayout.visibility = View.VISIBLE
        wvContents?.visibility = View.GONE
    }

    private fun showWebView() {
        wvContents?.visibility = View.VISIBLE
        binding.networkErrorLayout.visibility = View.GONE
    }
}
