/*
 * Keeps the signed-in user's session state in one process-wide instance. Credentials are saved to
 * PrefMgr and to Google Block Store. They are read back from Block Store asynchronously through
 * ResultCallback2. Current user facts are read from AuthInfoStorage. Logout sends the sign-out
 * request, logs out of TId and then calls clearSession, which deletes Block Store data, cached
 * user preferences, download tables and files, and the Braze user. Block Store calls return Play
 * services Tasks that finish later in listeners, so their effects are not complete when these
 * methods return.
 */
package kr.co.garmelix.pooqV2.presentation.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.priterix.offline.domain.usecase.download.ClearDownloadsUseCase
import com.google.android.gms.auth.blockstore.Blockstore
import com.google.android.gms.auth.blockstore.DeleteBytesRequest
import com.google.android.gms.auth.blockstore.StoreBytesData
import com.quarania.wvbusiness.domain.model.auth.MyPassModel
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.domain.usecase.auth.SignOutUserUseCase
import com.quarania.wvbusiness.domain.usecase.log.SendUIEventLogUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.data.datasource.remote.EventMgr
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.skt.TIdLoginMgr
import kr.co.garmelix.pooqV2.data.model.ResponseLogin
import kr.co.garmelix.pooqV2.data.model.ResponsePushInfo
import kr.co.garmelix.pooqV2.data.repository.download.DownloadContentsRepository
import kr.co.garmelix.pooqV2.log.braze.BrazeMgr
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.download.util.DeleteTempFilesTask
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.Logger

class UserSessionManager {

    companion object {
        /**
         * Created on the first getInstance call and kept for the life of the process.
         */
        private var sInstance: UserSessionManager? = null

        /** The same single instance, read as a property. */
        val instance: UserSessionManager
            /**
             * The JvmName lets Java see this getter as requireInstance(), so it does not clash
             * with the getInstance() method below.
             */
            @JvmName("requireInstance") get() = getInstance()

        @JvmStatic
        fun getInstance(): UserSessionManager {
            // The first check skips the lock once the instance exists. The second check inside the
            // lock ensures concurrent first calls build only one instance.
            return sInstance ?: synchronized(this) {
                sInstance ?: UserSessionManager().also { sInstance = it }
            }
        }
    }

    /**
     * A null response clears cached user data only. The stored credential and the Block Store
     * entry are left untouched.
     */
    fun saveLoginResponse(response: ResponseLogin?) {
        if (response != null) {
            saveCredential(response.credential)
            saveCredentialInBlockStorage(response.credential)
        } else {
            clearUserData()
        }
    }

    /**
     * Save Credential
     * @param credential
     */
    fun saveCredential(credential: String) {
        // This key is read back by the credential property, which falls back to "none".
        PrefMgr.put("credential", credential)
    }

    fun saveCredentialInBlockStorage(credential: String?) {
        // A null credential stores nothing. The text is written as UTF-8 bytes, matching the
        // String decoding in loadCredential.
        credential?.let {
            Blockstore.getClient(PooqApplication.getInstance()).storeBytes(
                StoreBytesData.Builder()
                    .setBytes(it.toByteArray())
                    .build()
            )
                .addOnSuccessListener {
                    // A failure is only printed and never reported to the caller.
                    Logger.verbose("saveCredentialInBlockStorage")
                }
                .addOnFailureListener { it.printStackTrace() }
        }
    }

    /**
     * Exactly one of the listener methods is called later, when the Block Store task completes,
     * never before this method returns.
     */
    fun loadCredential(listener: ResultCallback2) {
        Blockstore.getClient(PooqApplication.getInstance()).retrieveBytes()
            .addOnSuccessListener {
                val credential = String(it)
                listener.onSuccess(credential)
                Logger.verbose("loadCredentialFromBlockStorage")
            }
            .addOnFailureListener {
                it.printStackTrace()
                // localizedMessage can be null, which is why onFailure takes String?.
                listener.onFailure(it.localizedMessage)
            }
    }

    interface ResultCallback2 {
        fun onSuccess(credential: String)
        fun onFailure(errorMessage: String?)
    }

    fun deleteBlockStorage() {
        // setDeleteAll(true) removes every Block Store entry of the app. A failure has no listener
        // and passes silently.
        Blockstore.getClient(PooqApplication.getInstance()).deleteBytes(
            DeleteBytesRequest.Builder().setDeleteAll(true).build()
        )
            .addOnSuccessListener {
                Logger.verbose("deleteBlockStorage result : $it")
            }
    }

