@file:JvmName("GolfMatchTourGameCtaModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.golf

import com.quarania.wvbusiness.data.model.golf.GolfMatchTourGameCtaModelDTO
import com.quarania.wvbusiness.domain.model.golf.GolfMatchTourGameCtaModel

fun GolfMatchTourGameCtaModelDTO.toDomain(): GolfMatchTourGameCtaModel =
    GolfMatchTourGameCtaModelTranslator.toDomain(this)
