package com.quarania.wvbusiness.data.repository.auth

import com.google.gson.Gson
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.auth.AdultRestrictStatusModelDTO
import com.quarania.wvbusiness.data.model.auth.EncryptedUnoModelDTO
import com.quarania.wvbusiness.data.model.auth.GUIDModelDTO
import com.quarania.wvbusiness.data.model.auth.IPModelDTO
import com.quarania.wvbusiness.data.model.auth.PermitModelDTO
import com.quarania.wvbusiness.data.model.auth.ProfileModelDTO
import com.quarania.wvbusiness.data.model.auth.ProfileModelV1DTO
import com.quarania.wvbusiness.data.model.auth.PushStatusModelDTO
import com.quarania.wvbusiness.data.model.auth.SignInUserModelDTO
import com.quarania.wvbusiness.data.model.auth.SignInQuaraniaOnModelDTO
import com.quarania.wvbusiness.data.model.auth.UserModelDTO
import com.quarania.wvbusiness.data.model.auth.UserModelV1DTO
import com.quarania.wvbusiness.data.model.auth.QuaraniaOnAdultRestrictStatusModelDTO
import com.quarania.wvbusiness.data.model.auth.QuaraniaOnModelDTO
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider
import com.quarania.wvbusiness.data.translator.auth.toDomain
import com.quarania.wvbusiness.definition.AdultSettingOption
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.model.auth.PushStatusModel
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage

// AdultRestrictStatusModel 저장
private fun DataResponse<AdultRestrictStatusModelDTO>.saveAdultRestrictStatus() {
    // Only a Success response writes anything. Other results leave the stored restrict status and
    // option as they were. The option comes from this same model's settings, so the two stay in
    // step.
    if (this is DataResponse.Success) {
        val model = data.toDomain()
        AuthInfoStorage.updateAdultRestrictStatus(model)
        // AdultRestrictStatusModel to AdultSettingOption
        AuthInfoStorage.updateAdultSettingOption(AdultSettingOption.findOption(model.settings))
    }
}

// AuthInfoStorage의 encryptedUno값 저장
private fun DataResponse<EncryptedUnoModelDTO>.saveEncryptedUnoInfo() {
    if (this is DataResponse.Success) {
        // A null or empty value is skipped, so the previously stored encrypted uno is kept rather
        // than cleared.
        if (!data.data.isNullOrEmpty()) {
            AuthInfoStorage.updateEncryptedUno(data.data)
        }
    }
}

// ipModel 저장
private fun DataResponse<IPModelDTO>.saveIP() {
    if (this is DataResponse.Success) {
        AuthInfoStorage.updateUserIp(data.toDomain())
    }
}

// 프로필 정보 저장
private fun DataResponse<ProfileModelDTO>.saveProfileModelInfo() {
    if (this is DataResponse.Success) {
        AuthInfoStorage.updateUserProfile(data.toDomain())
    }
}

// V1 프로필 정보 저장
private fun DataResponse<ProfileModelV1DTO>.saveProfileModelV1Info() {
    if (this is DataResponse.Success) {
        AuthInfoStorage.updateUserProfile(data.toDomain())
    }
}

// PushStatusModel 저장 (AuthInfoStorage 및 UserDefaults)
private fun DataResponse<PushStatusModelDTO>.savePushStatusModel(userDefaultsProvider: UserDefaultsProvider) {
    if (this is DataResponse.Success) {
        // A missing push section counts as no consent (false) with a null date. The same model
        // goes to AuthInfoStorage and, as JSON, to "pref_push_info".
        PushStatusModel(
            data.eventPush?.consent ?: false,
            data.eventPush?.consentDate,
            data.servicePush?.consent ?: false,
            data.servicePush?.consentDate,
            data.nightPush?.consent ?: false,
            data.nightPush?.consentDate,
        ).apply {
            AuthInfoStorage.updatePushStatus(this)
            userDefaultsProvider.put("pref_push_info", Gson().toJson(this))
        }
    }
}

// SignInModel 저장
private fun DataResponse<SignInUserModelDTO>.saveSignInUserModel() {
    if (this is DataResponse.Success) {
        AuthInfoStorage.updateSignInModel(data.toDomain())
    }
}

// SignInQuaraniaOnModel 저장
private fun DataResponse<SignInQuaraniaOnModelDTO>.saveSignInQuaraniaOnModel() {
    if (this is DataResponse.Success) {
        AuthInfoStorage.updateSignInQuaraniaOn(data.toDomain())
        // A successful call through this path always sets the login type to GENERAL.
        AuthInfoStorage.updateLoginType(LoginType.GENERAL)
    }
}

// UserModel 저장
private fun DataResponse<UserModelDTO>.saveUserModelInfo() {
    // Push status is rebuilt from the user model's app and service push fields only, replacing any
    // earlier stored status. It is not written to "pref_push_info".
    if (this is DataResponse.Success) {
        // PushStatusModel 저장
        PushStatusModel(
            data.appPush ?: false,
            data.appPushAgreeDate,
            data.servicePush ?: false,
            data.servicePushAgreeDate,
        ).run {
            AuthInfoStorage.updatePushStatus(this)
        }

        // The account type and the user model both come from this one domain conversion.
        val userModel = data.toDomain()
        // 로그인 계정 유형 저장
        AuthInfoStorage.updateLoginAccountType(userModel)
        // UserModel 저장
        AuthInfoStorage.updateUserModel(userModel)
    }
}

private fun DataResponse<UserModelV1DTO>.saveUserModelV1Info() {
    if (this is DataResponse.Success) {
        // 기본값 PushStatusModel 저장
        PushStatusModel().run {
            AuthInfoStorage.updatePushStatus(this)
        }
        val userModel = data.toDomain()
        // 로그인 계정 유형 저장
        AuthInfoStorage.updateLoginAccountType(userModel)
        // UserModel 저장
        AuthInfoStorage.updateUserModel(userModel)
    }
}

// QuaraniaOn 성인 인증 상태 저장
private fun DataResponse<QuaraniaOnAdultRestrictStatusModelDTO>.saveQuaraniaOnAdultRestrictStatusModel() {
    if (this is DataResponse.Success) {
        AuthInfoStorage.updateQuaraniaOnAdultCertification(data.toDomain())
    }
}

// AuthInfoStorage에 quaraniaOn 저장
private fun DataResponse<QuaraniaOnModelDTO>.saveQuaraniaOnModel() {
    if (this is DataResponse.Success) {
        AuthInfoStorage.updateQuaraniaOn(data.toDomain())
    }
}

// permit 값 저장
private fun DataResponse<PermitModelDTO>.update(
    userDefaultsProvider: UserDefaultsProvider,
) {
    if (this is DataResponse.Success) {
        // A failed response leaves the previous "PREF_PERMIT" value in place.
        userDefaultsProvider.put(
            "PREF_PERMIT",
            data.permit,
        )
    }
}

private fun DataResponse<GUIDModelDTO>.updateGUID(
    userDefaultsProvider: UserDefaultsProvider,
) {
    if (this is DataResponse.Success) {
        // The GUID is stored twice, as the whole object and as "analytics_guid". Writers must
        // update both keys together.
        userDefaultsProvider.putObject("analytics_guid_model", data)
        userDefaultsProvider.put("analytics_guid", data.guid)
    }
}
