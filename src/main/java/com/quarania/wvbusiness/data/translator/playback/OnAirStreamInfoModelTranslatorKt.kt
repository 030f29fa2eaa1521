/*
 * Forwards to OnAirStreamInfoModelTranslator, so the DTO can be translated with a plain extension
 * call.
 */
package com.quarania.wvbusiness.data.translator.playback

import com.quarania.wvbusiness.data.model.playback.OnAirStreamInfoModelDTO
import com.quarania.wvbusiness.domain.model.playback.OnAirStreamInfoModel

fun OnAirStreamInfoModelDTO.toDomain(): OnAirStreamInfoModel = OnAirStreamInfoModelTranslator.toDomain(this)
