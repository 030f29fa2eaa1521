/*
 * Signs the user out by returning the repository's signOutUser flow as is; the caller must collect
 * it and gets each response wrapping a Gson JsonObject.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class SignOutUserUseCase(private val _authRepository: AuthRepository = AuthRepositoryImpl()) {

    fun execute(): Flow<DataResponse<JsonObject>> {
        return _authRepository.signOutUser()
    }
}
