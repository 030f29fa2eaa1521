/*
 * True only for a non-null string containing the push settings deep link.
 */
package kr.co.garmelix.pooqV2.main

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.auth.ServiceUpdateModel
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.domain.usecase.auth.AutoSignInUserUseCase
import com.quarania.wvbusiness.domain.usecase.auth.GetGUIDUseCase
import com.quarania.wvbusiness.domain.usecase.auth.GetIPUseCase
import com.quarania.wvbusiness.domain.usecase.auth.GetQuaraniaOnUseCase
import com.quarania.wvbusiness.domain.usecase.auth.GetServiceUpdateUseCase
import com.quarania.wvbusiness.domain.usecase.catalog.GetGatewayUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager
import kr.co.garmelix.pooqV2.data.model.ResponseWhitelist
import kr.co.garmelix.pooqV2.databinding.ActivityIntroBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingActivity
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl
import kr.co.garmelix.pooqV2.utils.Logger
import kr.co.garmelix.pooqV2.utils.Utils

fun String?.isPushSettingsDeepLink(): Boolean = this?.contains("captvpooq://settings/push") == true

/**
 * The launcher. Runs the start checks in order (service update and emergency notice, device
 * whitelist, knock, ip and abroad, zone, GUID, gateway, auto sign-in), then opens home when signed
 * in or started with a deep link, else the cover page. A deep link arrives as the ACTION_VIEW data
 * or as the "deeplink" extra; a popup player return carries contentId, contentType, quality and
 * videoPosition.
 */
class IntroActivity : BaseBindingActivity<ActivityIntroBinding>() {

    private var deeplink: String? = null
    private var contentId: String? = null
    private var contentType: String? = null
    private var quality: String? = null
    private var currentPosition = 0

    /** DeepLinkHandler's zone logout starts the intro with EXTRA_POOQ_ZONE_CHECK false. */
    private var checkQuaraniaOn = true

    override fun getLayoutRes(): Int = R.layout.activity_intro

    override fun initData() {
        readLaunchIntent(intent)
    }

    override fun initView(binding: ActivityIntroBinding) {
        startApp()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        readLaunchIntent(intent)
    }

    private fun readLaunchIntent(intent: Intent) {
        deeplink = if (Intent.ACTION_VIEW == intent.action) intent.dataString else intent.getStringExtra("deeplink")
        contentId = intent.getStringExtra("contentId")
        contentType = intent.getStringExtra("contentType")
        quality = intent.getStringExtra("quality")
        currentPosition = intent.getIntExtra("videoPosition", 0)
        checkQuaraniaOn = intent.getBooleanExtra("EXTRA_POOQ_ZONE_CHECK", true)
    }

    private fun startApp() {
        if (!Utils.isNetworkConnected(this)) {
            moveNetworkError()
            return
        }
        lifecycleScope.launch {
            val update = withContext(Dispatchers.IO) { GetServiceUpdateUseCase().execute().first() }
            when (update) {
                is DataResponse.Success -> checkServiceUpdate(update.data)
                // The update file can't be had at all: the network error screen offers retry and
                // downloads.
                is DataResponse.Fail -> moveNetworkError()
                is DataResponse.Error -> continueStart()
            }
        }
    }

    /**
     * An emergency notice in use opens its web page first; the start goes on only when the page
     * is closed as cancelable. A newer version asks to update: a forced one leaves only the store.
     */
    private fun checkServiceUpdate(model: ServiceUpdateModel) {
        val emergency = model.emergency
        if ("y".equals(emergency?.use, ignoreCase = true) && !emergency?.url.isNullOrEmpty()) {
            val intent = Intent().setClassName(this, EMERGENCY)
            intent.putExtra("ItemWebUrl", ItemWebUrl(emergency?.title, emergency?.url))
            intent.putExtra("cancelable", "y".equals(emergency?.cancelable, ignoreCase = true))
            startActivityForResult(intent, REQUEST_EMERGENCY)
            return
        }
        checkUpdate(model)
    }

    private fun checkUpdate(model: ServiceUpdateModel) {
        val update = model.update
        val current = (application as PooqApplication).appVersionName
        if (update == null || !isNewerVersion(update.version, current)) {
            continueStart()
            return
        }
        val message = update.message ?: getString(R.string.tag_update)
        if ("y".equals(update.forceUpdate, ignoreCase = true)) {
            Utils.showAlertDialog(this, message, getString(R.string.tag_update)) { _, _ ->
                openStore(update.link)
                Utils.exitApp(this)
            }
        } else {
            Utils.showConfirmDialog(this, message, getString(R.string.tag_update), getString(R.string.str_cancel)) { _, which ->
                if (which == Utils.DIALOG_OK) {
                    openStore(update.link)
                    Utils.exitApp(this)
                } else {
                    continueStart()
                }
            }
        }
    }

    private fun continueStart() {
        PrefMgr.put("current_app_version", (application as PooqApplication).appVersionName ?: "")
        requestWhitelist()
        NetworkManager.getInstance().requestGetKnock()
        lifecycleScope.launch {
            if (!checkIp()) return@launch
            if (checkQuaraniaOn && checkQuaraniaOn()) return@launch
            withContext(Dispatchers.IO) {
                GetGUIDUseCase().execute().first()
                GetGatewayUseCase().execute().first()
            }
            autoSignIn()
        }
    }

