/*
 * Extension entry point for logging DTO conversion, so callers can chain it after a safe call.
 */
@file:JvmName("ExecuteLoggingModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ExecuteLoggingModelDTO
import com.quarania.wvbusiness.domain.model.catalog.ExecuteLoggingModel

internal fun ExecuteLoggingModelDTO.toDomain(): ExecuteLoggingModel {
    return ExecuteLoggingModelTranslator.toDomain(this)
}
