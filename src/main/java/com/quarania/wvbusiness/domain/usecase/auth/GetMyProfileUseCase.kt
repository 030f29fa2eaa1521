/*
 * Hands out the current profile as the StateFlow held by the shared AuthInfoStorage object, so
 * every caller observes the same state object, whose value may be null.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.ProfileModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import kotlinx.coroutines.flow.StateFlow

class GetMyProfileUseCase(
    authRepository: AuthRepository
) {
    private val _authRepository: AuthRepository = authRepository

    constructor() : this(authRepository = AuthRepositoryImpl())

    fun execute(): StateFlow<ProfileModel?> {
        return AuthInfoStorage.profileModel
    }
}
