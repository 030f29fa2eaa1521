package com.quarania.wvbusiness.data.translator.search

import com.quarania.wvbusiness.data.model.search.SubTagGroupModelDTO
import com.quarania.wvbusiness.domain.model.search.SubTagGroupModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object SubTagGroupModelTranslator : DataTranslator<SubTagGroupModelDTO, SubTagGroupModel> {
    override fun toDomain(dto: SubTagGroupModelDTO): SubTagGroupModel {
        // A null list stays null, while a present one becomes a new mutable list of converted
        // entries.
        return SubTagGroupModel(
            dto.iconImage,
            dto.title,
            dto.count,
            dto.list?.map { it.toDomain() }?.toMutableList()
        )
    }
}
