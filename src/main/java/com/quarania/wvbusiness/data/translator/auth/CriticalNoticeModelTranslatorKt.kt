@file:JvmName("CriticalNoticeModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.CriticalNoticeModelDTO
import com.quarania.wvbusiness.domain.model.auth.CriticalNoticeModel

/**
 * Extension form that delegates to the translator object, so both paths map alike.
 */
fun CriticalNoticeModelDTO.toDomain(): CriticalNoticeModel {
    return CriticalNoticeModelTranslator.toDomain(this)
}
