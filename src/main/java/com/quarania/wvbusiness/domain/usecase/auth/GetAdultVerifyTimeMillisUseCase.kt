/*
 * Reads the adult verification time in milliseconds synchronously from the repository property, so
 * each execute call returns whatever value the repository holds at that moment.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository

class GetAdultVerifyTimeMillisUseCase (
    authRepository: AuthRepository
) {
    private val _authRepository: AuthRepository = authRepository

    constructor() : this(authRepository = AuthRepositoryImpl())

    fun execute(): Long {
        return _authRepository.adultVerifyTimeMillis
    }
}
