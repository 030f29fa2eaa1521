/*
 * Wraps the Kakao SDK for account login and link sharing. A caller registers an
 * OnLogInServiceListener with setListener, then calls logIn, and the SDK reports back through
 * kakaoSessionCallback. That callback forwards a cancel, a failure or the access token to
 * whichever listener is set at that moment, so calling destroy stops later results from reaching
 * it. shareLink builds a feed template from KakaoShareData and sends it through KakaoTalk when
 * that is available, otherwise through a web sharer page opened in a browser.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote.sns.kakao

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.util.KakaoCustomTabsClient
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.WebSharerClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import com.kakao.sdk.user.UserApiClient
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.OnLogInServiceListener
import kr.co.garmelix.pooqV2.presentation.detail.ui.findActivity
import kr.co.garmelix.pooqV2.utils.DebugLogger
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.SnsLoginHelper
import kr.co.garmelix.pooqV2.utils.Utils

class KakaoManager {
    private val TAG = DebugLogger.truncateTag("KakaoManager")

    /**
     * Read by kakaoSessionCallback when the SDK answers, not when logIn is called, so a null here
     * means results are dropped.
     */
    private var onKakaoListener: OnLogInServiceListener? = null

    private val link_notice = "captvpooq://customer/notice_view?noticeId=2687"

    private fun hasToken(): Boolean = AuthApiClient.instance.hasToken()

    /**
     * A cancel error calls onCancel, any other error calls onFailed with its message, and a token
     * calls onSuccess with the KAKAOTALK type. When the listener is null every case falls to the
     * else branch, whose safe call does nothing. When both arguments are null, the listener gets
     * onFailed without a message.
     */
    private val kakaoSessionCallback: (OAuthToken?, Throwable?) -> Unit = { oAuthToken, error ->
        val listener = onKakaoListener
        when {
            error != null && listener != null -> when {
                error is ClientError && error.reason == ClientErrorCause.Cancelled -> listener.onCancel()
                else -> listener.onFailed(error.message)
            }

            oAuthToken != null && listener != null ->
                listener.onSuccess(
                    SnsLoginHelper.SnsType.KAKAOTALK,
                    oAuthToken.accessToken
                )
            else -> listener?.onFailed()
        }
    }

    /**
     * Serves as the fallback in shareLink when the default custom-tab launch is unsupported. A
     * missing activity is only logged, so the share then does nothing visible.
     */
    private fun openDeviceBrowser(context: Context, uri: Uri) {
        try {
            KakaoCustomTabsClient.open(context, uri)
        } catch (e: ActivityNotFoundException) {
            DebugLogger.logError(TAG, "[openDeviceBrowser] ActivityNotFoundException : $e")
        }
    }

    private fun loginWithKakaoAccount(
        context: Context,
        callback: (OAuthToken?, Throwable?) -> Unit
    ) {
        UserApiClient.instance.loginWithKakaoAccount(context, callback = callback)
    }

    private fun logOut() {
        UserApiClient.instance.logout { error ->
            if (error != null) {
                DebugLogger.logError(TAG, "[logOut] logOut 실패 : $error")
            } else {
                DebugLogger.logError(TAG, "[logOut] success")
            }
        }
    }

    private fun remove() {
        UserApiClient.instance.unlink { error ->
            if (error != null) {
                DebugLogger.logError(TAG, "[remove] 연결 끊기 실패 : $error")
            } else {
                DebugLogger.logError(TAG, "[remove] 연결 끊기 성공. SDK에서 토큰 삭제 됨")
            }
        }
    }

    fun destroy() {
        onKakaoListener = null
    }

    fun isNotSupport(): Boolean {
        return false
    }

    fun logIn(context: Context) {
        // When the SDK already holds a token, a logout is requested before the account login flow
        // starts.
        if (hasToken()) {
            logOut()
        }
        loginWithKakaoAccount(context, this@KakaoManager.kakaoSessionCallback)
    }

    fun openLowOSNotSupportAlertDialog(context: Context, msg: String?) {
        Utils.showTwoButtonDialog(
            context,
            null,
            msg,
            context.resources.getString(R.string.str_show_detail),
            context.resources.getString(R.string.str_close)
        ) { dialog, which ->
            when (which) {
                // The value 11 opens the fixed notice deep link in the hosting activity; every
                // other value only dismisses the dialog.
                11 -> DeepLinkHandler.handleCaptvpooqUrl(
                    context.findActivity(),
                    link_notice,
                    false
                )

                else -> dialog.dismiss()
            }
        }
    }

    fun setListener(onKakaoListener: OnLogInServiceListener?) {
        this.onKakaoListener = onKakaoListener
    }

    fun shareLink(context: Context, data: KakaoShareData) {
        val shareTitle = data.shareTitle
        val shareContent = data.shareContent
        val shareImg = data.shareImg
        val shareUrl = data.shareUrl
        val imageWidth = data.imageWidth
        val imageHeight = data.imageHeight

        // The same URL is used as both the web and the mobile web target, and the button below
        // reuses this link, so the card and the button lead to one place. Unset builder fields
        // arrive here as empty strings and 0 sizes.
        val link = Link(
            webUrl = shareUrl,
            mobileWebUrl = shareUrl
        )
        val content = Content(
            title = shareTitle,
            imageUrl = shareImg,
            link = link,
            description = shareContent,
            imageWidth = imageWidth,
            imageHeight = imageHeight
        )
        val button = Button("이동하기", link)
        val feedTemplate = FeedTemplate(
            content = content,
            buttons = listOf(button)
        )
        // When KakaoTalk sharing is available, the SDK hands back an intent that must be started
        // here to launch the share. Errors are only logged, and nothing is shown to the user.
        if (ShareClient.instance.isKakaoTalkSharingAvailable(context)) {
            ShareClient.instance.shareDefault(context, feedTemplate) { sharingResult, error ->
                when {
                    error != null -> DebugLogger.logError(TAG, "[shareLink] 카카오톡 공유 실패", error)
                    sharingResult != null -> {
                        context.startActivity(sharingResult.intent)
                        DebugLogger.logError(TAG, "[shareLink] 카카오톡 공유 성공")
                    }
                }
            }
        } else {
            // 카카오톡 공유가 불가능하면 웹 공유 페이지를 브라우저로 연다
            val sharerUrl = WebSharerClient.instance.makeDefaultUrl(feedTemplate)
            // If the default custom-tab launch throws UnsupportedOperationException, the same
            // sharer URL is retried through openDeviceBrowser.
            try {
                KakaoCustomTabsClient.openWithDefault(context, sharerUrl)
            } catch (e: UnsupportedOperationException) {
                DebugLogger.logError(TAG, "[shareLink] UnsupportedOperationException : $e")
                openDeviceBrowser(context, sharerUrl)
            }
        }
    }
}
