package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.ButtonInfoModelDTO
import com.quarania.wvbusiness.domain.model.common.ButtonInfoModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

internal object ButtonInfoModelTranslator : DataTranslator<ButtonInfoModelDTO, ButtonInfoModel> {
    /**
     * The five nested objects are converted only when present, and eventList maps each event, so
     * anything null in the DTO stays null here.
     */
    override fun toDomain(dto: ButtonInfoModelDTO) = ButtonInfoModel(
        coverColor = dto.coverColor,
        destination = dto.destination?.toDomain(),
        action = dto.action?.toDomain(),
        guide = dto.guide?.toDomain(),
        notice = dto.notice?.toDomain(),
        confirmation = dto.confirmation?.toDomain(),
        eventList = dto.eventList?.map { it.toDomain() }
    )
}
