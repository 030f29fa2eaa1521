/*
 * Asks the auth repository to check a profile password and returns its Flow of DataResponse
 * carrying an AccountEditVerificationModel.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.AccountEditVerificationModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class VerifyProfilePasswordUseCase(private val _authRepository: AuthRepository = AuthRepositoryImpl()) {
    /**
     * Unlike the account variant, this takes no profile number or token, and the password must be
     * non-null.
     */
    fun execute(profilePassword: String): Flow<DataResponse<AccountEditVerificationModel>> = _authRepository.verifyProfilePassword(
        profilePassword = profilePassword
    )
}
