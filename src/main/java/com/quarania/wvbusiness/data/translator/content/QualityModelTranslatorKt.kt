@file:JvmName("QualityModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.QualityModelDTO
import com.quarania.wvbusiness.domain.model.content.QualityModel

fun QualityModelDTO.toDomain(): QualityModel {
    return QualityModelTranslator.toDomain(this)
}
