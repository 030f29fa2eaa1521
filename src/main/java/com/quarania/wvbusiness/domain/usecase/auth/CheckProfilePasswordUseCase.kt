/*
 * Checks a profile password by passing the profile number and password straight to the auth
 * repository and returning its result. The default constructor uses AuthRepositoryImpl.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository

class CheckProfilePasswordUseCase(private val _authRepository: AuthRepository) {

    constructor() : this(AuthRepositoryImpl())

    fun execute(
        profileNumber: Int,
        profilePassword: String
    ) = _authRepository.checkProfilePassword(profileNumber, profilePassword)
}
