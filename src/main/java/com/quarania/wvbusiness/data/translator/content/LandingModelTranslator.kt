package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.LandingModelDTO
import com.quarania.wvbusiness.domain.model.content.LandingModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

/**
 * Maps a landing DTO into LandingModel and translates its tabs one by one.
 */
object LandingModelTranslator: DataTranslator<LandingModelDTO, LandingModel> {
    override fun toDomain(dto: LandingModelDTO): LandingModel {
        return LandingModel(
            path = dto.path,
            tabList = (dto.tab?.map { it.toDomain() } ?: arrayListOf()).toMutableList(),
            type = dto.type
        )
    }
}
