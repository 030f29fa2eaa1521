/*
 * Hosts a web page whose URL and flags arrive in the fragment arguments, and turns actions sent
 * from the page over a local broadcast into toasts, activity results, dialogs, purchase screens
 * and view-model calls. newInstance packs a serializable ItemWebUrl and two booleans; initData
 * unpacks them, initWebView wires URL overriding, the callbacks and the "Android" JavaScript
 * interface, and loadWebView loads the stored URL. The broadcast receiver is registered only
 * between onResume and onPause, so page actions reach handleWebActions only while the fragment is
 * resumed. The top margin for the status bar comes from two state flows, one fed by layout changes
 * of the activity content view and one by the activity-scoped content type, combined while the
 * view is started.
 */
package kr.co.garmelix.pooqV2.presentation.web

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.gnb.GnbMgr
import kr.co.garmelix.pooqV2.databinding.FragmentWebviewBinding
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingWebViewFragment
import kr.co.garmelix.pooqV2.presentation.event.EventWebViewActivity
import kr.co.garmelix.pooqV2.presentation.payment.ProductListActivity
import kr.co.garmelix.pooqV2.presentation.payment.PurchaseActivity
import kr.co.garmelix.pooqV2.presentation.payment.VoucherActivity
import kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageActivity
import kr.co.garmelix.pooqV2.presentation.util.DisplayUtils
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.util.StatusBarUtils
import kr.co.garmelix.pooqV2.presentation.util.withDefaultQueryParams
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.PermissionHelper
import kr.co.garmelix.pooqV2.utils.Utils

/**
 * The layout comes in through the constructor, but newInstance always calls the constructor with
 * no arguments, so fragments built there always use the default webview layout.
 */
