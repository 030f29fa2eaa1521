/*
 * Singleton that connects the Facebook SDK's login and share dialogs to an OnLogInServiceListener.
 * On first access, init creates the CallbackManager and registers one LoginManager callback, and
 * that callback forwards each result to whatever listener is stored at that moment. A caller sets
 * the listener, calls logIn, and must pass its Activity's onActivityResult through to
 * onActivityResult, because otherwise the callback never fires. Because there is only one listener
 * field, the most recent setListener wins.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote.sns.facebook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog

import kotlin.jvm.JvmStatic

import kr.co.garmelix.pooqV2.data.datasource.remote.sns.OnLogInServiceListener
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.detail.ui.findActivity
import kr.co.garmelix.pooqV2.presentation.util.DisplayUtils
import kr.co.garmelix.pooqV2.utils.SnsLoginHelper

object FacebookMgr {
    /**
     * Set once in initFacebook and used by onActivityResult to dispatch login results.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Read at delivery time, so a listener replaced or cleared during login changes who receives
     * the result.
     */
    private var onFacebookListener: OnLogInServiceListener? = null

    /**
     * Clears only the SDK's current token and profile. It does not call LoginManager.logOut.
     */
    @JvmStatic
    fun facebookReset(){
        AccessToken.setCurrentAccessToken(null)
        Profile.setCurrentProfile(null)
    }

    /**
     * An object's init runs on its first access, so the callback is registered once per process.
     */
    init {
        initFacebook()
    }

    private fun initFacebook(){
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager, object :
            FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // An empty access token goes to onFailed, so onSuccess never receives an empty
                // string.
                if(result.accessToken.token.isNotEmpty())
                    onFacebookListener?.onSuccess(SnsLoginHelper.SnsType.FACEBOOK, result.accessToken.token)
                else
                    onFacebookListener?.onFailed()
            }
            override fun onCancel() { onFacebookListener?.onCancel() }
            // Passes along the exception message, which may be null, so onFailed can receive null.
            override fun onError(exception: FacebookException) {
                onFacebookListener?.onFailed(exception.message)
            }
        })
    }

    /**
     * A null activity shows the error toast and never starts login.
     */
    @JvmStatic
    fun logIn(activity: Activity?){
        if(activity == null) {
            showErrorToast()
            return
        }
        // Logging out first drops any earlier session, so the login asks again for public_profile
        // and email.
        LoginManager.getInstance().logOut()
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile", "email"))
    }

    @JvmStatic
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    @JvmStatic
    fun setListener(onFacebookListener: OnLogInServiceListener?){
        this.onFacebookListener = onFacebookListener
    }

    @JvmStatic
    fun shareLink(context: Context?, title: String, content: String, img: String?, shareUri: String? ) {
        // A null context or share address shows the error toast. A context that findActivity cannot resolve to an
        // Activity shows nothing.
        if(context == null || shareUri == null) {
            showErrorToast()
            return
        }
        // The quote joins title and content with a space and a newline. For example, "Ep1" and
        // "Story" give "Ep1 \nStory".
        val shareLinkContent = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(shareUri))
            .setQuote("$title \n$content")
            .build()
        // The dialog posts in FEED mode.
        context.findActivity()?.let {
            ShareDialog(it).show(
                shareLinkContent, ShareDialog.Mode.FEED)
        }
    }

    /**
     * PooqApplication.getInstance() must be non-null here, because the !! throws a
     * NullPointerException when it is null.
     */
    private fun showErrorToast() {
        DisplayUtils.showToast(PooqApplication.getInstance()!!, "일시적인 오류입니다. 잠시 후 다시 시도해 주세요.")
    }
}
