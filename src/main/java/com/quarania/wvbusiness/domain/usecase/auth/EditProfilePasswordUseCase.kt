/*
 * Passes a new profile password and its auth code straight to the auth repository and returns that
 * repository's flow of JsonObject responses without transforming it.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class EditProfilePasswordUseCase (
    authRepository: AuthRepository
) {
    private val _authRepository: AuthRepository = authRepository

    /**
     * Defaults the dependency to AuthRepositoryImpl so callers need no argument.
     */
    constructor() : this(authRepository = AuthRepositoryImpl())

    fun execute(profilePassword: String, authCode: String): Flow<DataResponse<JsonObject>> {
        return _authRepository.editProfilePassword( profilePassword, authCode)
    }
}
