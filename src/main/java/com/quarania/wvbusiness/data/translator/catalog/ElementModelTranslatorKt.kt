/*
 * Extension form of the element conversion, delegating to the singleton translator.
 */
@file:JvmName("ElementModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ElementModelDTO
import com.quarania.wvbusiness.domain.model.catalog.ElementModel

internal fun ElementModelDTO.toDomain() : ElementModel {
    return ElementModelTranslator.toDomain(this)
}
