/*
 * Asks the auth repository which gate type applies to playing a content item, passing player type,
 * content ID and quality straight through and returning its Flow.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.AuthGateModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class GetAuthGateTypeUseCase(private val authRepository: AuthRepository) {

    constructor() : this(authRepository = AuthRepositoryImpl())

    /**
     * When the caller leaves out quality, it is sent as "auto".
     */
    fun execute(playerType: String, contentId: String, quality: String = "auto"): Flow<DataResponse<AuthGateModel>> {

        return authRepository.getAuthGateType(playerType, contentId, quality)
    }
}
