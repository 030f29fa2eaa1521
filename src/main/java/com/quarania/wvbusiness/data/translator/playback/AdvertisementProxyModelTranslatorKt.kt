/*
 * Extension shortcut that forwards to AdvertisementProxyModelTranslator, so both call styles give
 * the same result.
 */
package com.quarania.wvbusiness.data.translator.playback

import com.quarania.wvbusiness.data.model.playback.AdvertisementProxyModelDTO
import com.quarania.wvbusiness.domain.model.playback.AdvertisementProxyModel

fun AdvertisementProxyModelDTO.toDomain(): AdvertisementProxyModel = AdvertisementProxyModelTranslator.toDomain(this)
