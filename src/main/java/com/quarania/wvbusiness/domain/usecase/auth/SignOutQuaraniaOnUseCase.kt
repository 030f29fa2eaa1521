/*
 * Signs out through one direct repository call that returns nothing; AuthRepositoryImpl is used
 * unless another repository is injected.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository

class SignOutQuaraniaOnUseCase(private val _authRepository: AuthRepository = AuthRepositoryImpl()) {

    fun execute() {
        _authRepository.signOutQuaraniaOn()
    }
}
