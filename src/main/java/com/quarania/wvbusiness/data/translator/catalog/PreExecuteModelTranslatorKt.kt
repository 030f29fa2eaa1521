@file:JvmName("PreExecuteModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.PreExecuteModelDTO
import com.quarania.wvbusiness.domain.model.catalog.PreExecuteModel

fun PreExecuteModelDTO.toDomain(): PreExecuteModel = PreExecuteModelTranslator.toDomain(this)
