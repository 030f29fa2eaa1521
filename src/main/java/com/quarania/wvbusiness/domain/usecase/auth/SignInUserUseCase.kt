/*
 * Wraps the repository sign-in call in a flow that, on success, loads the user and profile before
 * re-emitting the result, and passes other responses through. A successful sign-in that needs no
 * profile selection calls getUserInfo, which chains into getProfileInfo. On success,
 * getProfileInfo turns on auto sign-in and fetches the adult restriction status and encrypted uno.
 * A GUID fetch follows each successful sign-in, after its emission.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.WvApplication
import com.quarania.wvbusiness.data.datasource.CredentialNotFoundException
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.data.repository.auth.FakeAuthRepository
import com.quarania.wvbusiness.definition.AccountApiVersion
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.model.auth.SignInUserModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class SignInUserUseCase(
    private val _authRepository: AuthRepository
) {
    /**
     * Passing true selects FakeAuthRepository; the default false selects AuthRepositoryImpl.
     */
    constructor(isFake: Boolean = false) : this(
        if (!isFake) AuthRepositoryImpl() else FakeAuthRepository()
    )

    /**
     * These four helpers collect their flows only for side effects and discard every emitted
     * value.
     */
    private suspend fun getAdultRestrictStatus() { _authRepository.getAdultRestrictStatus().collect { } }
    private suspend fun getEncryptedUnoUseCase() { _authRepository.getEncryptedUno().collect { } }
    private suspend fun getGUID() { _authRepository.getGUID().collect { } }
    private suspend fun getIP() { _authRepository.getIP().collect { } }

    /**
     * Returns true only when the first profile response is Success; an empty flow (null) or any
     * other response returns false without touching storage.
     */
    private suspend fun getProfileInfo(profileId: String): Boolean {
        val profileRes = _authRepository.getProfile(profileId).firstOrNull()

        if (profileRes is DataResponse.Success) {
            AuthInfoStorage.updateAutoSign(true)
            getAdultRestrictStatus()
            getEncryptedUnoUseCase()

            return true
        }

        return false
    }

    private suspend fun getUserInfo(): Boolean {
        val userRes = _authRepository.getUser().firstOrNull()
        if (userRes is DataResponse.Success) {
            val userModel = userRes.data

            // A null user model falls back to profile id "0".
            return getProfileInfo(userModel?.profileId ?: "0")
        }
        return false
    }

    private fun updatePermit() {
        _authRepository.updatePermit()
    }

    fun execute(
        loginType: LoginType,
        id:String?=null,
        password:String?=null,
        profile:String?=null,
        profileLockPassword:String?=null
    ): Flow<DataResponse<SignInUserModel>> = flow {
        // Each upstream response is handled as it arrives and produces exactly one emission
        // downstream.
        _authRepository.signInUser(loginType, id, password, profile, profileLockPassword).collect {
            if (it is DataResponse.Success) {
                val signInUserModel: SignInUserModel = it.data

                // V1에서 profile이 "-1"이면 프로필 선택이 필요함
                val accountApiVersion = WvApplication.instance.accountApiVersion()
                if (AccountApiVersion.fromString(accountApiVersion) == AccountApiVersion.V1
                    && signInUserModel.profile == "-1"
                ) {
                    // The model is changed in place, so the emitted Success carries the flag.
                    signInUserModel.needSelectProfile = true
                }

                if (!signInUserModel.needSelectProfile) {
                    if (getUserInfo()) {
                        emit(it)
                    } else {
                        // If the user or profile lookup fails, a successful sign-in becomes a Fail
                        // with CredentialNotFoundException.
                        emit(DataResponse.Fail(CredentialNotFoundException()))
                    }
                } else {
                    emit(it)
                }
                // Because emit suspends until the collector handles the value, the GUID fetch
                // starts only after downstream has processed the result.
                getGUID()
            } else if (it is DataResponse.Error) {
                // Only error code "400.045" clears the stored device id before the error is passed
                // on.
                if(it.errorCode == "400.045") {
                    AuthInfoStorage.clearDeviceId()
                }
                emit(it)
            } else {
                emit(it)
            }
        }
    }
}
