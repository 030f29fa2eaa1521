@file:JvmName("BandModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.BandModelDTO
import com.quarania.wvbusiness.domain.model.band.BandModel

fun BandModelDTO.toDomain(): BandModel {
    return BandModelTranslator.toDomain(this)
}
