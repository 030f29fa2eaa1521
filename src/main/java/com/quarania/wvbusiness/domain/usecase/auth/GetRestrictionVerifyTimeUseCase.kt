/*
 * Returns the restriction verify time read synchronously from the repository's property as a Long,
 * with no caching here, so each call reflects the repository's current value.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository

class GetRestrictionVerifyTimeUseCase (
    authRepository: AuthRepository
) {
    private val _authRepository: AuthRepository = authRepository

    constructor() : this(authRepository = AuthRepositoryImpl())

    fun execute(): Long {
        return _authRepository.restrictionVerifyTime
    }
}
