/*
 * Returns the repository's uno property synchronously as a non-null String, read again on each
 * execute call.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository

class GetUnoUseCase(
    authRepository: AuthRepository
) {
    private val _authRepository: AuthRepository = authRepository

    constructor() : this(authRepository = AuthRepositoryImpl())

    fun execute(): String {
        return _authRepository.uno
    }
}
