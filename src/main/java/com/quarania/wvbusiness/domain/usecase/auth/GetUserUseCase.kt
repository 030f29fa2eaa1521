/*
 * Fetches the user through the auth repository and returns its flow of UserModel responses
 * unchanged; construct with no arguments to get AuthRepositoryImpl or pass another AuthRepository.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.UserModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class GetUserUseCase(
    authRepository: AuthRepository
) {
    private val _authRepository: AuthRepository = authRepository

    constructor() : this(authRepository = AuthRepositoryImpl())

    fun execute(): Flow<DataResponse<UserModel>> {
        return _authRepository.getUser()
    }
}
