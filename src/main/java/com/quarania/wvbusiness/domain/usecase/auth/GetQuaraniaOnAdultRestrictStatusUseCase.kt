/*
 * Passes a PIN to the auth repository and returns its flow of DataResponse results for the
 * adult-restriction status unchanged.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.QuaraniaOnAdultRestrictStatusModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class GetQuaraniaOnAdultRestrictStatusUseCase (
    private val _authRepository: AuthRepository
) {
    /**
     * Without arguments, AuthRepositoryImpl is built; otherwise any AuthRepository can be passed
     * in.
     */
    constructor() : this(AuthRepositoryImpl())

    fun execute(pinCode: String): Flow<DataResponse<QuaraniaOnAdultRestrictStatusModel>> {
        return _authRepository.getQuaraniaOnAdultRestrictStatus(pinCode)
    }
}
