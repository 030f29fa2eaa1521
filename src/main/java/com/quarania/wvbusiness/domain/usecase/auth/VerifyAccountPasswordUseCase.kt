/*
 * Asks the auth repository to verify an account password for a profile number and returns the
 * repository's Flow of DataResponse wrapping an AccountEditVerificationModel.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.AccountEditVerificationModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class VerifyAccountPasswordUseCase(private val _authRepository: AuthRepository = AuthRepositoryImpl()) {
    /**
     * Password and token may both be null and are forwarded as given, so any null handling is left
     * to the repository.
     */
    fun execute(profileNumber: Int, password: String?, token: String?): Flow<DataResponse<AccountEditVerificationModel>> = (
        _authRepository.verifyAccountPassword(
            profileNumber = profileNumber,
            password = password,
            token = token
        )
    )
}
