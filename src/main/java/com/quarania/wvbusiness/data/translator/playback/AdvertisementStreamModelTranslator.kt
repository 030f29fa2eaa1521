/*
 * Lets an ad stream DTO convert itself by delegating to PreRollStreamModelTranslator, which holds
 * the field mapping.
 */
package com.quarania.wvbusiness.data.translator.playback

import com.quarania.wvbusiness.data.model.playback.AdvertisementStreamModelDTO
import com.quarania.wvbusiness.domain.model.playback.AdvertisementStreamModel

fun AdvertisementStreamModelDTO.toDomain(): AdvertisementStreamModel {
    return PreRollStreamModelTranslator.toDomain(this)
}
