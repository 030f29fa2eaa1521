/*
 * Returns the login account type as a StateFlow read directly from the shared AuthInfoStorage
 * object rather than from the repository, so observers see its current value and later updates,
 * which may be null.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import kotlinx.coroutines.flow.StateFlow

class GetLoginAccountTypeUseCase (
    authRepository: AuthRepository
) {
    private val _authRepository: AuthRepository = authRepository

    constructor() : this(authRepository = AuthRepositoryImpl())

    fun execute(): StateFlow<String?> {
        return AuthInfoStorage.loginAccountType
    }
}
