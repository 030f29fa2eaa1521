/*
 * Runs automatic sign-in and chains follow-up fetches onto a successful response before passing it
 * on. If no profile selection is needed, it loads the user, then that user's profile. On profile
 * success it records auto-sign and fetches the adult restriction status and the encrypted uno.
 * Every successful response then fetches the GUID. A failed step resets the stored user info.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import kotlinx.coroutines.flow.flow

class AutoSignInUserUseCase(private val _authRepository: AuthRepository) {

    constructor() : this(AuthRepositoryImpl())

    /**
     * The flow is cold, so nothing runs until it is collected. Each response is emitted only after
     * its follow-up calls have finished.
     */
    fun execute() = flow {
        _authRepository
                .autoSignInUser()
                .collect {
                    if (it is DataResponse.Success) {
                        if (!it.data.needSelectProfile) {
                            getUserInfo()
                        }
                        getGUID()
                    } else {
                        AuthInfoStorage.resetUserInfo()
                    }

                    emit(it)
                }
    }

    private suspend fun getProfileInfo(profileId: String?) {
        if(null == profileId) return

        _authRepository
            .getProfile(profileId)
            .collect {
                if (it is DataResponse.Success) {
                    AuthInfoStorage.updateAutoSign(true)

                    getAdultRestrictStatus()
                    getEncryptedUnoUseCase()
                } else {
                    AuthInfoStorage.resetUserInfo()
                }
            }
    }

    private suspend fun getIP() {
        _authRepository
                .getIP()
                .collect {
                }
    }

    private suspend fun getGUID() {
        // The flow is collected with an empty body only to run the request, and its values are not
        // read here.
        _authRepository
                .getGUID()
                .collect {
                }

    }

    private fun updatePermit() {
        _authRepository.updatePermit()
    }

    private suspend fun getAdultRestrictStatus() {
        _authRepository
            .getAdultRestrictStatus()
            .collect {
            }
    }

    private suspend fun getUserInfo() {
        _authRepository
            .getUser()
            .collect {
                if(it is DataResponse.Success) {
                    // A null profileId becomes "0", so the profile request is still made instead
                    // of being skipped by the null check in getProfileInfo.
                    val profileId = it.data?.profileId ?: "0"

                    getProfileInfo(profileId)
                }
                else {
                    AuthInfoStorage.resetUserInfo()
                }
            }
    }

    private suspend fun getEncryptedUnoUseCase() {
        _authRepository
            .getEncryptedUno()
            .collect {
            }
    }
}
