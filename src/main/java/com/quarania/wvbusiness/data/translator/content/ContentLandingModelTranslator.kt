package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.ContentLandingModelDTO
import com.quarania.wvbusiness.domain.model.content.ContentLandingModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

/**
 * Maps a landing DTO into ContentLandingModel and translates its nested landing list.
 */
object ContentLandingModelTranslator : DataTranslator<ContentLandingModelDTO, ContentLandingModel> {
    override fun toDomain(dto: ContentLandingModelDTO): ContentLandingModel {
        return ContentLandingModel(
            contentId = dto.contentId,
            programId = dto.programId,
            landingList = dto.landingList?.toDomain(),
            contentsStatus = dto.contentStatus
        )
    }
}
