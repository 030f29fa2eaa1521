/*
 * Converts a TagModelDTO into a TagModel, copying text and value unchanged and giving the tag
 * group a fallback value.
 */
package com.quarania.wvbusiness.data.translator.search

import com.quarania.wvbusiness.data.model.search.TagModelDTO
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object TagModelTranslator : DataTranslator<TagModelDTO, TagModel> {
    override fun toDomain(dto: TagModelDTO): TagModel {
        // Both a null and an empty tagGroup fall back to "tag", so the model always gets a
        // non-empty group; for example "" becomes "tag".
        return TagModel(
            dto.text,
            dto.value,
            tagGroup = if (dto.tagGroup.isNullOrEmpty()) {
                "tag"
            } else {
                dto.tagGroup
            }
        )
    }
}
