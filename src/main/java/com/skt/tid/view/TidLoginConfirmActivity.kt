/*
 * Drives the T ID login confirm screen, which is opened with a "requestUrl" extra. bindViews wires
 * the close, cancel and confirm buttons and then picks a flow by the URL path. "/web2app" either
 * shows a login guide and sends a non-confirmed poll, or requests the consumer token. "/app2app"
 * requests the consumer token only when logged in. Taps go to processLogin, which runs the
 * app-to-app login or cancel redirect, or else posts the confirm choice. Callbacks call back into
 * showErrorDialog and showLoginComplete.
 */
package com.skt.tid.view

import android.app.AlertDialog
import android.text.Html
import android.view.View

import androidx.core.net.toUri

import com.bumptech.glide.Glide
import com.skt.tid.TidAuthLib
import com.skt.tid.databinding.LoginConfirmBinding
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.tid.R
import com.skt.tid.utils.extension.StringExtensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * T ID 로그인 confirm 페이지 액티비티.
 */
class TidLoginConfirmActivity : BaseInsetsActivity() {
    lateinit var binding: LoginConfirmBinding
    /**
     * Set by showLoginComplete; after that, taps outside the app-to-app flow only finish the
     * screen.
     */
    private var isLoginComplete: Boolean = false

    private val backPressedCallback = BackPressedCallback(this)

    private var requestUrl: String = ""
    /**
     * Empty means no logged-in session was passed in. This leads to the login guide in bindViews
     * and to a plain finish in processLogin.
     */
    private var accessToken: String = ""
    internal var clientId: String = ""
    /**
     * Lateinit and read by showLoginComplete, so it must be assigned before a successful confirm
     * reaches that method.
     */
    lateinit var channelData: Map<String, Any?>
    internal var transactionId: String = ""
    /**
     * Set only for the "/app2app" path and selects processLogin's first branch.
     */
    private var isAppToApp: Boolean = false

    override fun bindViews() {
        binding = LoginConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setClickAction(binding.ivCloseButton, false)
        setClickAction(binding.tvCancelButton, false)
        setClickAction(binding.tvConfirmButton, true)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Without the extra, the buttons are wired but no flow starts, and requestUrl stays empty.
        val requestUrlStr = intent.getStringExtra("requestUrl") ?: return
        requestUrl = requestUrlStr
        accessToken = intent.getStringExtra("access_token") ?: ""
        // request URL 에서 param 추출
        var parameters =
            StringExtensions.decodeUrl(requestUrl).toUri().queryParameterNames.associateWith {
                // Each query name is looked up on a freshly decoded and parsed URL, and missing
                // values become empty strings.
                StringExtensions.decodeUrl(requestUrl).toUri().getQueryParameter(it) ?: ""
            }
        // The path is taken from the raw URL, while the parameters come from the decoded one. Any
        // other path starts no request.
        when (requestUrl.toUri().path) {
            "/web2app" -> {
                clientId = parameters["consumer_client_id"] ?: ""
                transactionId = parameters["transaction_id"] ?: ""
                // Not logged in: the guide is shown and a non-confirmed poll is sent with a
                // callback that ignores its outcome.
                if (accessToken.isEmpty() || clientId.isEmpty()) {
                    showLoginGuide()
                    CoroutineScope(Dispatchers.IO).launch {
                        PollingConfirmRequest(
                            false,
                            this@TidLoginConfirmActivity,
                            EmptyResultCallback()
                        ).request()
                    }
                } else {
                    CoroutineScope(Dispatchers.IO).launch {
                        ConsumerTokenRequest(this@TidLoginConfirmActivity).request()
                    }
                }
            }
            "/app2app" -> {
                isAppToApp = true
                clientId = parameters["client_id"] ?: ""
                // 로그인 되지 않은 경우 처리
                if (accessToken.isEmpty() || clientId.isEmpty()) {
                    showLoginGuide()
                    // Unlike the web2app path, no request is sent when the user is not logged in.
                    return
                }
                CoroutineScope(Dispatchers.IO).launch {
                    ConsumerTokenRequest(this@TidLoginConfirmActivity).request()
                }
            }
        }

    }

