/*
 * Shows a web page passed in the intent and completes the login and sign-up steps that page can
 * start. onCreate loads the URL, exposes a JavaScript bridge, sets the title bar from the page
 * name, and starts two collectors on the login view model. Sign-in responses lead to profile
 * selection, social sign-up, error dialogs, or a push-consent check. That check can call
 * setEventPushEnabled, whose result reaches the second collector, which shows a confirmation popup
 * and then moves home. onActivityResult passes a credential from request 100 to
 * loginWithCredential, which in turn drives the first collector.
 */
package kr.co.garmelix.pooqV2.presentation.web.legacy

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import butterknife.OnClick
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.LoginType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.facebook.FacebookMgr
import kr.co.garmelix.pooqV2.databinding.ActivityWebBinding
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView
import kr.co.garmelix.pooqV2.presentation.user.login.LoginViewModel
import kr.co.garmelix.pooqV2.presentation.util.LoadingProgressView
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.presentation.util.withDefaultQueryParams
import kr.co.garmelix.pooqV2.presentation.web.CustomJavaScriptInterface
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl
import kr.co.garmelix.pooqV2.utils.isNotEmpty
import kr.co.garmelix.pooqV2.utils.SnsLoginHelper
import kr.co.garmelix.pooqV2.utils.Utils

class WebActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityWebBinding

    /**
     * Lazy, so the ViewModel is created on first use by the collectors or onActivityResult, after
     * the activity exists.
     */
    val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    /**
     * Returns quietly when there is no sign-in result. With an agreement date already present, a
     * pending "voucher" deep link host is cleared and the activity stays open; otherwise the flow
     * goes home. Without a date, the user is asked, and the answer reaches the pushSettingResult
     * collector in onCreate.
     */
    private fun checkEventPush(loginViewModel: LoginViewModel?) {
        val signInUserModel = loginViewModel?.signInResult?.value ?: return
        if (isNotEmpty(signInUserModel.appPushAgreeDate)) {
            if (loginViewModel.deepLinkHost == "voucher") {
                loginViewModel.deepLinkHost = null
            } else {
                moveCompleteActivity()
            }
        } else {
            Utils.showTwoButtonDialog(
                this,
                resources.getString(R.string.dialog_push_title),
                resources.getString(R.string.dialog_push_event_content), resources.getString(R.string.str_confirm), resources.getString(R.string.str_push_cancle)
            ) { dialog, choice ->
                signInUserModel.isAppPush = (choice == 11)
                // signInUserModel is the object held in signInResult, so the collector later reads
                // this same isAppPush value. Only choice code 11 stores true.
                loginViewModel.setEventPushEnabled(signInUserModel.isAppPush)
                dialog?.dismiss()
            }
        }
    }

    private fun eventPushPopUp(contents: String, getTime: String) {
        // The popup shows the timestamp in red, and dismissing it always ends the flow through
        // moveCompleteActivity.
        Utils.showMessageDialog(this, getString(R.string.dialog_push_event_title), contents, getTime, "#ff3b30", getString(R.string.str_ok), "") { dialog, _ ->
            dialog?.dismiss()
            moveCompleteActivity()
        }
    }

    private fun moveCompleteActivity() {
        // finish also plays the slide-down exit animation.
        MoveActivityUtils.openHomeWithNextAction(this, "ACTION_SIGN_UP_END_NEXT", "")
        finish()
    }

    private var viewLoadingProgress: LoadingProgressView? = null
    private var nextAction: String? = ""
    /**
     * Filled from the CREDENTIAL extra of request 100 and passed to loginWithCredential.
     */
    private var credential: String? = ""
    /**
     * Page name from ItemWebUrl, compared with string resources to choose title bar icons and back
     * behaviour. It stays empty in full-screen mode, so back then uses default handling.
     */
    private var itemType: String = ""
    /**
     * Cleared by hiddenCloseButton. While false, back on the sign-in page does nothing at all.
     */
    private var availableBackPressed: Boolean = true

    private fun showStopSignUpDialog() {
        // Only choice code 11 finishes the activity. Any other choice keeps the sign-up page open.
        Utils.showConfirmDialog(this, getString(R.string.stop_sign_up_dialog_msg), getString(R.string.str_ok), getString(R.string.str_cancel)) { dialogInterface: DialogInterface?, i: Int ->
            if (i == 11) {
                finish()
            }
        }
    }

    /**
     * Removes the progress view if one was ever created, keeping the instance for reuse by
     * showLoadingDialog. Exceptions are printed, not rethrown.
     */
    override fun dismissLoadingDialog() {
        try {
            if (viewLoadingProgress != null) {
                binding.contentLayout.removeView(viewLoadingProgress)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Exit animation that pairs with the slide-in set in onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }

    /**
     * On the sign-in page, super is never called: back either asks through showStopSignUpDialog or
     * is ignored after hiddenCloseButton. Both title bar buttons also end up here through onClick.
     */
    override fun onBackPressed() {
        if (resources.getString(R.string.menu_sign_in) == itemType) {
            if (availableBackPressed) showStopSignUpDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Locks the sign-in page by disabling back handling and redrawing the title bar with all three
     * icon arguments set to 0.
     */
    fun hiddenCloseButton() {
        availableBackPressed = false
        setTitleBar(itemType, 0, 0, 0)
    }

    @SuppressLint("JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_web)
        binding.appbarLayout.titleBar.titleLeftBtn0.setOnClickListener(this)
        binding.appbarLayout.titleBar.titleRightBtn1.setOnClickListener(this)
        overridePendingTransition(R.anim.slide_in_up, R.anim.hold)
        // Missing extra defaults to false, meaning the title bar is shown.
        val isFullScreen: Boolean = intent.getBooleanExtra("FullScreen", false)

        // The type check turns a missing or differently typed extra into null. In that case
        // nothing loads and the title bar is left unset.
        val webUrl: ItemWebUrl? = if (intent.getSerializableExtra("ItemWebUrl") is ItemWebUrl) {
            intent.getSerializableExtra("ItemWebUrl") as ItemWebUrl?
        } else {
            null
        }

        webUrl?.let {
            val url = it.url
            if (!url.isNullOrEmpty()) {
                // Default query params are written back into the ItemWebUrl before the page is
                // loaded.
                it.url = url.withDefaultQueryParams()
                binding.webView.loadUrl2(this, it.url)
                binding.webView.setListener(object : PooqWebView.FailureListener {
                    override fun onFailure() {
                    }

                    fun onFinish() {
                        onBackPressed()
                    }
                })

                binding.webView.apply {
                    // Page scripts reach CustomJavaScriptInterface under the name "Android", and
                    // it holds this activity.
                    webView.addJavascriptInterface(CustomJavaScriptInterface(this@WebActivity), "Android")
                }

                // Full screen hides the title bar and skips setting itemType.
                if (isFullScreen) {
                    binding.appbarLayout.titleBar.root.visibility = View.GONE
                } else {
                    itemType = (it.name ?: "")
                    // For example, the sign-in page gets only a close icon on the right and no
                    // back arrow, while an unmatched name gets only the back arrow.
                    if (itemType == resources.getString(R.string.menu_adult_verifyage)) {
                        setTitleBar(itemType, R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w)
                    } else if (itemType == resources.getString(R.string.menu_sign_in)) {
                        setTitleBar(itemType, 0, 0, R.drawable.ic_gnb_close_w)
                    } else if (itemType == resources.getString(R.string.login_search_id)) {
                        setTitleBar(itemType, R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w)
                    } else if (itemType == resources.getString(R.string.login_reset_password)) {
                        setTitleBar(itemType, R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w)
                    } else {
                        setTitleBar(itemType, R.drawable.ic_gnb_back_w, 0, 0)
                    }
                }
            }
        }

        lifecycleScope.launch {
            // collectLatest cancels handling of an older response when a newer one arrives. The
            // loading view is removed for every result.
            loginViewModel.responseStream.collectLatest { result ->
                dismissLoadingDialog()
                when (result) {
                    is DataResponse.Success -> {
                        // Missing data or a missing flag counts as false.
                        val isNeedSelectProfile = result.data?.needSelectProfile ?: false
                        if (isNeedSelectProfile) {
                            MoveActivityUtils.openUserProfile(this@WebActivity, null, null, null)
                        } else {
                            checkEventPush(loginViewModel)
                        }
                    }

                    is DataResponse.Error -> {
                        val errorCode = result.errorCode
                        // For example, "403.001" parses to 403.001 and then 403, so every 403.x
                        // code opens profile selection. "404.009" is matched first as an exact
                        // string. Non-numeric codes give null and fall through to the error
                        // dialog.
                        val formatCode = errorCode.toDoubleOrNull()?.toInt()
                        val errorMessage = result.errorMessage
                        if (errorCode == "404.009") {
                            val socialUserModel = result.resultOptional
                            // No social user model in the error means nothing is shown.
                            socialUserModel?.let { SnsLoginHelper(this@WebActivity).openSignUp(it) }
                        } else if (formatCode != null && formatCode == 403) {
                            MoveActivityUtils.openUserProfile(this@WebActivity, null, null, null)
                        } else {
                            Utils.showErrorDialog(this@WebActivity, errorMessage)
                        }
                    }

                    is DataResponse.Fail -> {
                        // Fail results carry no message of their own, so a generic client error
                        // text is shown.
                        Utils.showErrorDialog(this@WebActivity, getString(R.string.common_error_message_client))
                    }
                }
            }
        }

        lifecycleScope.launch {
            // null means no result yet and is skipped. true shows the popup, and false goes home
            // directly.
            loginViewModel.pushSettingResult.collectLatest { isSuccess ->
                if (isSuccess == null) return@collectLatest
                if (isSuccess == true) {
                    val pushMessage = getString(if (loginViewModel.signInResult.value?.isAppPush == true) R.string.push_on else R.string.push_off)
                    val getTime = Utils.getNowDate()
                    // The no-push text is used only when push was turned on but
                    // isPushNotificationEnabled reports false.
                    val registPushResultMessage = getString(if (loginViewModel.signInResult.value?.isAppPush == true && !appData.isPushNotificationEnabled()) R.string.dialog_push_event_info_no_push else R.string.dialog_push_event_info)
                    // The format string receives the on/off text and then the time. The same time
                    // is also passed separately to the popup.
                    val contents = String.format(registPushResultMessage, pushMessage, getTime)
                    eventPushPopUp(contents, getTime)
                } else {
                    moveCompleteActivity()
                }
            }
        }
    }

    override fun showLoadingDialog(msg: String?, cancelable: Boolean) {
        try {
            // A single LoadingProgressView is reused. An existing one is removed before being
            // added again, because adding a view that already has a parent throws, and this also
            // places it on top.
            if (viewLoadingProgress == null) {
                viewLoadingProgress = LoadingProgressView(this)
            } else {
                binding.contentLayout.removeView(viewLoadingProgress)
            }
            binding.contentLayout.addView(viewLoadingProgress)
            viewLoadingProgress?.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The loading view is removed for every request code.
        dismissLoadingDialog()
        when (requestCode) {
            100 -> {
                if (resultCode == RESULT_OK) {
                    // When not yet logged in, the extras start a credential login, and missing
                    // extras return without doing anything. When already logged in, RESULT_OK is
                    // passed on and the activity closes.
                    if (!UserSessionManager.getInstance().isLoggedIn) {
                        val extras = data?.extras ?: return
                        nextAction = extras.getString("EXTRA_NEXT_ACTION")
                        credential = extras.getString("CREDENTIAL")
                        loginViewModel.loginWithCredential(credential)
                    } else {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }

            // Request 103 passes RESULT_OK on to the caller and closes.
            103 -> if (resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }

            else -> try {
                // All other request codes go to FacebookMgr, and its exceptions are printed.
                FacebookMgr.onActivityResult(requestCode, resultCode, data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @OnClick
    override fun onClick(view: View) {
        when (view.id) {
            // Both title buttons hide the keyboard and act as back, so on the sign-in page close
            // asks for confirmation.
            R.id.titleLeftBtn0, R.id.titleRightBtn1 -> {
                Utils.hideKeyboardInActivity(this)
                onBackPressed()
            }
        }
    }
}
