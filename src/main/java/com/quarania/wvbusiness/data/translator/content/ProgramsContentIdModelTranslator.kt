/*
 * Maps a programs content-id DTO to its domain model carrying only the content id, copied
 * unchanged with no default applied.
 */
package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.ProgramsContentIdModelDTO
import com.quarania.wvbusiness.domain.model.content.ProgramsContentIdModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object ProgramsContentIdModelTranslator : DataTranslator<ProgramsContentIdModelDTO, ProgramsContentIdModel> {

    override fun toDomain(dto: ProgramsContentIdModelDTO): ProgramsContentIdModel =
        ProgramsContentIdModel(
            contentId = dto.contentId,
        )
}
