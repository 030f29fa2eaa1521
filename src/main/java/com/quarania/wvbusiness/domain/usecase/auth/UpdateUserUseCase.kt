/*
 * Hands a JSON string unchanged to the auth repository's updateUser and returns nothing; unless
 * one is injected, the repository is a new AuthRepositoryImpl.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository

class UpdateUserUseCase(private val _authRepository: AuthRepository = AuthRepositoryImpl()) {
    fun execute(jsonString: String) {
        _authRepository.updateUser(jsonString = jsonString)
    }
}
