/*
 * Backs a web view screen: it turns values sent from web pages into payment and coin-purchase
 * URLs, stores login, PIN and profile data passed in as JSON strings, and starts VOD or movie
 * download requests. Most methods take nullable strings and return null or do nothing when a
 * required one is empty. URL building also needs the PooqApplication instance. The JSON handlers
 * parse with Gson inside try/catch on Exception and print the stack trace instead of rethrowing.
 * Download requests first check a permission, then send a network request whose callback fills
 * DownloadMgr and calls checkDownloadable.
 */
package kr.co.garmelix.pooqV2.presentation.web

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.LongSerializationPolicy
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.auth.ProfileModel
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.domain.usecase.auth.UpdatePinInfoUseCase
import com.quarania.wvbusiness.domain.usecase.auth.UpdateProfileUseCase
import com.quarania.wvbusiness.domain.usecase.auth.UpdateUserUseCase
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager
import kr.co.garmelix.pooqV2.data.model.ResponseBase
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents
import kr.co.garmelix.pooqV2.data.repository.download.DownloadMgr
import kr.co.garmelix.pooqV2.logger.Logger
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.payment.onestore.OneStoreIapManager
import kr.co.garmelix.pooqV2.presentation.user.login.LoginViewModel
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager
import kr.co.garmelix.pooqV2.presentation.util.AppsFlyerTracker
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder
import kr.co.garmelix.pooqV2.utils.Errors
import kr.co.garmelix.pooqV2.utils.PermissionHelper
import kr.co.garmelix.pooqV2.utils.eventbus.BusProvider
import kr.co.garmelix.pooqV2.utils.eventbus.NoOpEvent

/**
 * The only state held is loginViewModel; every other method reads singletons such as
 * PooqApplication, AuthInfoStorage, UserSessionManager and DownloadMgr at call time.
 */
class WebViewModel() : ViewModel() {
    /**
     * Created together with this view model and exposed through getLoginViewModel.
     * handleSaveProfileInfoInJavascriptInterface uses it to call loginProfile when the current
     * profile's saved info has changed.
     */
    private val loginViewModel = LoginViewModel()

    fun getLoginViewModel(): LoginViewModel {
        return loginViewModel
    }

