/*
 * Forwards the SktAuth request to the auth repository and returns its flow of DataResponse with
 * SktAuthModel unchanged; the no-argument constructor uses AuthRepositoryImpl.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.SktAuthModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class GetSktAuthUseCase(
    authRepository: AuthRepository
) {
    private val _authRepository: AuthRepository = authRepository

    constructor() : this(authRepository = AuthRepositoryImpl())
    fun execute(): Flow<DataResponse<SktAuthModel>> {
        return _authRepository.getSktAuth()
    }
}
