/*
 * Requests a shortened form of a landing URL from the auth repository and returns its flow, whose
 * ShortUrlModel may be null.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.ShortUrlModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class GetShortUrlUseCase(
    authRepository: AuthRepository
) {
    private val _authRepository: AuthRepository = authRepository

    constructor() : this(authRepository = AuthRepositoryImpl())

    /**
     * Calling execute() without an argument shortens the built-in sign-in address given as the
     * default parameter.
     */
    fun execute(landingUrl: String = "https://member.streaming.example/tv/signin"): Flow<DataResponse<ShortUrlModel?>> {
        return _authRepository.getShortUrl(landingUrl)
    }
}
