/*
 * Extension for advertisement stream DTOs; the actual mapping is done by
 * PreRollStreamModelTranslator.
 */
package com.quarania.wvbusiness.data.translator.playback

import com.quarania.wvbusiness.data.model.playback.AdvertisementStreamModelDTO
import com.quarania.wvbusiness.domain.model.playback.AdvertisementStreamModel

fun AdvertisementStreamModelDTO.toDomain(): AdvertisementStreamModel = PreRollStreamModelTranslator.toDomain(this)
