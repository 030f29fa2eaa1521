/*
 * Forwards a profile number, new password and auth code to the repository's resetProfilePassword
 * and returns its flow of raw Gson JsonObject responses unchanged, so parsing them is left to the
 * caller.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class ResetProfilePasswordUseCase(
    private val _authRepository: AuthRepository
) {
    constructor() : this(AuthRepositoryImpl())

    fun execute(profileNumber: Int, profilePassword: String, authCode: String): Flow<DataResponse<JsonObject>> {
        return _authRepository.resetProfilePassword(profileNumber, profilePassword, authCode)
    }
}