    /**
     * Hides all three buttons, so no tap can reach processLogin while the guide is shown.
     */
    private fun showLoginGuide() {
        binding.ivCloseButton.visibility = View.GONE
        binding.tvConfirmButton.visibility = View.GONE
        binding.tvCancelButton.visibility = View.GONE
        binding.ivChannelIcon.visibility = View.VISIBLE
        binding.tvConfirmMessage.setText(getString(R.string.tworld_login_guide_title))
        binding.tvConfirmMessage.visibility = View.VISIBLE
        binding.tvConfirmDescription.setText(getString(R.string.tworld_login_guide_message))
    }

    /* 상단 X 버튼| CONFRIM | CANCEL 버튼 * */
    private fun setClickAction(view: View, confirmed: Boolean) {
        view.setOnClickListener {
            processLogin(confirmed)
        }
    }

    /* CONFIRM 또는 CANCEL 버튼 선택 시 처리 */
    private fun processLogin(confirmed: Boolean) {
        if (isAppToApp) {
            val parameters =
                StringExtensions.decodeUrl(requestUrl).toUri().queryParameterNames.associateWith {
                    StringExtensions.decodeUrl(requestUrl).toUri().getQueryParameter(it) ?: ""
                }
            // Both buttons are disabled before the request, so a second tap cannot start another
            // login or redirect.
            binding.tvConfirmButton.isEnabled = false
            binding.tvCancelButton.isEnabled = false

            if (confirmed) {
                TidAuthLib.getInstance(this@TidLoginConfirmActivity).appToAppLogin(
                    requestUrl.substringAfter("url="),
                    AppToAppLoginCallback(
                        this@TidLoginConfirmActivity,
                        parameters["redirect_uri"]
                    )
                )
            } else {
                // Redirects back with the app-to-app cancel error and then closes the screen. With
                // no redirect_uri, it only closes.
                CancelRedirectAction(
                    this@TidLoginConfirmActivity,
                    parameters["redirect_uri"],
                    ErrorResponse.Code.APP_TO_APP_LOGIN_CANCEL.errorResponse
                )()
                finish()
            }

        } else if (accessToken.isEmpty() || isLoginComplete) {
            // Either not logged in or already completed, so any button simply closes the screen.
            finish()
        } else {
            // Sends the user's choice; ConfirmResultCallback then shows completion, shows an
            // error, or closes.
            CoroutineScope(Dispatchers.IO).launch {
                PollingConfirmRequest(
                    confirmed,
                    this@TidLoginConfirmActivity,
                    ConfirmResultCallback(confirmed, this@TidLoginConfirmActivity)
                ).request()
            }
        }

    }

    /**
     * With a redirect action, the dialog cannot be cancelled by back or an outside tap, so the
     * confirm button must be pressed and triggers the redirect. Without one, the dialog is
     * cancelable and confirm just dismisses it.
     */
    fun showErrorDialog(message: String, redirectDialog: CancelRedirectAction?) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.button_confirm) { _, _ ->
                redirectDialog?.invoke()
            }
            .apply { setCancelable(redirectDialog == null) }
            .create()
            .show()
    }

    companion object {
        /**
         * Does nothing, and leaves isLoginComplete false, when channelData has no consumer map. A
         * missing id, name or colour becomes an empty string.
         */
        fun showLoginComplete(activity: TidLoginConfirmActivity) {
            (activity.channelData["consumer"] as? Map<String, Any?>)?.let { consumer ->
                val loginId = activity.channelData["login_id"] ?: ""
                val channelName = consumer["channel_name"] ?: ""
                val channelColor = consumer["channel_color"] ?: ""
                // The logo value is passed to Glide in its string form.
                val logoImg = consumer["channel_logo_img"].toString()
                activity.binding.apply {
                    // The arguments keep the same id, colour, name order as the confirm message.
                    tvConfirmMessage.text = Html.fromHtml(
                        activity.getString(R.string.login_complete_message).format(
                            loginId,
                            channelColor,
                            channelName
                        ),
                        Html.FROM_HTML_MODE_LEGACY
                    )
                    tvConfirmMessage.visibility = View.VISIBLE
                    tvConfirmDescription.setText(R.string.confirm_result_description)
                    tvConfirmButton.visibility = View.GONE
                    tvCancelButton.visibility = View.GONE
                    // The logo loads asynchronously into the channel icon, with ImageLoadListener
                    // attached to that view.
                    Glide.with(activity)
                        .load(logoImg)
                        .listener(ImageLoadListener(ivChannelIcon))
                        .into(ivChannelIcon)
                }
                // Marks completion so later button taps only finish the activity.
                activity.isLoginComplete = true
            }
        }
    }
}
