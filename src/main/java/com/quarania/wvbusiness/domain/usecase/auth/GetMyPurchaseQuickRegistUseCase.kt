/*
 * Sends the given credential to the repository's quick-registration purchase request and returns
 * the resulting flow of JsonObject responses unparsed.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class GetMyPurchaseQuickRegistUseCase (
    authRepository: AuthRepository
) {
    private val _authRepository: AuthRepository = authRepository

    constructor() : this(authRepository = AuthRepositoryImpl())

    /**
     * The credential is nullable and is passed through without any checks.
     */
    fun execute(credential: String?): Flow<DataResponse<JsonObject>> {
        return _authRepository.getMyPurchaseQuickRegist( credential)
    }
}
