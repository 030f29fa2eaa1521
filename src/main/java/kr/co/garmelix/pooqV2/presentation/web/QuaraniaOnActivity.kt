/*
 * Shows a web page for a zone sign-in in a WebView and sends the user onward based on the login
 * results. onCreate builds the page URL from the stored zone model, loads it and registers a
 * JavaScript bridge named "Android". It also collects the login view model's response stream to
 * choose the main screen, profile selection or the cover page. Page scripts call the bridge either
 * to exit, which starts a credential login, or to enter a pin code, which runs the sign-in use
 * case. The deeplink and content fields that initData reads from the intent decide the action and
 * extras passed by moveMain and moveCoverPage.
 */
package kr.co.garmelix.pooqV2.presentation.web

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.domain.usecase.auth.SignInQuaraniaOnUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.ActivityPooqZoneBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView
import kr.co.garmelix.pooqV2.presentation.user.login.LoginViewModel
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder
import kr.co.garmelix.pooqV2.presentation.util.ensureHttpsScheme

class QuaraniaOnActivity : BaseActivity() {
    private lateinit var binding: ActivityPooqZoneBinding
    /**
     * Lazy, so the view model is created on first access, which is the response collector set up
     * in onCreate.
     */
    private val loginViewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }
    /**
     * Set by initData and read only by moveMain and moveCoverPage to build the navigation extras.
     */
    private var deeplink: String? = null
    private var contentId: String? = null
    private var contentType: String? = null
    private var quality: String? = null
    /**
     * Playback position from the "videoPosition" extra, defaulting to 0 when the extra is absent.
     */
    private var currentPosition = 0

    /**
     * Inner class, so bridge calls can reach this activity's login and navigation methods.
     */
    inner class PooqZoneCustomJavaScriptInterface {
        @JavascriptInterface
        fun exitPooqzone() {
            autoLogIn()
        }

        @JavascriptInterface
        fun enterPooqzone(pinCode: String?) {
            // A null or empty pin becomes "n", so the null check in requestPooqZoneLogIn never
            // stops this path; for example, "" is sent as "n".
            val pinCodeFinal = if (TextUtils.isEmpty(pinCode)) "n" else pinCode
            requestPooqZoneLogIn(pinCodeFinal)
        }

        @JavascriptInterface
        fun showToast(msg: String?) {
            Toast.makeText(PooqApplication.getInstance(), msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Every call overwrites all five fields, so an extra missing from a later intent clears the
     * earlier value.
     */
    private fun initData(intent: Intent) {
        deeplink = intent.getStringExtra("deeplink")
        contentId = intent.getStringExtra("contentId")
        contentType = intent.getStringExtra("contentType")
        quality = intent.getStringExtra("quality")
        currentPosition = intent.getIntExtra("videoPosition", 0)

        // PooqZone Deeplink
        if (!TextUtils.isEmpty(PooqApplication.emptyText)) {
            // A non-empty pending deeplink stored on the application wins over the intent's
            // "deeplink" extra.
            deeplink = PooqApplication.emptyText
            // Cleared here so the pending deeplink is used once and is not applied again by
            // onNewIntent.
            PooqApplication.emptyText = ""
        }
    }

    @SuppressLint("JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_pooq_zone)

        initData(intent)

        // When no zone model is stored, the trailing elvis sends the user to the cover page.
        val pooqZoneModel = AuthInfoStorage.pooqZoneModel
        pooqZoneModel?.let { model ->
            val targetUrlRaw = model.targetDomain?.let { it.ensureHttpsScheme() }
            if (targetUrlRaw.isNullOrEmpty()) {
                moveCoverPage()
                // return@let leaves the block with Unit, which is not null, so the trailing elvis
                // does not call moveCoverPage a second time.
                return@let
            }

            // Only the host and path of the parsed target are passed to the builder, so any query
            // or fragment on the target domain is dropped.
            val uri = Uri.parse(targetUrlRaw)
            val item = with(WebUrlBuilder.getInstance(appData)) {
                buildAgencyUrlBuilder(uri.host, uri.path, model.agencyName, model.productType, model.pinCode).build().toString().let { url ->
                    ItemWebUrl("", url)
                }
            }
            // If the built URL is empty, nothing is loaded and no bridge is registered.
            if (!item.url.isNullOrEmpty()) {
                binding.webView.loadUrl2(this, item.url)

                // The failure callback is empty, so load failures cause no navigation.
                binding.webView.setListener(object : PooqWebView.FailureListener {
                    override fun onFailure() {}
                    fun onFinish() {
                        onBackPressed()
                    }
                })
                // The name "Android" is the object that page scripts use to call the bridge
                // methods.
                binding.webView.webView.addJavascriptInterface(PooqZoneCustomJavaScriptInterface(), "Android")
            }
        } ?: moveCoverPage()

        // QuaraniaOn
        lifecycleScope.launch {
            // Receives the results of loginWithCredential calls made by autoLogIn and
            // checkBlockStore, and dismisses the dialog that autoLogIn shows.
            loginViewModel.responseStream.collect { dataResponse ->
                dismissLoadingDialog()
                when (dataResponse) {
                    is DataResponse.Success -> {
                        val pooqResponse = dataResponse.data
                        if (pooqResponse != null) {
                            if (pooqResponse.needSelectProfile) {
                                // The profile selection result comes back through onActivityResult
                                // with request code 119.
                                moveUserProfileActivity()
                            } else {
                                moveMain()
                            }
                        } else {
                            moveCoverPage()
                        }
                    }
                    is DataResponse.Fail -> {
                        // A failed login falls back to the stored credential, which may call
                        // loginWithCredential again and feed this same collector.
                        checkBlockStore()
                    }
                    is DataResponse.Error -> {
                        // The code is parsed as a double and then an int, so "403" and "403.0"
                        // both match; a non-numeric code gives null and leads to the cover page.
                        val error = dataResponse.errorCode.toDoubleOrNull()?.toInt()
                        if (error == 403) {
                            moveUserProfileActivity()
                        } else {
                            moveCoverPage()
                        }
                    }
                }
            }
        }
    }

    private fun requestPooqZoneLogIn(pinCode: String?) {
        // QuaraniaOn API
        val pooqZoneModel = AuthInfoStorage.pooqZoneModel
        // Without a quaraniaOn id or pin code, no sign-in is attempted and the page gets no feedback.
        if (pooqZoneModel?.quaraniaOnId == null || pinCode == null) return

        // Each call creates a new use case on the IO dispatcher, and each result is switched to
        // Main for toasts and navigation.
        lifecycleScope.launch(Dispatchers.IO) {
            val signInQuaraniaOnUseCase = SignInQuaraniaOnUseCase()
            signInQuaraniaOnUseCase.execute(
                AuthInfoStorage.pooqZoneModel?.quaraniaOnId!!, pinCode
            ).collect { dataResponse ->
                withContext(Dispatchers.Main) {
                    if (dataResponse is DataResponse.Success) {
                        PooqApplication.getInstance().reportUserProfile()
                        // Opens home with no action or extras, so the stored deeplink and content
                        // are not forwarded. This activity is not finished here.
                        MoveActivityUtils.openHomeWithExtras(this@QuaraniaOnActivity, null, null, null)
                    } else {
                        // Only Error carries a server message; any other non-success result shows
                        // the generic client error string.
                        val errorMessage: String? = if (dataResponse is DataResponse.Error)
                            dataResponse.errorMessage
                        else
                            getString(R.string.common_error_message_client)
                        Toast.makeText(PooqApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun autoLogIn() {
        showLoadingDialog(null, false)
        // There is no direct result here; navigation happens when the response collector in
        // onCreate receives the outcome.
        loginViewModel.loginWithCredential()
    }

    fun checkBlockStore() {
        // A non-empty saved credential is stored and used for a new login. An empty credential or
        // a load failure goes to the cover page.
        val resultCallback: UserSessionManager.ResultCallback2 =
            object : UserSessionManager.ResultCallback2 {
                override fun onSuccess(credential: String) {
                    if (credential != null && credential.isNotEmpty()) {
                        loginViewModel.updateCredential(credential)
                        loginViewModel.loginWithCredential(credential)
                    } else moveCoverPage()
                }

                override fun onFailure(message: String?) {
                    moveCoverPage()
                }
            }
        UserSessionManager.getInstance().loadCredential(resultCallback)
    }

    /**
     * Picks extras in order of priority: deeplink, then the contentId and contentType pair, then a
     * default. For example, with no deeplink, contentId "A", contentType "B", position 0 and
     * quality null, the action is popupPlayer with keys contentId, contentType and videoPosition
     * and values "A", "B" and "0".
     */
    fun moveMain() {
        var action = ""
        val keys = ArrayList<String>()
        val values = ArrayList<String>()
        if (!TextUtils.isEmpty(deeplink)) {
            action = "ACTION_DEEPLINK"
            keys.add("deeplink")
            values.add(deeplink!!)
        } else if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(contentType)) {
            action = "popupPlayer"
            keys.add("contentId")
            values.add(contentId!!)
            keys.add("contentType")
            values.add(contentType!!)
            keys.add("videoPosition")
            values.add(currentPosition.toString())
            quality?.let {
                keys.add("quality")
                values.add(it)
            }
        } else {
            keys.add("needchangepassword")
            values.add(false.toString())
        }

        // Unlike moveCoverPage, this does not finish the activity.
        MoveActivityUtils.openHomeWithExtras(this, action, keys, values)
    }

    /**
     * Uses the same priority as moveMain, but the content branch always adds a quality key, even
     * when its value is null.
     */
    fun moveCoverPage() {
        var action = ""
        val keys = ArrayList<String?>()
        val values = ArrayList<String?>()
        if (!TextUtils.isEmpty(deeplink)) {
            action = "ACTION_DEEPLINK"
            keys.add("deeplink")
            values.add(deeplink)
        } else if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(contentType)) {
            action = "popupPlayer"
            keys.add("contentId")
            values.add(contentId)
            keys.add("contentType")
            values.add(contentType)
            keys.add("videoPosition")
            values.add(currentPosition.toString())
            keys.add("quality")
            values.add(quality)
        } else {
            keys.add("needchangepassword")
            values.add(false.toString())
        }

        MoveActivityUtils.openCoverPage(this, action, keys, values)
        // Disables the transition animation before finishing, so the cover page replaces this
        // screen without animation.
        overridePendingTransition(0, 0)
        finish()
    }

    fun moveUserProfileActivity() {
        // Request code 119 must match the branch in onActivityResult.
        MoveActivityUtils.openUserProfileForResult(this, null, null, null, 119)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // result of the profile selection started in moveUserProfileActivity
            119 -> {
                // Only RESULT_OK goes to main; cancel or any other result goes to the cover page.
                if (resultCode == RESULT_OK) {
                    moveMain()
                } else {
                    moveCoverPage()
                }
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        binding.webView.destroyWebView()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent and rereads the extras, but the loaded page is not rebuilt.
        setIntent(intent)
        initData(intent)
    }

    override fun onBackPressed() {
        // Back does not close the screen; it starts a credential login, and the collector then
        // decides where to go.
        autoLogIn()
    }
}
