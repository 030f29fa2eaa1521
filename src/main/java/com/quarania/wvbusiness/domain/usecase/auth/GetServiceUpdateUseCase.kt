/*
 * Asks the auth repository for service update information and returns its flow of
 * ServiceUpdateModel responses directly.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.ServiceUpdateModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class GetServiceUpdateUseCase (
    authRepository: AuthRepository
) {
    private val _authRepository: AuthRepository = authRepository

    /**
     * The no-argument constructor binds AuthRepositoryImpl; pass an AuthRepository to the primary
     * constructor to substitute another.
     */
    constructor() : this(authRepository = AuthRepositoryImpl())

    fun execute(): Flow<DataResponse<ServiceUpdateModel>> {
        return _authRepository.getServiceUpdate()
    }
}
