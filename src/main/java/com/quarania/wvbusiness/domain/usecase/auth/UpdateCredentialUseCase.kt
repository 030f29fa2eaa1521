/*
 * Passes a nullable credential string straight to the auth repository's updateCredential and
 * returns nothing; the repository defaults to a new AuthRepositoryImpl.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository

class UpdateCredentialUseCase(private val _authRepository: AuthRepository = AuthRepositoryImpl()) {
    fun execute(credential: String?) {
        _authRepository.updateCredential(credential = credential)
    }
}
