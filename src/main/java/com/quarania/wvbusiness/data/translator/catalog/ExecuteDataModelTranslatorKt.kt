/*
 * Extension shortcut that delegates execute data conversion to the singleton translator object.
 */
@file:JvmName("ExecuteDataModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ExecuteDataModelDTO
import com.quarania.wvbusiness.domain.model.catalog.ExecuteDataModel

internal fun ExecuteDataModelDTO.toDomain() : ExecuteDataModel {
    return ExecuteDataModelTranslator.toDomain(this)
}
