/*
 * Wraps ButtonInfoConfirmationModelTranslator as an extension, and JvmName fixes the class name
 * that Java callers use to reach it.
 */
@file:JvmName("ButtonInfoConfirmationModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.ButtonInfoConfirmationModelDTO
import com.quarania.wvbusiness.domain.model.common.ButtonInfoConfirmationModel

fun ButtonInfoConfirmationModelDTO.toDomain(): ButtonInfoConfirmationModel {
    return ButtonInfoConfirmationModelTranslator.toDomain(this)
}
