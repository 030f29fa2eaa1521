/*
 * Exposes the auth repository's adult restriction status as a flow of DataResponse, doing no
 * filtering or mapping of its own.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.AdultRestrictStatusModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class GetAdultRestrictStatusUseCase (
    authRepository: AuthRepository
) {
    private val _authRepository: AuthRepository = authRepository

    /**
     * This secondary constructor supplies AuthRepositoryImpl; callers can inject another
     * AuthRepository through the primary one.
     */
    constructor() : this(authRepository = AuthRepositoryImpl())

    fun execute(): Flow<DataResponse<AdultRestrictStatusModel>> {
        return _authRepository.getAdultRestrictStatus()
    }
}
