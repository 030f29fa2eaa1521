/*
 * Signs in with an ID and PIN code by passing both to the repository and returning its response
 * flow unchanged; without an injected repository, AuthRepositoryImpl is used.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.SignInQuaraniaOnModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class SignInQuaraniaOnUseCase(private val _authRepository: AuthRepository = AuthRepositoryImpl()) {

    fun execute(quaraniaOnId: String, pinCode: String): Flow<DataResponse<SignInQuaraniaOnModel>> {
        return _authRepository.signInQuaraniaOn(quaraniaOnId = quaraniaOnId, pinCode = pinCode)
    }
}
