/*
 * Wraps the auth repository's encrypted UNO request and returns its flow of DataResponse as is, so
 * success and failure handling is left to whoever collects it.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.EncryptedUnoModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

/**
 *
 * 암호화된 UNO 가져오기
 *
 */
class GetEncryptedUnoUseCase(
    authRepository: AuthRepository
) {
    private val _authRepository: AuthRepository = authRepository

    /**
     * Falls back to AuthRepositoryImpl when no repository is supplied.
     */
    constructor() : this(authRepository = AuthRepositoryImpl())

    fun execute(): Flow<DataResponse<EncryptedUnoModel>> {
        return _authRepository.getEncryptedUno()
    }
}
