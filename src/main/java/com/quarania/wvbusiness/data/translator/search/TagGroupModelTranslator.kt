package com.quarania.wvbusiness.data.translator.search

import com.quarania.wvbusiness.data.model.search.TagGroupModelDTO
import com.quarania.wvbusiness.domain.model.search.TagGroupModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object TagGroupModelTranslator : DataTranslator<TagGroupModelDTO, TagGroupModel> {
    override fun toDomain(dto: TagGroupModelDTO): TagGroupModel {
        // A null sub-group list stays null, while a present one becomes a new mutable list in the
        // same order.
        return TagGroupModel(
            dto.title,
            dto.tagSearch,
            dto.count,
            dto.tagSubGroupList?.map { it.toDomain() }?.toMutableList()
        )
    }
}
