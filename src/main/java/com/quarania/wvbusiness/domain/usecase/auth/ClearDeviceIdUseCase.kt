/*
 * Clears the stored device id with a direct AuthInfoStorage call, which makes no repository
 * request and returns no result.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage

class ClearDeviceIdUseCase(private val _authRepository: AuthRepository) {

    constructor() : this(AuthRepositoryImpl())

    fun execute() {
        AuthInfoStorage.clearDeviceId()
    }
}
