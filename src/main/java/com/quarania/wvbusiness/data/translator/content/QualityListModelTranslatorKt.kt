@file:JvmName("QualityListModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.QualityListModelDTO
import com.quarania.wvbusiness.domain.model.content.QualityListModel

fun QualityListModelDTO.toDomain(): QualityListModel {
    return QualityListModelTranslator.toDomain(this)
}
