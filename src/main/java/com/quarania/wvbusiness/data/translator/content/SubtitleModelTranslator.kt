/*
 * Converts a subtitle DTO into its domain model. It renames desc to description and resolves the
 * raw media type string into a MediaType value.
 */
package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.SubtitleModelDTO
import com.quarania.wvbusiness.definition.MediaType
import com.quarania.wvbusiness.domain.model.content.SubtitleModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object SubtitleModelTranslator : DataTranslator<SubtitleModelDTO, SubtitleModel> {

    override fun toDomain(dto: SubtitleModelDTO): SubtitleModel {
        // A null mediaType reaches findByType as an empty string, so the lookup always receives a
        // non-null key.
        return SubtitleModel(
            description = dto.desc,
            mediaType = MediaType.findByType(dto.mediaType.orEmpty()),
            subtitleLang = dto.subtitleLang,
        )
    }
}
