/*
 * Extension entry point that forwards a context property DTO to the singleton translator, so
 * nested conversions can chain with a safe call.
 */
@file:JvmName("ContextPropertyModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ContextPropertyModelDTO
import com.quarania.wvbusiness.domain.model.catalog.ContextPropertyModel

internal fun ContextPropertyModelDTO.toDomain() : ContextPropertyModel {
    return ContextPropertyModelTranslator.toDomain(this)
}
