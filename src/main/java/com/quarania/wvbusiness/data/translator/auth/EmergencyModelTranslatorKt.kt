@file:JvmName("EmergencyModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.EmergencyModelDTO
import com.quarania.wvbusiness.domain.model.auth.EmergencyModel

/**
 * Extension form that delegates to the translator object, so both paths map alike.
 */
fun EmergencyModelDTO.toDomain(): EmergencyModel {
    return EmergencyModelTranslator.toDomain(this)
}
