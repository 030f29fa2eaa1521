package com.quarania.wvbusiness.data.translator.playback

import com.quarania.wvbusiness.data.model.playback.OnAirStreamInfoModelDTO
import com.quarania.wvbusiness.domain.model.playback.OnAirStreamInfoModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

/**
 * Copies both duration values unchanged. No unit conversion or arithmetic happens here, so they
 * keep the DTO's units.
 */
object OnAirStreamInfoModelTranslator: DataTranslator<OnAirStreamInfoModelDTO, OnAirStreamInfoModel> {
    override fun toDomain(dto: OnAirStreamInfoModelDTO): OnAirStreamInfoModel {
        return OnAirStreamInfoModel(
            duration = dto.duration,
            endTimeDuration = dto.endTimeDuration
        )
    }
}

fun OnAirStreamInfoModelDTO.toDomain(): OnAirStreamInfoModel {
    return OnAirStreamInfoModelTranslator.toDomain(this)
}