    fun isGrantedPermissionForPostNotification(): Boolean {
        // With no application instance the permission is reported as granted instead of being
        // checked.
        val context = PooqApplication.getInstance() ?: return true

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 300: notification permission request code
            PermissionHelper.hasPermission(context, 300)
        } else {
            // Below Android 13 (TIRAMISU), notifications need no runtime permission, so true is
            // returned without a check.
            true
        }
    }

    /**
     * Compares only image, profileName and isMultiProfile of the incoming JSON against
     * AuthInfoStorage's current profile model. For example, equal image and name with a different
     * isMultiProfile gives false.
     */
    private fun isSameWithCurrentProfileInfo(infoJson: JsonObject): Boolean {
        val profileModelNeedToUpdate = Gson().fromJson(infoJson, ProfileModel::class.java)
        val currentProfileModel = AuthInfoStorage.profileModel.value

        // If either model is null the result is false, so the caller treats the profile as
        // changed.
        return if (profileModelNeedToUpdate != null && currentProfileModel !=null) {
            currentProfileModel.image == profileModelNeedToUpdate.image &&
            currentProfileModel.profileName == profileModelNeedToUpdate.profileName &&
            currentProfileModel.isMultiProfile == profileModelNeedToUpdate.isMultiProfile
        } else {
            false
        }
    }

    fun getCoinPurchaseUrl(url: String?): String? {
        if (url.isNullOrEmpty()) return null

        PooqApplication.getInstance()?.let { pooqApplication ->
            if (!url.contains("ClosePopup") && !url.contains("ClosePopupAndReload")) {
                return null
            }
            return WebUrlBuilder.getInstance(pooqApplication).getGenericCoinPurchaseUrl(url)
        }

        return null
    }

    fun getPurchaseUrl(productId: String?, promotionCode: String?, url: String?, contentId: String?, contentType: String?): String? {
        if (productId.isNullOrEmpty() || url.isNullOrEmpty()) return null

        PooqApplication.getInstance()?.let { pooqApplication ->
            val builder = WebUrlBuilder.getInstance(pooqApplication)
            // Branch choice works like this: with contentId and contentType both present, a
            // promotionCode gives the promotion URL and no promotionCode gives the logged payment
            // URL. If either is missing, the product payment URL is built and promotionCode is
            // ignored. Example: productId "p1", a url, and a null contentId lead to
            // getProductPaymentUrl("p1", url).
            return if (!contentId.isNullOrEmpty() && !contentType.isNullOrEmpty()) {
                if (!promotionCode.isNullOrEmpty()) {
                    builder.getPromotionPaymentUrl(productId, promotionCode, contentType, contentId, url)
                } else {
                    builder.getLoggedPaymentUrl(productId, contentType, contentId, url)
                }
            } else {
                builder.getProductPaymentUrl(productId, url)
            }
        }

        return null
    }

    fun getOneStorePurchaseUrl(productId: String?, url: String?, contentId: String?, contentType: String?, paymentType: String?): String? {
        // contentId and contentType are not checked here and may reach getPaymentUrl as null.
        if (productId.isNullOrEmpty() || url.isNullOrEmpty() || paymentType.isNullOrEmpty()) return null

        PooqApplication.getInstance()?.let { pooqApplication ->
            var originUrl =
                WebUrlBuilder.getInstance(pooqApplication).getPaymentUrl(productId, contentType, contentId, url, paymentType)
            // The built URL is passed through OneStoreIapManager's appendUseableUrl before it is
            // returned.
            originUrl = OneStoreIapManager.getInstance().appendUseableUrl(originUrl)
            return originUrl
        }

        return null
    }

    fun getChargeCoinWebUrl(url: String?, pgName: String?): String? {
        if (url.isNullOrEmpty() || pgName.isNullOrEmpty()) return null

        PooqApplication.getInstance()?.let { pooqApplication ->
            val builder = WebUrlBuilder.getInstance(pooqApplication)

            // The builder method depends on pgName. "google" gives the coin terms URL, "onestore"
            // gives the market URL passed through appendUseableUrl, and any other name gives the
            // generic coin purchase URL.
            val targetUrl = when (pgName) {
                "google" -> {
                    builder.getCoinTermsUrl(url, pgName)
                }

                "onestore" -> {
                    val iapManager = OneStoreIapManager.getInstance()
                    val marketUrl = builder.getMarketCoinPurchaseUrl(url, pgName)
                    iapManager.appendUseableUrl(marketUrl)
                }

                else -> {
                    builder.getCoinPurchaseUrl(url, pgName)
                }
            }

            // This marker check runs after the URL is built and applies only to names other than
            // "google". A "google" request therefore returns the terms URL whatever the url
            // contains.
            if (pgName != "google" &&
                !url.contains("ClosePopup") &&
                !url.contains("ClosePopupAndReload")
            ) {
                return null
            }

            return targetUrl
        }

        return null
    }

    fun getOneStoreChargeCoinUrl(url: String?, paymentType: String?): String? {
        if (url.isNullOrEmpty() || paymentType.isNullOrEmpty()) return null

        PooqApplication.getInstance()?.let { pooqApplication ->
            if (!url.contains("ClosePopup") && !url.contains("ClosePopupAndReload"))
                return null

            val iapManager = OneStoreIapManager.getInstance()
            val targetUri = WebUrlBuilder.getInstance(pooqApplication).getMarketCoinPurchaseUrl(url, paymentType)
            return iapManager.appendUseableUrl(targetUri)
        }

        return null
    }

    fun trackCompletePurchaseEvent(jsonStr: String?) {
        // Null or empty JSON is dropped before it reaches the tracker. Unlike sign-up tracking,
        // this needs no application instance.
        if (jsonStr.isNullOrEmpty()) return

        AppsFlyerTracker.trackPurchaseEvent(jsonStr)
    }

    fun trackCompleteSignUpEvent(jsonStr: String?) {
        // Nothing is tracked when the application instance is missing or jsonStr is empty.
        PooqApplication.getInstance()?.let { pooqApplication ->
            if (jsonStr.isNullOrEmpty()) {
                return
            }
            AppsFlyerTracker.trackSignupEvent(pooqApplication, jsonStr)
        }
    }

    fun handleCompleteProfileUpdateInJavascriptInterface(jsonStr: String) {
        try {
            UpdateProfileUseCase().execute(jsonStr) // 프로필 정보 업데이트
            // The event is posted only after the use case returns. If execute throws, the
            // exception is printed and nothing is posted.
            BusProvider.getBus().post(NoOpEvent())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleSaveUserPinInfoInJavascriptInterface(jsonPinInfoString: String?) {
        try {
            if (jsonPinInfoString.isNullOrEmpty()) return

            Logger.logInfo(jsonPinInfoString)
            val pinInfo = Gson().fromJson(jsonPinInfoString, JsonObject::class.java) ?: return
            // Only the nested "pinInfo" object goes to the use case, as its JSON text. Gson's
            // getAsJsonObject throws if that member is not an object, and the catch absorbs the
            // error.
            pinInfo.getAsJsonObject("pinInfo")?.let {
                UpdatePinInfoUseCase().execute(it.toString())

                // Restriction data is reset before the stored status model is saved again. When
                // adultRestrictStatusModel is null, neither call happens.
                AuthInfoStorage.adultRestrictStatusModel?.let { model ->
                    AdultRestrictManager.getInstance().resetRestrictData()
                    AdultRestrictManager.getInstance().saveRestrictStatus(model)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleSaveLoginInfoInJavascriptInterface(jsonLoginInfoString: String?) {
        if (jsonLoginInfoString.isNullOrEmpty()) return

        try {
            val loginInfo = Gson().fromJson(jsonLoginInfoString, JsonObject::class.java) ?: return
            loginInfo.getAsJsonObject("loginInfo")?.let {
                // The credential is saved before the user use case runs. A missing "credential"
                // member is saved as an empty string rather than skipped.
                UserSessionManager.getInstance().saveCredential(it.get("credential")?.asString ?: "")
                UpdateUserUseCase().execute(it.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleSaveProfileInfoInJavascriptInterface(jsonProfileInfoString: String?) {

        try {
            if (jsonProfileInfoString.isNullOrEmpty()) return

            Logger.logInfo(jsonProfileInfoString)
            val profileInfo = Gson().fromJson(jsonProfileInfoString, JsonObject::class.java) ?: return

            // Because let is inline, the return below leaves the whole method, so an empty
            // profileId skips the profile update entirely.
            profileInfo.get("profileId")?.asString?.let { profileId ->
                if (profileId.isEmpty()) return

                profileInfo.getAsJsonObject("profileInfo")?.let {
                    UpdateProfileUseCase().execute(it.toString()) // 프로필 정보 업데이트

                    // Re-login happens only for the profile currently in session, and only when
                    // image, name or multi-profile flag differ. The comparison reads the stored
                    // model after the update use case has already executed.
                    if (UserSessionManager.getInstance().profileId == profileId && !isSameWithCurrentProfileInfo(it)) {
                        loginViewModel.loginProfile(profileId)
                    }
                }
            }
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestDownloadVodContents(activity: Activity, contentId: String) {
        // The callback casts the result. A result of another type throws ClassCastException, which
        // is printed without showing an error dialog.
        NetworkManager.getInstance().requestVodContents(contentId) { _, result ->
            try {
                val responseVodContentID = result as ResponseVodContents
                if (responseVodContentID.isSuccess) {
                    PooqApplication.getInstance()?.let {
                        val downloadMgr = DownloadMgr.getInstance()
                        downloadMgr.setDownloadInfo(
                            ContentType.VOD,
                            responseVodContentID.cpid,
                            responseVodContentID.channelid,
                            responseVodContentID.programid,
                            responseVodContentID.contentid,
                            responseVodContentID.seasontitle,
                            responseVodContentID.episodenumber,
                            responseVodContentID.image,
                            responseVodContentID.programimage,
                            "n",
                            responseVodContentID.qualities
                        )
                        // Download info is set first, then checkDownloadable is called with the
                        // same cpid, channelid and programid.
                        downloadMgr.checkDownloadable(
                            activity,
                            responseVodContentID.cpid,
                            responseVodContentID.channelid,
                            responseVodContentID.programid
                        )
                    }
                } else {
                    Errors.showErrorDialog(activity, result as ResponseBase?, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun requestDownloadMovieContents(activity: Activity, contentId: String) {
        NetworkManager.getInstance().requestMovieContents(contentId) { _, result ->
            try {
                val responseMovieID = result as ResponseMovieID
                if (responseMovieID.isSuccess) {
                    PooqApplication.getInstance()?.let {
                        val downloadMgr = DownloadMgr.getInstance()
                        downloadMgr.setDownloadInfo(
                            ContentType.MOVIE,
                            responseMovieID.movieId,
                            responseMovieID.title,
                            responseMovieID.image,
                            "n",
                            responseMovieID.qualities
                        )
                        // The movie path passes empty ids to checkDownloadable, while the VOD path
                        // passes cpid, channelid and programid.
                        downloadMgr.checkDownloadable(activity, "", "", "")
                    }
                } else {
                    Errors.showErrorDialog(activity, result as ResponseBase?, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getHandledProfileLockPinVerificationSuccessIntent(jsonStr: String) : Intent {
        val intent = Intent()

        try {
            // Both values are read before either extra is put, so a parse failure leaves the
            // intent with no extras. The intent is returned in every case.
            val profileLockInfo = Gson().fromJson(jsonStr, JsonObject::class.java) //profile_number, profile_lock_password
            val profileNumber = profileLockInfo.get("profile_number")?.asInt
            val password = profileLockInfo.get("profile_lock_password")?.asString

            intent.putExtra("profile_number", profileNumber)
            intent.putExtra("profile_lock_password", password)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return intent
    }

    fun requestDownloadContents(activity: Activity, jsonObject: String?, doOnNotPermitted: (() -> Unit)?) {
        if (jsonObject == null) return

        try {
            val download =
                GsonBuilder()
                    .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                    .setPrettyPrinting()
                    .create()
                    .fromJson(jsonObject, CustomJavaScriptInterface.MyPooqDownload::class.java)

            // Gson returns null for an empty string, so such input does nothing. Only a null
            // jsonObject returns earlier.
            if (download != null) {
                // 100: download permission request code
                if (PermissionHelper.hasPermission(activity, 100)) {

                    // contenttype is matched exactly. Any other value, including "VOD" in another
                    // case, starts no request and invokes no callback.
                    if (download.contenttype == "vod") {
                        requestDownloadVodContents(activity, download.contentid)
                    } else if (download.contenttype == "movie") {
                        requestDownloadMovieContents(activity, download.contentid)
                    }
                } else {
                    // The callback is optional. When it is null, a missing permission ends the
                    // call with no effect.
                    doOnNotPermitted?.invoke()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
