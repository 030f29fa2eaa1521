@file:JvmName("GolfMatchTourGameModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.golf

import com.quarania.wvbusiness.data.model.golf.GolfMatchTourGameModelDTO
import com.quarania.wvbusiness.domain.model.golf.GolfMatchTourGameModel

fun GolfMatchTourGameModelDTO.toDomain(): GolfMatchTourGameModel =
    GolfMatchTourGameModelTranslator.toDomain(this)
