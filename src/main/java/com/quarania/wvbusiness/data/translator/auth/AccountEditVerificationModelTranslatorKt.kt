@file:JvmName("AccountEditVerificationModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.AccountEditVerificationModelDTO
import com.quarania.wvbusiness.domain.model.auth.AccountEditVerificationModel

/**
 * Extension form that delegates to the translator object, so both paths map alike.
 */
fun AccountEditVerificationModelDTO.toDomain(): AccountEditVerificationModel {
    return AccountEditVerificationModelTranslator.toDomain(this)
}
