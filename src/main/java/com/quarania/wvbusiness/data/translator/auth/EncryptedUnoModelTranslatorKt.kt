@file:JvmName("EncryptedUnoModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.EncryptedUnoModelDTO
import com.quarania.wvbusiness.domain.model.auth.EncryptedUnoModel

/**
 * Extension form that delegates to the translator object, so both paths map alike.
 */
fun EncryptedUnoModelDTO.toDomain(): EncryptedUnoModel {
    return EncryptedUnoModelTranslator.toDomain(this)
}
