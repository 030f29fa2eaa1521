/*
 * Converts an account-edit verification DTO to its domain model by carrying over only the authCode
 * field. It is the DataTranslator implementation for this pair of types.
 */
package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.AccountEditVerificationModelDTO
import com.quarania.wvbusiness.domain.model.auth.AccountEditVerificationModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object AccountEditVerificationModelTranslator : DataTranslator<AccountEditVerificationModelDTO, AccountEditVerificationModel> {

    override fun toDomain(dto: AccountEditVerificationModelDTO): AccountEditVerificationModel {
        return AccountEditVerificationModel(dto.authCode)
    }
}
