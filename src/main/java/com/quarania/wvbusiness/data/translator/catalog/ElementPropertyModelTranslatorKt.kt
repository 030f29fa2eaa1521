@file:JvmName("ElementPropertyModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ElementPropertyModelDTO
import com.quarania.wvbusiness.domain.model.catalog.ElementPropertyModel

internal fun ElementPropertyModelDTO.toDomain() : ElementPropertyModel {
    return ElementPropertyModelTranslator.toDomain(this)
}
