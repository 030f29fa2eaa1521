@file:JvmName("GUIDModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.GUIDModelDTO
import com.quarania.wvbusiness.domain.model.auth.GUIDModel

/**
 * Extension form that delegates to the translator object, so both paths map alike.
 */
fun GUIDModelDTO.toDomain(): GUIDModel {
    return GUIDModelTranslator.toDomain(this)
}
