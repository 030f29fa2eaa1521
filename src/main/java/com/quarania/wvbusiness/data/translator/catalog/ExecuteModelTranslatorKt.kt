/*
 * Forwards an execute DTO to its translator object through an extension function.
 */
@file:JvmName("ExecuteModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ExecuteModelDTO
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel

internal fun ExecuteModelDTO.toDomain() : ExecuteModel {
    return ExecuteModelTranslator.toDomain(this)
}
