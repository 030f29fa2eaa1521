@file:JvmName("AdultRestrictStatusModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.AdultRestrictStatusModelDTO
import com.quarania.wvbusiness.domain.model.auth.AdultRestrictStatusModel

/**
 * Extension form that delegates to the translator object, so both paths map alike.
 */
fun AdultRestrictStatusModelDTO.toDomain(): AdultRestrictStatusModel {
    return AdultRestrictStatusModelTranslator.toDomain(this)
}
