/*
 * Copies the six fields of NearbyContentModelDTO one to one into NearbyContentModel, with no
 * defaults or conversion, so every value passes through exactly as received.
 */
package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.NearbyContentModelDTO
import com.quarania.wvbusiness.domain.model.content.NearbyContentModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object NearbyContentModelTranslator: DataTranslator<NearbyContentModelDTO, NearbyContentModel> {

    override fun toDomain(dto: NearbyContentModelDTO): NearbyContentModel {
        return NearbyContentModel(
            contentId = dto.contentId,
            episodeNumber = dto.episodeNumber,
            releaseDate = dto.releaseDate,
            releaseWeekday = dto.releaseWeekday,
            image = dto.image,
            text = dto.text
        )
    }
}
