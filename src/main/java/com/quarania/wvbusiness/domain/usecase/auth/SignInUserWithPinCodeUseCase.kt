/*
 * Signs a user in by PIN code and, on success, loads the user and then the profile, fetches extra
 * session data and updates the permit before emitting the result. execute wraps the repository
 * sign-in flow. getUserInfo calls getProfileInfo, which in turn runs the getAdultRestrictStatus
 * and getEncryptedUno lookups. AuthInfoStorage is cleared when a sign-in, user or profile response
 * fails.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.CredentialNotFoundException
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.SignInUserModel
import com.quarania.wvbusiness.domain.model.auth.UserModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SignInUserWithPinCodeUseCase(private val _authRepository: AuthRepository = AuthRepositoryImpl()) {

    /**
     * Collects the repository flow to completion and ignores every emitted value; the three
     * helpers below follow the same pattern.
     */
    private suspend fun getAdultRestrictStatus() {
        _authRepository.getAdultRestrictStatus().collect {
        }
    }

    private suspend fun getEncryptedUnoUseCase() {
        _authRepository.getEncryptedUno().collect {
        }
    }

    private suspend fun getGUID() {
        _authRepository.getGUID().collect {
        }
    }

    private suspend fun getIP() {
        _authRepository.getIP().collect {
        }
    }

    /**
     * Returns true once any profile response succeeds. A null profileId returns false without a
     * request, and each failed response clears AuthInfoStorage.
     */
    private suspend fun getProfileInfo(profileId: String?): Boolean {
        if (profileId == null) return false
        var loaded = false
        _authRepository.getProfile(profileId = profileId).collect {
            if (it !is DataResponse.Success) {
                AuthInfoStorage.resetUserInfo()
            } else {
                AuthInfoStorage.updateAutoSign(true)
                loaded = true

                getAdultRestrictStatus()
                getEncryptedUnoUseCase()
            }
        }
        return loaded
    }

    private suspend fun getUserInfo(): Boolean {
        var loaded = false
        _authRepository.getUser().collect {
            if (it is DataResponse.Success) {
                // Null data or a null profileId falls back to "0", so getProfileInfo is still
                // called and its null check is never reached from here.
                val profileId = it.data?.profileId ?: "0"
                loaded = getProfileInfo(profileId = profileId)
            } else {
                AuthInfoStorage.resetUserInfo()
            }
        }
        return loaded
    }

    private fun updatePermit() {
        _authRepository.updatePermit()
    }

    fun execute(
        pinCode: String
    ): Flow<DataResponse<SignInUserModel>> {
        return flow {
            _authRepository.signInUserWithPinCode(
                pinCode = pinCode
            ).collect {
                var result: DataResponse<SignInUserModel> = it
                if (it !is DataResponse.Success) {
                    AuthInfoStorage.resetUserInfo()
                } else {
                    // When a profile must still be chosen, user and profile loading is skipped. A
                    // failed user or profile lookup turns the success into
                    // Fail(CredentialNotFoundException).
                    if (!it.data.needSelectProfile && !getUserInfo()) {
                        result = DataResponse.Fail(CredentialNotFoundException())
                    }

                    // These run after every successful sign-in, even when result was just replaced
                    // by Fail.
                    getIP()
                    getGUID()
                    updatePermit()
                }

                // Emits one result for each upstream value.
                emit(result)
            }
        }
    }
}
