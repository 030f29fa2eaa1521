@file:JvmName("GolfMatchTourModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.golf

import com.quarania.wvbusiness.data.model.golf.GolfMatchTourModelDTO
import com.quarania.wvbusiness.domain.model.golf.GolfMatchTourModel

fun GolfMatchTourModelDTO.toDomain(): GolfMatchTourModel =
    GolfMatchTourModelTranslator.toDomain(this)
