/*
 * Shows a web cover page and then moves the user on to login or home. initView keeps the binding
 * and adds a WebViewFragment for the cover URL into flContents. When the page finishes loading,
 * retryAppStart checks for a render error; if one is found, it hides the container and starts
 * login for a result. onActivityResult opens home once an OK login leaves a logged-in session, and
 * otherwise finishOnRenderError closes the screen if the container was already hidden. Back exits
 * the app.
 */
package kr.co.garmelix.pooqV2.presentation.service.coverpage

import android.app.Activity
import android.content.Intent
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.ActivityCoverPageWebBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.util.DisplayUtils
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder
import kr.co.garmelix.pooqV2.presentation.web.WebViewFragment
import kr.co.garmelix.pooqV2.utils.Utils

@AndroidEntryPoint
class CoverPageActivity : Hilt_CoverPageActivity<ActivityCoverPageWebBinding>() {

    private var binding: ActivityCoverPageWebBinding? = null
    private var webViewFragment: WebViewFragment? = null

    private fun initWebViewFragment() {
        // If there is no cover URL, no fragment is added, so no page-finished callback fires and
        // login is never started from here.
        val coverUrl = WebUrlBuilder.getInstance(PooqApplication.getInstance()).coverUrl

        coverUrl?.let { webUrl ->
            val lWebViewFragment = WebViewFragment.newInstance(url = webUrl).also {
                webViewFragment = it
                it.doOnWebViewPageFinished = {
                    retryAppStart()
                }
            }

            FragmentTransactions.addFragmentWithoutBackStack(
                supportFragmentManager,
                lWebViewFragment,
                R.id.flContents,
                WebViewFragment::class.java.simpleName
            )
        }
    }

    private fun finishOnRenderError() {
        val isInRenderError = webViewFragment?.isWebViewRenderPageError() ?: false
        if (isInRenderError) {
            // The activity finishes only after retryAppStart has hidden the container, that is,
            // after a render error has already sent the user to login.
            if (binding?.flContents?.visibility != View.VISIBLE) {
                finish()
            }
        }
    }

    private fun retryAppStart() {
        val isInRenderError = webViewFragment?.isWebViewRenderPageError() ?: false
        if (isInRenderError) {
            // The visibility check makes login start at most once, because later page-finished
            // callbacks see GONE and skip it.
            if (binding?.flContents?.visibility == View.VISIBLE) {
                binding?.flContents?.visibility = View.GONE
                MoveActivityUtils.openLoginForResult(this, LOGIN_FROM_APP_START, "ACTION_FROM_APP_START")
            }
        }
    }

    private fun moveToLaunchTarget() {
        intent?.let { intent ->
            val action = intent.action
            val extras = intent.extras
            // A deep link needs both an action and extras. Any other intent, or no intent, opens
            // home with an empty string and null extras.
            if (action != null && extras != null && DisplayUtils.isDeeplinkIntent(intent)) {
                MoveActivityUtils.openHomeWithBundle(this, action, extras)
                return
            }
        }
        MoveActivityUtils.openHomeWithExtras(this, "", null, null)
    }

    companion object {

        private const val LOGIN_FROM_NORMAL = 100
        private const val LOGIN_FROM_APP_START = 101
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_cover_page_web
    }

    override fun initData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // Cancelled or failed logins are ignored, and the activity stays as it is. Both
            // request codes are handled the same way.
            when (requestCode) {
                LOGIN_FROM_NORMAL -> {
                    if (UserSessionManager.getInstance().isLoggedIn) {
                        moveToLaunchTarget()
                    } else {
                        finishOnRenderError()
                    }
                }
                LOGIN_FROM_APP_START -> {
                    if (UserSessionManager.getInstance().isLoggedIn) {
                        moveToLaunchTarget()
                    } else {
                        finishOnRenderError()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Utils.exitApp(this)
    }

    override fun initView(viewDataBinding: ActivityCoverPageWebBinding?) {
        if (viewDataBinding != null) {
            // Setting the lifecycle owner lets LiveData bound in the layout update the views.
            viewDataBinding.setLifecycleOwner(this)
            binding = viewDataBinding
            initWebViewFragment()
        }
    }
}
