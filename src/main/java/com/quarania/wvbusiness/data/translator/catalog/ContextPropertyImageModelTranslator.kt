package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ContextPropertyImageModelDTO
import com.quarania.wvbusiness.domain.model.catalog.ContextPropertyImageModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

internal object ContextPropertyImageModelTranslator: DataTranslator<ContextPropertyImageModelDTO, ContextPropertyImageModel> {
    override fun toDomain(dto: ContextPropertyImageModelDTO): ContextPropertyImageModel {
        // Each nested image is converted only when present, and a null entry stays null instead of
        // failing.
        return ContextPropertyImageModel(
            thumbnail = dto.thumbnail,
            motionThumbnail = dto.motionThumbnail,
            portrait = dto.portrait?.toDomain(),
            landscape = dto.landscape?.toDomain(),
            landscapeLarge = dto.landscapeLarge?.toDomain(),
            main = dto.main,
            channel = dto.channel
        )
    }
}
