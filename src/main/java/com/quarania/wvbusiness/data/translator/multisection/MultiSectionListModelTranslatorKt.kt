@file:JvmName("MultiSectionListModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.multisection

import com.quarania.wvbusiness.data.model.multisection.MultiSectionListModelDTO
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionListModel

fun MultiSectionListModelDTO.toDomain(): MultiSectionListModel =
    MultiSectionListModelTranslator.toDomain(this)
