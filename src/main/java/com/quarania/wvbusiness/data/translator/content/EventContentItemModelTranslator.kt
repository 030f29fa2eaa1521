/*
 * Copies each field of one EventContentItemModelDTO into an EventContentItemModel.
 * EventContentsModelTranslator calls it through the extension for every entry of a group's list.
 */
package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.EventContentItemModelDTO
import com.quarania.wvbusiness.domain.model.content.EventContentItemModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object EventContentItemModelTranslator: DataTranslator<EventContentItemModelDTO, EventContentItemModel> {
    override fun toDomain(dto: EventContentItemModelDTO): EventContentItemModel {
        // No field is defaulted or validated, so nulls in the DTO reach the domain model
        // unchanged.
        return EventContentItemModel(
            contentId = dto.contentId,
            category = dto.category,
            title = dto.title,
            image = dto.image,
            releaseDate = dto.releaseDate,
            director = dto.director,
            actor = dto.actor,
            genres = dto.genres,
            synopsis = dto.synopsis,
        )
    }
}