    /**
     * 로그아웃 처리. local storage의 credential은 유지하고 blockstorage와 세션 데이터를 초기화한다
     */
    fun logout(activity: ComponentActivity?) {
        // api 데이터 초기화
        EventMgr.getInstance().empty()
        // This runs after EventMgr is emptied and before the sign-out request is launched.
        SendUIEventLogUseCase().execute()
        // The request runs in the activity's lifecycleScope, so it is cancelled if the activity is
        // destroyed. A null activity sends no sign-out request and skips the TId logout, but the
        // session is still cleared.
        activity?.lifecycleScope?.launch {
            // The empty collect only drives the flow. flowOn moves the upstream work to the IO
            // dispatcher.
            SignOutUserUseCase().execute().flowOn(Dispatchers.IO).collect { }
        }

        // run makes the application the receiver, so clearSession receives the application
        // context. The inner run makes the activity the receiver for TIdLoginMgr.
        PooqApplication.getInstance().run {
            activity?.run {
                TIdLoginMgr().logout(this)
            }
            clearSession(this)
        }
    }


    /**
     * Resets push info and voucher to null, coin, coupon and the home caches to empty strings, and
     * clears adult-restriction data. The credential preference is not touched.
     */
    fun clearUserData() {
        savePushInfo(null)
        AdultRestrictManager.getInstance().resetRestrictData()
        saveUserVoucher(null)
        saveUserCoin("")
        saveUserCoupon("")
        PrefMgr.put("homeMultiSectionData", "")
        PrefMgr.put("homeModelData", "")
    }

    /**
     * SESSION DATA  초기화
     */
    fun clearSession(context: Context) {
        Logger.verbose(context)
        // The deletion is asynchronous and may finish after clearSession has returned.
        deleteBlockStorage()
        clearUserData()

        SelectionManager.getInstance().removeType3()
        DownloadContentsRepository.newInstance().clearTable()
        // A new standalone scope is used, so this clearing is tied to no lifecycle and keeps
        // running after the caller is gone.
        CoroutineScope(Dispatchers.IO).launch {
            ClearDownloadsUseCase().clearAll()
        }
        AppFlags.lastPlayId = "none"
        BrazeMgr.resetUser(context)
        // Deletes temp files under both the movie and the VOD download paths.
        DeleteTempFilesTask(
            ArrayList<String>().apply {
                add(StoragePaths.getMovieDownloadPath(context))
                add(StoragePaths.getVodDownloadPath(context))
            },
            null
        ).execute()
    }

    fun saveUserCoin(coin: String) {
        // The cast to Any affects only which PrefMgr.put overload is chosen.
        PrefMgr.put("USER_COIN", coin as Any)
    }

    fun saveUserCoupon(coupon: String) {
        PrefMgr.put("USER_COUPON", coupon as Any)
    }

    fun saveUserVoucher(model: MyPassModel?) {
        PrefMgr.put("user_voucher", model)
    }

    /**
     * @param info Push Info
     */
    fun savePushInfo(info: ResponsePushInfo?) {
        PrefMgr.put("PREF_PUSH_INFO", info)
    }

    /**
     * The dialog is cancelable, so Back closes it just like Cancel does.
     */
    fun requestLogin(activity: Activity) {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(activity.getString(R.string.needed_login))
            .setCancelable(true)
            .setPositiveButton(
                activity.getString(R.string.str_log_in)
            ) { dialog, id ->
                val i = Intent()
                i.setClass(activity, LoginActivity::class.java)
                i.action = DeepLinkHandler.intentActionStart
                // The result comes back to this activity's onActivityResult with request code 101.
                activity.startActivityForResult(i, 101)
            }
            .setNegativeButton(activity.getString(R.string.str_cancel)) { dialog, id -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    /**************************************************************************************
     **************************************************************************************
     **                                USER INFO                                         **
     **************************************************************************************
     **************************************************************************************/

    /************************
     * User Information
     */
    val credential: String
        get() = PrefMgr.getString("credential", "none")

    /**
     * Returns an empty string when no user model is stored.
     */
    val userUno: String get() = AuthInfoStorage.userModel?.uno ?: ""

    fun getUserType(): String = AuthInfoStorage.userModel?.type ?: ""

    /**
     * Returns "none" when Quarania is off, or when the zone model or its type is missing.
     */
    val quaraniaOnType: String get() =
        if (isQuaraniaOn()) AuthInfoStorage.pooqZoneModel?.quaraniaOnType ?: "none" else "none"

    /**
     * Returns "0" when no profile model value is set.
     */
    val profileId: String get() = AuthInfoStorage.profileModel.value?.profileId ?: "0"

    /**
     * Login state depends only on AuthInfoStorage.userModel, not on the saved credential
     * preference.
     */
    val isLoggedIn: Boolean get() = AuthInfoStorage.userModel != null

    fun isQuaraniaOn(): Boolean = AuthInfoStorage.isQuaraniaOn()


    /**
     * "google", "credential" and "general" count as non-social here, although the signup tracker
     * accepts them as join methods.
     */
    fun isSocialLogin(): Boolean = when (AuthInfoStorage.userModel?.type) {
        "tid", "apple", "kakao", "naver", "facebook" -> true
        else -> false
    }
}