class WebViewFragment(
    @LayoutRes
    private val layoutId: Int = R.layout.fragment_webview
) : BaseBindingWebViewFragment<FragmentWebviewBinding>() {

    override fun getLayoutId(): Int = layoutId

    companion object {
        private const val TAG = "WebViewFragment"

        /**
         * Nullable booleans are written to the bundle only when non-null, and initData reads both
         * keys with a default of false, so passing null gives the same result as passing false.
         */
        fun newInstance(
            title: String? = "",
            url: String,
            isAbleToDoHistoryBack: Boolean? = false,
            isAbleToSwipeToRefresh: Boolean? = false
        ): WebViewFragment {
            val fragment = WebViewFragment()

            val bundle = Bundle().apply {
                val itemWebUrl = ItemWebUrl(
                    title,
                    url
                )
                // The keys "ItemWebUrl", "HistoryBack" and "SwipeToRefresh" must match the ones
                // read back in initData.
                putSerializable("ItemWebUrl", itemWebUrl)
                isAbleToDoHistoryBack?.let { putBoolean("HistoryBack", it) }
                isAbleToSwipeToRefresh?.let { putBoolean("SwipeToRefresh", it) }
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to this fragment, unlike activityStateViewModel, which comes from the activity's
     * ViewModelProvider and is therefore shared with the activity and with any other fragment that
     * asks for it the same way.
     */
    private val webViewModel: WebViewModel by viewModels()
    private val activityStateViewModel: ActivityStateViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ActivityStateViewModel::class.java)
    }

    /**
     * Stays null when the arguments carry no ItemWebUrl or its url is empty, and loadWebView then
     * loads nothing.
     */
    private var itemWebUrl: ItemWebUrl? = null
    private var isAbleToDoHistoryBack: Boolean = false
    private var isAbleToSwipeToRefresh: Boolean = false
    /**
     * Kept in step by onHiddenChanged so that the layout listener stops updating the padding flow
     * while the fragment is hidden.
     */
    private var isFragmentHidden: Boolean = false
    /**
     * Run at the end of initWebView, after the JavaScript interface has been added, so a caller
     * can finish setting up the WebView.
     */
    var doOnInitWebView: (() -> Unit)? = null
    var doOnWebViewPageFinished: (() -> Unit)? = null

    /**
     * Created lazily on the first onResume, and the same instance is later passed to
     * unregisterReceiver in onPause, which only works because it is the same object that was
     * registered.
     */
    private val webActionsBroadCastReceiver: WebActionsBroadCastReceiver by lazy {
        WebActionsBroadCastReceiver { intent ->
            handleWebActions(intent)
        }
    }

    /**
     * True asks for a status-bar-high top margin on contentsLayout, but onViewCreated applies it
     * only while flippedStateFlow is false.
     */
    internal val systemBarPaddingStateFlow = MutableStateFlow(false)
    internal val flippedStateFlow = MutableStateFlow(false)

    /**
     * Changes a URL only when it contains "member/login", the host activity is a CoverPageActivity
     * and its intent counts as a deep link for DisplayUtils. In that case "member/login?a=1"
     * becomes "member/login?a=1&handleAfterLogin=y"; every other URL comes back unchanged.
     */
    private fun getHandledLandingUrl(url: String): String {
        var newUrl = url

        if (newUrl.contains("member/login")) {
            (activity as? CoverPageActivity)?.let { coverPageActivity ->
                coverPageActivity.intent?.let { intent ->
                    if (DisplayUtils.isDeeplinkIntent(intent)) {
                        // If the URI cannot be rebuilt, the catch leaves newUrl as the original
                        // string, so the method always returns a usable value.
                        try {
                            newUrl = Uri.parse(newUrl)
                                .buildUpon()
                                .appendQueryParameter("handleAfterLogin", "y")
                                .build()
                                .toString()
                        } catch (e: Exception) {
                            // keep the original url
                        }
                    }
                }
            }
        }
        return newUrl
    }

    /**
     * Reads the padding of the view it is attached to, which is the activity content view added in
     * onViewCreated.
     */
    private val layoutChangeListener: View.OnLayoutChangeListener =
        View.OnLayoutChangeListener { view, left, top, right, bottom,
                                      oldLeft, oldTop, oldRight, oldBottom ->
            val topPadding = view.paddingTop
            val bottomPadding = view.paddingBottom

            // A hidden fragment leaves the flow untouched, so the last value seen while visible
            // stays in force.
            if (isFragmentHidden) return@OnLayoutChangeListener
            // True only when the top padding is zero and the bottom padding is not; for example
            // top 0 and bottom 48 gives true, while top 24 and bottom 48 gives false.
            systemBarPaddingStateFlow.value = topPadding == 0 && bottomPadding != 0
        }

    /**
     * Works on the top margin of contentsLayout, not its padding, so it does not clash with
     * setStatusBarHeightPadding, which sets the top padding.
     */
    internal fun handleStatusBarPadding(systemBarPadding: Boolean) {
        activity
            ?.let { context ->
                binding?.contentsLayout
                    ?.let {
                        // The layout params are changed and then assigned back so that the view
                        // picks up the new margin.
                        if (systemBarPadding) {
                            val params =
                                it.layoutParams as ViewGroup.MarginLayoutParams
                            params.topMargin =
                                Utils.getStatusBarHeight(context)
                            it.layoutParams = params
                        } else {
                            val params =
                                (it.layoutParams as ViewGroup.MarginLayoutParams)
                                    .apply {
                                        topMargin = 0
                                    }
                            it.layoutParams = params
                        }
                    }
            } ?: run {
            // With no activity the status-bar height cannot be read, so the margin is reset to 0
            // whatever systemBarPadding asks for.
            binding?.contentsLayout
                ?.let {
                    (it.layoutParams as ViewGroup.MarginLayoutParams)
                        .apply {
                            topMargin = 0
                            it.layoutParams = this
                        }
                }
        }
    }

    /**
     * Does nothing when the fragment has no activity or the intent has no action; actions not
     * listed fall into the empty else branch.
     */
    private fun handleWebActions(intent: Intent) {
        activity?.let { fragmentActivity ->
            intent.action?.let { action ->
                when (action) {
                    WebActions.ACTION_JS_SHOW_TOAST.action -> {
                        // A missing or empty message shows no toast.
                        intent.getStringExtra("EXTRA_KEY_MESSAGE")?.let { message ->
                            if (message.isNotEmpty()) {
                                Toast.makeText(fragmentActivity, message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    WebActions.ACTION_JS_CLOSE_POPUP.action -> {
                        // Only the exact value "ClosePopup" sets result 1002 and finishes the
                        // activity; any other non-empty value is ignored.
                        intent.getStringExtra("EXTRA_KEY_ACTION")?.let { actionValue ->
                            if (actionValue.isNotEmpty()) {
                                when (actionValue) {
                                    "ClosePopup" -> {
                                        fragmentActivity.setResult(1002, Intent())
                                        fragmentActivity.finish()
                                    }
                                }
                            }
                        }
                    }
                    // Unlike the plain close action, this one needs no extra and always reports
                    // RESULT_OK before finishing.
                    WebActions.ACTION_JS_CLOSE_POPUP_AND_RELOAD.action -> {
                        fragmentActivity.setResult(Activity.RESULT_OK, Intent())
                        fragmentActivity.finish()
                    }
                    WebActions.ACTION_JS_WEB_CLOSE.action -> {
                        activity?.onBackPressed()
                    }
                    WebActions.ACTION_JS_ENTER_POOQ_ZONE.action -> {
                        MoveActivityUtils.openHomeTab(
                            fragmentActivity,
                            GnbMgr.getUicode(0)
                        )
                    }
                    WebActions.ACTION_JS_EXIT_POOQ_ZONE.action -> {
                        MoveActivityUtils.openIntro(fragmentActivity)
                    }
                    // Has effect only when the host is a VoucherActivity; for any other host the
                    // safe cast yields null and nothing happens.
                    WebActions.ACTION_JS_CLICK_BANNER_BUGS.action -> {
                        (fragmentActivity as? VoucherActivity)?.selectTabOnUiThread(2)
                    }
                    // A type of 3 picks the coin message and later passes 0 to
                    // openMyMenuDetailWithTabs; any other number picks the coupon message and
                    // passes 1.
                    WebActions.ACTION_JS_REGISTER_VOUCHER_COUPON.action -> {
                        intent.getStringExtra("EXTRA_KEY_TYPE")?.let { type ->
                            if (type.isNotEmpty()) {
                                val parsedType = Integer.parseInt(type)
                                val contentString = if (parsedType == 3) {
                                    fragmentActivity.getString(R.string.dialog_my_pooq_cupon_coin)
                                } else {
                                    fragmentActivity.getString(R.string.dialog_my_pooq_cupon_content)
                                }

                                Utils.showDialog(
                                    false,
                                    fragmentActivity,
                                    fragmentActivity.getString(R.string.dialog_push_title),
                                    contentString,
                                    fragmentActivity.getString(R.string.str_confirm),
                                    fragmentActivity.getString(R.string.str_push_cancle)
                                ) { dialog: DialogInterface?, which: Int ->
                                    when (which) {
                                        // Only a which value of 11 finishes the activity and opens
                                        // the menu detail with tab group 8; the dialog is
                                        // dismissed for every value.
                                        11 -> {
                                            fragmentActivity.finish()
                                            MoveActivityUtils.openMyMenuDetailWithTabs(
                                                fragmentActivity,
                                                8,
                                                if (parsedType == 3) {
                                                    0
                                                } else {
                                                    1
                                                }
                                            )
                                        }
                                    }
                                    dialog?.dismiss()
                                }
                            }
                        }
                    }
                    // Same dialog flow as the coupon case above, but always with the coupon
                    // message and 1 as the last argument.
                    WebActions.ACTION_JS_REGISTER_VOUCHER_COUPON_CONFIRM.action -> {
                        Utils.showDialog(
                            false,
                            fragmentActivity,
                            fragmentActivity.getString(R.string.dialog_push_title),
                            fragmentActivity.getString(R.string.dialog_my_pooq_cupon_content),
                            fragmentActivity.getString(R.string.str_confirm),
                            fragmentActivity.getString(R.string.str_push_cancle)
                        ) { dialog: DialogInterface?, which: Int ->
                            when (which) {
                                11 -> {
                                    fragmentActivity.finish()
                                    MoveActivityUtils.openMyMenuDetailWithTabs(
                                        activity,
                                        8,
                                        1
                                    )
                                }
                            }
                            dialog?.dismiss()
                        }
                    }
                    // Both extras may be null and are handed to the view model as they are; a
                    // purchase screen opens only when it returns a non-null URL.
                    WebActions.ACTION_JS_OPEN_CHARGE_COIN_WEB_VIEW.action -> {
                        val rechargeUrl = intent.getStringExtra("EXTRA_KEY_URL")
                        val pgName = intent.getStringExtra("EXTRA_KEY_PG_NAME")
                        webViewModel.getChargeCoinWebUrl(
                            url = rechargeUrl,
                            pgName = pgName
                        )?.let {
                            MoveActivityUtils.openPurchase(
                                fragmentActivity,
                                fragmentActivity.getString(R.string.purchase_title),
                                it
                            )
                        }
                    }
                    WebActions.ACTION_JS_CLICK_GOOGLE_PURCHASE.action -> {
                        val productType = intent.getStringExtra("EXTRA_KEY_PRODUCT_TYPE")
                        val productId = intent.getStringExtra("EXTRA_KEY_PRODUCT_ID")

                        // This return leaves handleWebActions entirely, so an intent missing
                        // either extra triggers no purchase.
                        if (productType.isNullOrEmpty() || productId.isNullOrEmpty()) return

                        (fragmentActivity as? PurchaseActivity)
                            ?.purchaseWithConfirm(productType, productId)
                            ?: (fragmentActivity as? VoucherActivity)
                                ?.requestPurchase(productType, productId)
                            ?: (fragmentActivity as? ProductListActivity)
                                ?.purchaseWithConfirm(productType, productId)
                    }
                    // The three purchase actions differ only in which view-model method builds the
                    // URL and which extras go in; each opens the purchase screen only for a
                    // non-null URL.
                    WebActions.ACTION_JS_CLICK_PURCHASE.action -> {
                        val productId = intent.getStringExtra("EXTRA_KEY_PRODUCT_ID")
                        val returnUrl = intent.getStringExtra("EXTRA_KEY_URL")
                        val contentId = intent.getStringExtra("EXTRA_KEY_CONTENT_ID")
                        val webPageType =
                            intent.getStringExtra("EXTRA_KEY_CONTENT_TYPE")

                        // promotionCode is null here; the next branch passes the extra instead.
                        val purchaseUrl = webViewModel.getPurchaseUrl(
                            productId = productId,
                            promotionCode = null,
                            url = returnUrl,
                            contentId = contentId,
                            contentType = webPageType
                        )
                        purchaseUrl?.let {
                            MoveActivityUtils.openPurchase(
                                fragmentActivity,
                                fragmentActivity.getString(R.string.purchase_title),
                                it
                            )
                        }
                    }
                    WebActions.ACTION_JS_CLICK_PURCHASE_WITH_PROMOTION_CODE.action -> {
                        val productId = intent.getStringExtra("EXTRA_KEY_PRODUCT_ID")
                        val promotionCode =
                            intent.getStringExtra("EXTRA_KEY_PROMOTION_CODE")
                        val returnUrl = intent.getStringExtra("EXTRA_KEY_URL")
                        val contentId = intent.getStringExtra("EXTRA_KEY_CONTENT_ID")
                        val webPageType =
                            intent.getStringExtra("EXTRA_KEY_CONTENT_TYPE")

                        val purchaseUrl = webViewModel.getPurchaseUrl(
                            productId = productId,
                            promotionCode = promotionCode,
                            url = returnUrl,
                            contentId = contentId,
                            contentType = webPageType
                        )
                        purchaseUrl?.let {
                            MoveActivityUtils.openPurchase(
                                fragmentActivity,
                                fragmentActivity.getString(R.string.purchase_title),
                                it
                            )
                        }
                    }
                    WebActions.ACTION_JS_CLICK_ONE_STORE_PURCHASE.action -> {
                        val productId = intent.getStringExtra("EXTRA_KEY_PRODUCT_ID")
                        val returnUrl = intent.getStringExtra("EXTRA_KEY_URL")
                        val contentId = intent.getStringExtra("EXTRA_KEY_CONTENT_ID")
                        val webPageType =
                            intent.getStringExtra("EXTRA_KEY_CONTENT_TYPE")
                        val payType = intent.getStringExtra("EXTRA_KEY_PAYMENT_TYPE")

                        val purchaseUrl = webViewModel.getOneStorePurchaseUrl(
                            productId = productId,
                            url = returnUrl,
                            contentId = contentId,
                            contentType = webPageType,
                            paymentType = payType
                        )
                        purchaseUrl?.let {
                            MoveActivityUtils.openPurchase(
                                fragmentActivity,
                                fragmentActivity.getString(R.string.purchase_title),
                                it
                            )
                        }
                    }
                    // Here and in the one-store variant below, a null result from the view model
                    // means no purchase screen.
                    WebActions.ACTION_JS_CLICK_CHARGE_COIN.action -> {
                        val chargeUrl = intent.getStringExtra("EXTRA_KEY_URL")
                        val coinPurchaseUrl = webViewModel.getCoinPurchaseUrl(url = chargeUrl)
                        coinPurchaseUrl?.let {
                            MoveActivityUtils.openPurchase(
                                fragmentActivity,
                                fragmentActivity.getString(R.string.purchase_title),
                                it
                            )
                        }
                    }
                    WebActions.ACTION_JS_CLICK_ONE_STORE_CHARGE_COIN.action -> {
                        val chargeUrl = intent.getStringExtra("EXTRA_KEY_URL")
                        val payType = intent.getStringExtra("EXTRA_KEY_PAYMENT_TYPE")
                        val coinPurchaseUrl =
                            webViewModel.getOneStoreChargeCoinUrl(
                                url = chargeUrl,
                                paymentType = payType
                            )

                        coinPurchaseUrl?.let {
                            MoveActivityUtils.openPurchase(
                                fragmentActivity,
                                fragmentActivity.getString(R.string.purchase_title),
                                it
                            )
                        }
                    }
                    // The tracking and refresh branches below pass the JSON string to the view
                    // model only when the extra is present.
                    WebActions.ACTION_JS_COMPLETE_PURCHASE.action -> {
                        intent.getStringExtra("EXTRA_KEY_JSON_STR")?.let { json ->
                            webViewModel.trackCompletePurchaseEvent(json)
                        }
                    }
                    WebActions.ACTION_JS_COMPLETE_SIGN_UP_APPS_FLYER.action -> {
                        intent.getStringExtra("EXTRA_KEY_JSON_STR")?.let { json ->
                            webViewModel.trackCompleteSignUpEvent(json)
                        }
                    }
                    WebActions.ACTION_JS_REFRESH_LOGIN_INFO.action -> {
                        intent.getStringExtra("EXTRA_KEY_JSON_LOGIN_INFO_STRING")
                            ?.let { json ->
                                webViewModel.handleSaveLoginInfoInJavascriptInterface(json)
                            }
                    }
                    WebActions.ACTION_JS_REFRESH_PROFILE_INFO.action -> {
                        intent.getStringExtra("EXTRA_KEY_JSON_PROFILE_INFO_STRING")
                            ?.let { json ->
                                webViewModel.handleSaveProfileInfoInJavascriptInterface(json)
                            }
                    }
                    WebActions.ACTION_JS_REFRESH_PIN_INFO.action -> {
                        intent.getStringExtra("EXTRA_KEY_JSON_PIN_INFO_STRING")
                            ?.let { json ->
                                webViewModel.handleSaveUserPinInfoInJavascriptInterface(json)
                            }
                    }
                    // Finishes with RESULT_OK and an "is_profile_lock_pin_reset" extra of true for
                    // the caller to read.
                    WebActions.ACTION_JS_PROFILE_LOCK_PIN_RESET_SUCCESS.action -> {
                        Intent().apply {
                            putExtra("is_profile_lock_pin_reset", true)
                        }.let {
                            fragmentActivity.setResult(Activity.RESULT_OK, it)
                            fragmentActivity.finish()
                        }
                    }
                    WebActions.ACTION_JS_PROFILE_LOCK_PIN_VERIFICATION_SUCCESS.action -> {
                        // This local intent hides the broadcast intent once set; it is null when
                        // the JSON extra is missing, and RESULT_OK is still sent with it.
                        val intent = intent.getStringExtra("EXTRA_KEY_JSON_STR")?.let {
                            webViewModel.getHandledProfileLockPinVerificationSuccessIntent(
                                jsonStr = it
                            )
                        }
                        fragmentActivity.setResult(Activity.RESULT_OK, intent)
                        fragmentActivity.finish()
                    }
                    WebActions.ACTION_JS_COMPLETE_PROFILE_UPDATE.action -> {
                        intent.getStringExtra("EXTRA_KEY_JSON_STR")?.let { json ->
                            webViewModel.handleCompleteProfileUpdateInJavascriptInterface(json)
                        }
                    }
                    // The permission dialog runs only through doOnNotPermitted; the notification
                    // check below runs every time the JSON extra is present, whatever the download
                    // request did.
                    WebActions.ACTION_JS_CLICK_DOWNLOAD.action -> {
                        intent.getStringExtra("EXTRA_KEY_JSON_OBJECT")?.let { json ->
                            webViewModel.requestDownloadContents(activity = fragmentActivity,
                                jsonObject = json,
                                doOnNotPermitted = {
                                    PermissionHelper.instance.showPermissionDialogWithHelper(
                                        activity = fragmentActivity,
                                        requestCode = 100,
                                        messageRes = R.string.permission_guide_alert_message,
                                        onDismissed = null,
                                        onForceCanceledByOutside = { dialogInterface ->
                                            Toast.makeText(
                                                fragmentActivity,
                                                fragmentActivity.getString(R.string.request_permission_download_management_failed),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        })
                                })

                            if (!webViewModel.isGrantedPermissionForPostNotification()) {
                                Toast.makeText(
                                    fragmentActivity,
                                    fragmentActivity.getString(R.string.error_service_notification_download),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Called from initView only when the item has a non-empty name, and undone by releaseToolbar
     * in onDestroyView so the activity drops its reference to this toolbar.
     */
    private fun initToolbar() {
        (activity as? AppCompatActivity)
            ?.let { activity ->
                activity.setSupportActionBar(binding?.toolbar)
                activity.supportActionBar?.setDisplayShowTitleEnabled(false)
            }
    }

    private fun releaseToolbar() {
        (activity as? AppCompatActivity)?.setSupportActionBar(null)
    }

    fun doBackPressed() {
        activity?.onBackPressed()
    }

    /**
     * Pairs with isAbleToDoHistoryBack, which callers can check before asking the WebView to go
     * back.
     */
    fun doHistoryBack() {
        binding?.webView?.doGoBack()
    }

    /**
     * The bundle is cast straight to ItemWebUrl, so "ItemWebUrl" must hold that type.
     */
    override fun initData() {
        arguments?.let { bundle ->
            bundle.getSerializable("ItemWebUrl")
                ?.let { serializable ->
                    (serializable as ItemWebUrl)
                        .apply {
                            // This return leaves initData, not just the apply block, so with an
                            // empty URL itemWebUrl stays null and both flags keep their false
                            // values.
                            if (this.url.isNullOrEmpty()) {
                                binding?.webView?.showNetworkError()
                                return
                            }
                            // Default query parameters are added to the stored item itself, so
                            // loadWebView loads the extended URL.
                            this.url = this.url?.withDefaultQueryParams()
                            itemWebUrl = this
                        }
                }
            isAbleToDoHistoryBack = bundle.getBoolean("HistoryBack", false)
            isAbleToSwipeToRefresh = bundle.getBoolean("SwipeToRefresh", false)
        }
    }

    /**
     * Starts the padding flow from the activity's full-screen state; with no activity it starts
     * false.
     */
    override fun initView() {
        binding?.apply {
            lifecycleOwner = viewLifecycleOwner

            systemBarPaddingStateFlow
                .value = activity?.let { StatusBarUtils.isFullScreen(it) } ?: false

            itemWebUrl?.let { item ->
                this.webUrl = item
                if (!item.name.isNullOrEmpty()) initToolbar()
                // It shows only then, and on the events page, whose untitled tabs have no other bar.
                toolbar.isVisible = !item.name.isNullOrEmpty() || activity is EventWebViewActivity
            }

            // Both buttons go back through the activity the same way.
            leftButton.setOnClickListener {
                activity?.onBackPressed()
            }

            rightButton.setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Swipe refresh is turned on only when the arguments asked for it, and onDestroyView turns it
     * off again.
     */
    override fun initWebView() {
        binding?.webView?.apply {
            if (isAbleToSwipeToRefresh) setSwipeRefresh()

            // Returns true after sending the URL to an external browser, otherwise whatever
            // DeepLinkHandler returns for the landing URL, and false when there is no activity.
            doOverrideUrlLoading = { url: String ->
                activity?.let {
                    when {
                        shouldUrlOpenInExternalBrowser(url) -> {
                            MoveActivityUtils.openExternalUrlNoFlag(it, url)
                            true
                        }
                        else -> {
                            DeepLinkHandler.handleLandingUrl(it, getHandledLandingUrl(url), false)
                        }
                    }
                } ?: false
            }

            doMoveToDownloadContents = {
                activity?.let { fragmentActivity ->
                    MoveActivityUtils.openDownloadContentsWithError(
                        fragmentActivity,
                        100, true
                    )
                }
            }

            doOnPageFinished = {
                doOnWebViewPageFinished?.invoke()
            }

            // The name "Android" must match the one removed in onDestroyView.
            addJavascriptInterface(
                QuaraniaJavascriptInterface(),
                "Android"
            )

            doOnInitWebView?.invoke()
        }
    }

    /**
     * True only when the arguments allowed history back and the WebView has a page to go back to;
     * with no binding it is false.
     */
    fun isAbleToDoHistoryBack(): Boolean {
        return isAbleToDoHistoryBack && (binding?.webView?.canGoBack() ?: false)
    }

    fun isWebViewPageCommitVisible(): Boolean =
        binding?.webView?.isPageCommitVisible ?: false

    fun isWebViewReceivedError(): Boolean =
        binding?.webView?.isReceivedError ?: false

    /**
     * Reports an error only when a binding exists, the page commit is not visible and an error was
     * received; a page that became visible counts as no error even if an error was recorded.
     */
    fun isWebViewRenderPageError(): Boolean =
        binding != null && (!isWebViewPageCommitVisible() && isWebViewReceivedError())

    /**
     * Loading is posted to the WebView's queue, and the posted block reads binding again, so
     * nothing is loaded if the binding is gone by then.
     */
    override fun loadWebView() {
        itemWebUrl?.url?.let { webUrl ->
            binding?.webView?.post {
                binding?.webView?.loadUrl(webUrl)
            }
        }
    }

    /**
     * Removes what onViewCreated, initWebView and initToolbar added, before the base class tears
     * down the view.
     */
    override fun onDestroyView() {
        activity?.let { StatusBarUtils.getContentView(it) }?.let {
            it.removeOnLayoutChangeListener(layoutChangeListener)
        }
        binding?.webView?.disableSwipeRefresh()
        binding?.webView?.removeJavascriptInterface("Android")
        releaseToolbar()

        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Runs after super.onDetach and reaches the WebView only through binding.
        binding?.webView?.destroyWebView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isFragmentHidden = hidden
    }

    /**
     * Unregisters in onPause to match the registration in onResume, so broadcasts sent while
     * paused are not handled here.
     */
    override fun onPause() {
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .unregisterReceiver(webActionsBroadCastReceiver)
        }
        super.onPause()
    }

    override fun onResume() {
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(
                    webActionsBroadCastReceiver,
                    webActionsBroadCastReceiver.getIntentFilterForWebActions()
                )
        }
        super.onResume()
    }

    /**
     * The collector runs only while the view lifecycle is STARTED and restarts each time it is
     * started again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.apply {
            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // distinctUntilChanged skips pairs equal to the last one, so the margin is
                    // applied only when one flag changes. For example (true, false) gives a
                    // status-bar-high margin, while (true, true) or (false, false) gives 0.
                    combine(
                        systemBarPaddingStateFlow,
                        flippedStateFlow
                    ) { a, b ->
                        a to b
                    }
                        .distinctUntilChanged()
                        .collect {
                            handleStatusBarPadding(it.first && !it.second)
                        }
                }
            }

            // Window layout observation and the content-type observer are tied to the view
            // lifecycle owner, so they stop with the view.
            activity?.let { activityStateViewModel.observeWindowLayout(it) }
            activityStateViewModel.currentContentType.observe(this) {
                // Flipped is true only while the content type is 4 (the target display). Any other
                // type clears it, and the padding may then come back.
                flippedStateFlow.value = it == 4
            }
        }

        // The listener is removed before it is added, so a second call does not attach it twice.
        activity?.let { StatusBarUtils.getContentView(it) }?.let {
            it.removeOnLayoutChangeListener(layoutChangeListener)
            it.addOnLayoutChangeListener(layoutChangeListener)
        }
    }

    /**
     * Reloads whatever page the WebView holds now, which may differ from itemWebUrl after
     * navigation.
     */
    fun reloadWebView() {
        binding?.webView?.reload()
    }

    /**
     * Sets only the top padding of contentsLayout to the status-bar height and resets left, right
     * and bottom to 0; with no activity nothing changes.
     */
    fun setStatusBarHeightPadding() {
        activity
            ?.apply {
                binding?.contentsLayout
                    ?.setPadding(
                        0,
                        Utils.getStatusBarHeight(this@apply),
                        0,
                        0
                    )
            }
    }

}
