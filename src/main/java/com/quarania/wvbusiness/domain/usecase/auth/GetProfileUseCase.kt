/*
 * Looks up a single profile by its id through the auth repository and returns the repository's
 * flow unchanged; unlike GetMyProfileUseCase, this goes through the repository rather than
 * AuthInfoStorage.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.ProfileModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class GetProfileUseCase(
    authRepository: AuthRepository
) {
    private val _authRepository: AuthRepository = authRepository

    constructor() : this(authRepository = AuthRepositoryImpl())
    fun execute(profileId: String): Flow<DataResponse<ProfileModel>> {
        return _authRepository.getProfile(profileId)
    }
}
