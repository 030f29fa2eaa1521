/*
 * Converts search tags in both directions between the DTO and the domain model.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.search.TagModelDTO
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvbusiness.domain.translator.DataTranslator
import com.quarania.wvbusiness.domain.translator.DomainTranslator

object TagModelTranslator : DataTranslator<TagModelDTO, TagModel>, DomainTranslator<TagModel, TagModelDTO> {
    override fun toDomain(dto: TagModelDTO): TagModel {
        return dto.run {
            // A null or empty tagGroup becomes "tag", so a round trip can change that field.
            TagModel(
                text,
                value,
                code,
                tagGroup.takeIf { !it.isNullOrEmpty() } ?: "tag"
            )
        }
    }

    override fun toData(model: TagModel): TagModelDTO {
        return model.run {
            // The arguments are positional, so their order must match the TagModelDTO constructor;
            // tagGroup is copied with no default.
            TagModelDTO(
                title,
                value,
                code,
                tagGroup
            )
        }
    }
}
