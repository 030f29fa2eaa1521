/*
 * Forwards the IP lookup to the auth repository and returns its flow; because the model is typed
 * IPModel?, collectors need a null check before reading it.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.IPModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class GetIPUseCase(
    authRepository: AuthRepository
) {
    private val _authRepository: AuthRepository = authRepository

    constructor() : this(authRepository = AuthRepositoryImpl())
    fun execute(): Flow<DataResponse<IPModel?>> {
        return _authRepository.getIP()
    }
}
