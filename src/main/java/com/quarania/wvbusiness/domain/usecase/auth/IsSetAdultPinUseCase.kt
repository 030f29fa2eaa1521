/*
 * Answers synchronously, with no flow, whether an adult PIN is set, by returning the repository's
 * isSetAdultPinCode result.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository

class IsSetAdultPinUseCase (
    private val _authRepository: AuthRepository
) {
    constructor() : this(AuthRepositoryImpl())

    fun execute(): Boolean {
        return _authRepository.isSetAdultPinCode()
    }
}
