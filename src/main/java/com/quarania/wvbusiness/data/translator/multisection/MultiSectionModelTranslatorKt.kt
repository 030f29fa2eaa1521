@file:JvmName("MultiSectionModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.multisection

import com.quarania.wvbusiness.data.model.multisection.MultiSectionModelDTO
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel

fun MultiSectionModelDTO.toDomain(): MultiSectionModel =
    MultiSectionModelTranslator.toDomain(this)
