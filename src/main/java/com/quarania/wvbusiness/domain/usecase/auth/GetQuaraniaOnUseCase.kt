/*
 * Forwards to the repository's checkQuaraniaOn and returns its flow of QuaraniaOnModel responses
 * as is.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.QuaraniaOnModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class GetQuaraniaOnUseCase(
    private val _authRepository: AuthRepository
){
    /**
     * The no-argument form calls AuthRepositoryImpl(), so each instance built this way gets its
     * own repository object.
     */
    constructor(): this(AuthRepositoryImpl())

    fun execute(): Flow<DataResponse<QuaraniaOnModel>> {
        return _authRepository.checkQuaraniaOn()
    }
}
