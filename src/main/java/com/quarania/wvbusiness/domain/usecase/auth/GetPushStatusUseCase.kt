/*
 * Fetches the push status from the auth repository and returns its flow of PushStatusModel
 * responses as is.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.PushStatusModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class GetPushStatusUseCase (
    authRepository: AuthRepository
) {
    private val _authRepository: AuthRepository = authRepository

    constructor() : this(authRepository = AuthRepositoryImpl())

    /**
     * forceUpdate defaults to false and is only passed through; what it changes is decided by the
     * repository's getPushStatus.
     */
    fun execute(forceUpdate: Boolean = false): Flow<DataResponse<PushStatusModel>> {
        return _authRepository.getPushStatus( forceUpdate)
    }
}
