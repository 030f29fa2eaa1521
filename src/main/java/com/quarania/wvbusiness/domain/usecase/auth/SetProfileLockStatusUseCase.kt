/*
 * Switches the profile lock on or off through the repository and returns the repository's flow of
 * JSON results unchanged.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class SetProfileLockStatusUseCase (
    private val _authRepository: AuthRepository = AuthRepositoryImpl()
) {
    fun execute(isLocked: Boolean, profilePassword: String = ""): Flow<DataResponse<JsonObject>> {
        // The password is used only when locking, and the empty default is sent if none is given.
        return if (isLocked)
            _authRepository.setProfileLockOn(profilePassword)
        else
            _authRepository.setProfileLockOff()

    }
}
