/*
 * Forwards a tag DTO to the translator object so callers can convert it with a plain extension
 * call.
 */
@file:JvmName("ContextTagModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ContextTagModelDTO
import com.quarania.wvbusiness.domain.model.catalog.ContextTagModel

internal fun ContextTagModelDTO.toDomain(): ContextTagModel {
    return ContextTagModelTranslator.toDomain(this)
}
