/*
 * Builds a QR landing URL synchronously by passing the QR code type and PIN code to the
 * repository, returning a plain String instead of a flow.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.definition.QRCodeType
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository

class GetQRLandingUrlUseCase (
    authRepository: AuthRepository
) {
    private val _authRepository: AuthRepository = authRepository

    constructor() : this(authRepository = AuthRepositoryImpl())

    fun execute(type: QRCodeType, pinCode:String = ""): String {
        return _authRepository.getQRLandingUrl(type, pinCode)
    }
}
