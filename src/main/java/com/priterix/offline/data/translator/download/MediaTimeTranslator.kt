/*
 * Copies currentPosition and duration unchanged between the domain and DTO media-time types.
 */
package com.priterix.offline.data.translator.download

import com.priterix.offline.data.model.download.MediaTimeModelDTO
import com.priterix.offline.domain.model.download.MediaTimeModel

object MediaTimeTranslator {
    /**
     * The arguments are positional, so both constructors must take currentPosition before
     * duration.
     */
    fun toDto(model: MediaTimeModel): MediaTimeModelDTO =
        MediaTimeModelDTO(model.currentPosition, model.duration)

    fun toModel(dto: MediaTimeModelDTO): MediaTimeModel =
        MediaTimeModel(dto.currentPosition, dto.duration)
}
