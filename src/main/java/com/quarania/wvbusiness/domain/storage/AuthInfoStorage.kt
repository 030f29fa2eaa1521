/*
 * Holds the signed-in session in one process-wide object: sign-in results, user,
 * adult-restriction, push, IP and profile data. Callers outside the module can read these values,
 * but only internal update functions can change them. Regular sign-in and Quarania On sign-in
 * coexist: while a Quarania On credential is set, getUno and getCredential read from it; otherwise
 * they read the regular models, with a fallback to values persisted through UserDefaultsManager.
 * updateSignInModel drops the Quarania On model, so a later regular sign-in switches the source
 * back. resetUserInfo clears the in-memory models and the persisted keys together.
 */
package com.quarania.wvbusiness.domain.storage

import com.quarania.wvbusiness.WvApplication
import com.quarania.wvbusiness.definition.AdultSettingOption
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.model.auth.AdultRestrictStatusModel
import com.quarania.wvbusiness.domain.model.auth.IPModel
import com.quarania.wvbusiness.domain.model.auth.ProfileModel
import com.quarania.wvbusiness.domain.model.auth.PushStatusModel
import com.quarania.wvbusiness.domain.model.auth.SignInUserModel
import com.quarania.wvbusiness.domain.model.auth.SignInQuaraniaOnModel
import com.quarania.wvbusiness.domain.model.auth.UserModel
import com.quarania.wvbusiness.domain.model.auth.QuaraniaOnAdultRestrictStatusModel
import com.quarania.wvbusiness.domain.model.auth.QuaraniaOnModel
import com.quarania.wvbusiness.manager.UserDefaultsManager
import com.quarania.wvbusiness.util.LogPrinter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object AuthInfoStorage {

    /**
     * Written both by updateLoginType and by updateLoginAccountType, which stores null when given
     * a null user model.
     */
    var loginType: String? = null
        private set

    var signInModel: SignInUserModel? = null
        private set

    var userModel: UserModel? = null
        private set

    var adultRestrictStatusModel: AdultRestrictStatusModel? = null
        private set

    var pushStatusModel: PushStatusModel? = null
        private set

    var pooqZoneModel: QuaraniaOnModel? = null
        private set

    var encryptedUno: String? = null
        private set

    /**
     * Set only by updateQuaraniaOnAdultCertification, and resetUserInfo does not clear it.
     */
    var pooqzoneAdultCertification = false
        private set
    /**
     * Backs getSecureToken, getIpAddress and isQuaraniaGo; resetUserInfo leaves it in place.
     */
    private var iPModel: IPModel? = null
    var autoSignIn = false
        private set
    private var isQuaraniaOn = false
    private var isQuaraniaGo = false

    private val _profileModel = MutableStateFlow<ProfileModel?>(null)
    val profileModel: StateFlow<ProfileModel?> = _profileModel.asStateFlow()

    var signInQuaraniaOnModel: SignInQuaraniaOnModel? = null
        private set

    var adultSettingOption = AdultSettingOption.NONE
        private set

    /** loginType을 별도로 관리함 */
    private val _loginAccountType = MutableStateFlow<String?>(null)
    /**
     * Changes only for a non-null type other than LoginType.CREDENTIAL, so a credential login
     * keeps the previous account type.
     */
    val loginAccountType: StateFlow<String?> = _loginAccountType.asStateFlow()

    /** 자동차 기기(automotive) 여부 */
    private fun isAutomotiveDevice(): Boolean {
        // Decides whether resetUserInfo wipes every stored default or only the session keys.
        return WvApplication.instance.packageManager.hasSystemFeature("android.hardware.type.automotive")
                || WvApplication.instance.deviceTypeId() == "ccaa"
    }

    /**
     * Falls back to "none" when no IP model has been stored.
     */
    fun getSecureToken() = iPModel?.secureToken ?: "none"

    internal fun getIpAddress() = iPModel?.ip

    fun isQuaraniaGo(): Boolean {
        // Without an IP model, or with a null isJaws, the result is false.
        return iPModel?.isJaws?.let {
            it.equals("y", ignoreCase = true)
        } ?: false
    }

    fun isQuaraniaOn(): Boolean {
        // Quarania On mode depends only on a non-null Quarania On credential, so getUno and
        // getCredential switch source with it.
        return signInQuaraniaOnModel?.credential != null
    }

    fun getUno(): String? {
        return if (isQuaraniaOn()) {
            signInQuaraniaOnModel?.uno
        } else {
            userModel?.uno
        }
    }

    /**
     * Returns 0L when no adult-restriction status is stored or its date is null.
     */
    fun getAdultVerifyTimeMillis(): Long = adultRestrictStatusModel?.adultVerificationDate ?: 0L

    fun isAdultPinSet() = adultRestrictStatusModel?.isVerify ?: false

    fun getCredential(): String? {
        return if (isQuaraniaOn()) {
             signInQuaraniaOnModel?.credential
        } else {
            // A null or empty in-memory credential falls back to the persisted "credential" key,
            // which updateCredential can set on its own.
            signInModel?.credential?.takeIf { it.isNotEmpty() } ?: UserDefaultsManager.getString("credential")
        }
    }

    /**
     * Targets the same key that updateSignInModel fills from the sign-in response.
     */
    internal fun clearDeviceId() = UserDefaultsManager.put("device_id", null)

    internal fun updateQuaraniaOnAdultCertification(adultRestrictStatusModel: QuaraniaOnAdultRestrictStatusModel?) {
        pooqzoneAdultCertification = adultRestrictStatusModel?.adultCertification?.equals("y", ignoreCase = true) ?: false
    }

    /**
     * In-memory state is cleared before storage, and autoSignIn is reset last. A storage failure
     * is only printed, so the reset still finishes. loginType, push, Quarania On zone, IP and
     * encryptedUno are kept.
     */
    internal fun resetUserInfo() {
        //update user profile
        updateUserProfile(null)

        //update user info
        updateUserModel(null)

        //clear adult model
        updateAdultRestrictStatus(null)

        //clear sign-in models
        signInModel = null
        signInQuaraniaOnModel = null

        //clear UDS saved model
        try {
            // Automotive devices lose all stored defaults; other devices lose only credential, uno
            // and multiSectionData.
            if (isAutomotiveDevice()) {
                UserDefaultsManager.clear()
            } else {
                UserDefaultsManager.put("credential", null)
                UserDefaultsManager.put("uno", null)
                UserDefaultsManager.put("multiSectionData", null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        updateAutoSign(false)
    }

    internal fun updateLoginAccountType(userModel: UserModel?) {
        try {
            this.loginType = userModel?.type
            val type = userModel?.type
            // Null and credential-type logins skip the mapping and leave the flow unchanged.
            if(type != null && type != LoginType.CREDENTIAL.type){
                _loginAccountType.value = LoginType.getAutomotiveLoginType(type)
            }
        } catch (e: Exception) {
            LogPrinter.e("updateLoginType", "Exception: $e")
        }
    }

    internal fun updateAdultSettingOption(option: AdultSettingOption) {
        this.adultSettingOption = option
    }

    internal fun updatePushStatus(pushStatusModel: PushStatusModel?) {
        this.pushStatusModel = pushStatusModel
    }

    internal fun updateQuaraniaOn(pooqZoneModel: QuaraniaOnModel?) {
        this.pooqZoneModel = pooqZoneModel
    }

    internal fun updateAdultRestrictStatus(adultRestrictStatusModel: AdultRestrictStatusModel?) {
        this.adultRestrictStatusModel = adultRestrictStatusModel
    }

    internal fun updateLoginType(loginType: LoginType) {
        this.loginType = loginType.type
    }

    internal fun updateUserIp(iPModel: IPModel) {
        this.iPModel = iPModel
    }

    internal fun updateEncryptedUno(encryptedUno: String) {
        this.encryptedUno = encryptedUno
    }

    internal fun updateSignInModel(signInUserModel: SignInUserModel?) {
        // Dropping the Quarania On model makes isQuaraniaOn false, so getUno and getCredential
        // read the regular models from now on.
        signInModel = signInUserModel

        // 웨이브 온 credential 비우도록 함.
        signInQuaraniaOnModel = null

        //update UDS
        try {
            // Only non-null fields are persisted, so a null field leaves the earlier stored value
            // in place.
            signInUserModel?.credential?.let {
                UserDefaultsManager.put("credential", it)
            }

            signInUserModel?.uno?.let {
                UserDefaultsManager.put("uno", it)
            }

            signInUserModel?.deviceId?.let {
                UserDefaultsManager.put("device_id", it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun updateUserModel(userModel: UserModel?) {
        this.userModel = userModel
    }

    /**
     * A null argument clears userModel instead of merging. A first non-null model is merged onto
     * an empty UserModel.
     */
    internal fun updateUserModelNonNull(userModel: UserModel?) {
        // 새로운 사용자 모델로 덮어쓰는 것이 아니라, 기존 값에 새 값을 병합한다.
        this.userModel = userModel?.let {
            (this.userModel ?: UserModel()).mergeWith(it)
        } // userModel이 null이면 null
    }

    // userModel 을 merge
    internal fun UserModel.mergeWith(newModel: UserModel): UserModel {
        // uno always comes from the new model, even when it is null; the other listed fields keep
        // the old value when the new one is null. For example, old name "A" with new name null
        // stays "A", but old uno "5" with new uno null becomes null.
        return this.copy(
            uno = newModel.uno,
            profileId = newModel.profileId ?: this.profileId,
            type = newModel.type ?: this.type,
            name = newModel.name ?: this.name,
            gender = newModel.gender ?: this.gender,
            email = newModel.email ?: this.email,
        )
    }

    /**
     * Touches only storage, so getCredential returns this value only outside Quarania On mode and
     * when signInModel has no non-empty credential.
     */
    internal fun updateCredential(credential: String?) {
        UserDefaultsManager.put("credential", credential)
    }

    internal fun updateAutoSign(autoSign: Boolean) {
        autoSignIn = autoSign
    }

    internal fun updateSignInQuaraniaOn(model: SignInQuaraniaOnModel?) {
        signInQuaraniaOnModel = model
        // The persisted uno mirrors the Quarania On model: a null model or a null uno writes null.
        model?.uno?.let {
            UserDefaultsManager.put("uno", it)
        } ?: run {
            UserDefaultsManager.put("uno", null)
        }
    }

    internal fun updateUserProfile(profileModel: ProfileModel?) {
        // StateFlow skips emitting when the new profile equals the current one.
        _profileModel.value = profileModel
    }

}