    /**
     * The device model's place in the whitelist turns on VR and multiview; the network debug
     * password goes to the settings' network tracking.
     */
    private fun requestWhitelist() {
        NetworkManager.getInstance().requestWhitelist(object : NetworkManager.OnNetworkListener<Any?> {
            override fun OnNetworkResult(request: APIConstants.URL?, result: Any?) {
                val whitelist = (result as? ResponseWhitelist) ?: return
                val model = Build.MODEL
                whitelist.whitelist?.let {
                    PrefMgr.put("PERF_SUPPORT_VR", it.vrArr?.contains(model) == true)
                    PrefMgr.put("PREF_SUPPORT_MULTIVIEW", it.multiviewArr?.contains(model) == true)
                }
                PrefMgr.put("t_network_tracking_pw", whitelist.networkDebugPw ?: "")
            }
        })
    }

    /**
     * Sets PREF_IS_ABROAD (the abroad edition) for an abroad ip that the server serves. Any other
     * abroad ip gets the alert that leaves only the downloads; false is returned then.
     */
    private suspend fun checkIp(): Boolean {
        val response = withContext(Dispatchers.IO) { GetIPUseCase().execute().first() }
        if (response !is DataResponse.Success) return true
        val abroad = "n".equals(response.data?.isKr, ignoreCase = true)
        val served = AuthInfoStorage.isQuaraniaGo()
        PrefMgr.put("PREF_IS_ABROAD", abroad && served)
        if (abroad && !served) {
            startActivity(Intent().setClassName(this, ABROAD_ALERT))
            finish()
            return false
        }
        return true
    }

    /** Inside a zone the zone's own sign-in takes over the start. */
    private suspend fun checkQuaraniaOn(): Boolean {
        val response = withContext(Dispatchers.IO) { GetQuaraniaOnUseCase().execute().first() }
        if (response !is DataResponse.Success || response.data.quaraniaOnId.isNullOrEmpty()) return false
        val intent = Intent().setClassName(this, QUARANIA_ON)
        putLaunchExtras(intent)
        startActivity(intent)
        finish()
        return true
    }

    private suspend fun autoSignIn() {
        if (AuthInfoStorage.getCredential().isNullOrEmpty()) {
            moveToLaunchTarget()
            return
        }
        val response = withContext(Dispatchers.IO) { AutoSignInUserUseCase().execute().first() }
        if (response is DataResponse.Success) {
            Logger.debug("IntroActivity auto sign-in needSelectProfile == " + response.data.needSelectProfile)
            if (response.data.needSelectProfile) {
                MoveActivityUtils.openUserProfileForResult(this, null, null, null, REQUEST_PROFILE)
                return
            }
            PooqApplication.getInstance().initBrazeUser()
        }
        moveToLaunchTarget()
    }

    private fun moveToLaunchTarget() {
        (application as PooqApplication).markInitialized()
        if (UserSessionManager.getInstance().isLoggedIn || !TextUtils.isEmpty(deeplink)) {
            moveMain()
        } else {
            moveCoverPage()
        }
    }

    private fun moveMain() {
        val extras = Bundle()
        val action = launchAction(extras)
        if (deeplink.isPushSettingsDeepLink()) extras.putBoolean("movePushSetting", true)
        MoveActivityUtils.openHomeWithBundle(this, action, extras)
        finish()
    }

    private fun moveCoverPage() {
        val extras = Bundle()
        val action = launchAction(extras)
        val keys = extras.keySet().toList()
        MoveActivityUtils.openCoverPage(this, action, keys, keys.map { extras.get(it)?.toString() })
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * Deep link first, then the popup player's content (both id and type), else a plain start.
     */
    private fun launchAction(extras: Bundle): String {
        if (!TextUtils.isEmpty(deeplink)) {
            extras.putString("deeplink", deeplink)
            return "ACTION_DEEPLINK"
        }
        if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(contentType)) {
            extras.putString("contentId", contentId)
            extras.putString("contentType", contentType)
            extras.putInt("videoPosition", currentPosition)
            extras.putString("quality", quality)
            return "popupPlayer"
        }
        extras.putString("needchangepassword", false.toString())
        return ""
    }

    private fun putLaunchExtras(intent: Intent) {
        intent.putExtra("deeplink", deeplink)
        intent.putExtra("contentId", contentId)
        intent.putExtra("contentType", contentType)
        intent.putExtra("quality", quality)
        intent.putExtra("videoPosition", currentPosition)
    }

    private fun moveNetworkError() {
        startActivity(Intent().setClassName(this, NETWORK_ERROR))
        finish()
    }

    private fun openStore(link: String?) {
        if (link.isNullOrEmpty()) return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Compares dotted versions part by part; a missing part counts as 0. */
    private fun isNewerVersion(latest: String?, current: String?): Boolean {
        if (latest.isNullOrEmpty() || current.isNullOrEmpty()) return false
        val l = latest.split(".").map { it.toIntOrNull() ?: 0 }
        val c = current.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(l.size, c.size)) {
            val diff = l.getOrElse(i) { 0 } - c.getOrElse(i) { 0 }
            if (diff != 0) return diff > 0
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // EmergencyWebActivity answers 1009 when its notice is closed as cancelable.
            REQUEST_EMERGENCY -> if (resultCode == 1009) continueStart() else finish()
            REQUEST_PROFILE -> moveToLaunchTarget()
        }
    }

    companion object {
        // The side screens, named by class as MoveActivityUtils names the screens it opens.
        private const val PKG = "kr.co.garmelix.pooqV2.presentation"
        private const val EMERGENCY = "$PKG.web.EmergencyWebActivity"
        private const val NETWORK_ERROR = "$PKG.web.NetworkErrorActivity"
        private const val QUARANIA_ON = "$PKG.web.QuaraniaOnActivity"
        private const val ABROAD_ALERT = "$PKG.user.AbroadIpAlertActivity"

        private const val REQUEST_EMERGENCY = 1009
        private const val REQUEST_PROFILE = 119
    }
}
