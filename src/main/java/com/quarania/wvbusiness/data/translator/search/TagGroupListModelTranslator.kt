package com.quarania.wvbusiness.data.translator.search

import com.quarania.wvbusiness.data.model.search.TagGroupListModelDTO
import com.quarania.wvbusiness.domain.model.search.TagGroupListModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object TagGroupListModelTranslator : DataTranslator<TagGroupListModelDTO, TagGroupListModel> {
    override fun toDomain(dto: TagGroupListModelDTO): TagGroupListModel {
        // A null title list passes through as null rather than becoming empty, and a present one
        // is copied into a fresh mutable list.
        return TagGroupListModel(
            dto.count,
            dto.tagGroupTitleList?.map { it.toDomain() }?.toMutableList()
        )
    }
}
