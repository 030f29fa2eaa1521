@file:JvmName("GolfMatchModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.golf

import com.quarania.wvbusiness.data.model.golf.GolfMatchModelDTO
import com.quarania.wvbusiness.domain.model.golf.GolfMatchModel

fun GolfMatchModelDTO.toDomain(): GolfMatchModel =
    GolfMatchModelTranslator.toDomain(this)
