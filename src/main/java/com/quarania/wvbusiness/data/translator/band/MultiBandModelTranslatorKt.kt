/*
 * Extension shortcut that hands a MultiBandModelDTO to MultiBandModelTranslator.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.MultiBandModelDTO
import com.quarania.wvbusiness.domain.model.band.MultiBandModel

fun MultiBandModelDTO.toDomain(): MultiBandModel = MultiBandModelTranslator.toDomain(this)
