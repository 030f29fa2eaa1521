package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.LayoutModelDTO
import com.quarania.wvbusiness.domain.model.catalog.LayoutModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

/**
 * Each section is translated only when present, and a null section stays null without affecting
 * the others. Arguments are positional.
 */
object LayoutModelTranslator: DataTranslator<LayoutModelDTO, LayoutModel> {
    override fun toDomain(dto: LayoutModelDTO): LayoutModel {
        return LayoutModel(
            dto.header?.toDomain(),
            dto.catalog?.toDomain(),
            dto.category?.toDomain(),
            dto.gnb?.toDomain(),
            dto.campaign?.toDomain(),
            dto.filter?.toDomain(),
        )
    }
}
