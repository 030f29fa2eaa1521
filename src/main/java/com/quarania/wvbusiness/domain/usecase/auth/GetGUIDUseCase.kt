/*
 * Forwards the GUID request to the auth repository and returns its flow; the model type is
 * nullable, so a response may carry no GUIDModel and collectors must handle null.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.GUIDModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class GetGUIDUseCase(
    authRepository: AuthRepository
) {
    private val _authRepository: AuthRepository = authRepository

    constructor() : this(authRepository = AuthRepositoryImpl())
    fun execute(): Flow<DataResponse<GUIDModel?>> {
        return _authRepository.getGUID()
    }
}
