@file:JvmName("ContextPropertyImageModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ContextPropertyImageModelDTO
import com.quarania.wvbusiness.domain.model.catalog.ContextPropertyImageModel

internal fun ContextPropertyImageModelDTO.toDomain(): ContextPropertyImageModel {
    return ContextPropertyImageModelTranslator.toDomain(this)
}
