@file:JvmName("GolfMatchDataModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.golf

import com.quarania.wvbusiness.data.model.golf.GolfMatchDataModelDTO
import com.quarania.wvbusiness.domain.model.golf.GolfMatchDataModel

/**
 * Description : 골프 toDomain extension
 */
fun GolfMatchDataModelDTO.toDomain(): GolfMatchDataModel =
    GolfMatchDataModelTranslator.toDomain(this)
