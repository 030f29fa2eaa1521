/*
 * Turns an AudioModelDTO into an AudioModel, renaming desc to description and resolving the raw
 * mediaType text into a MediaType value.
 */
package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.AudioModelDTO
import com.quarania.wvbusiness.definition.MediaType
import com.quarania.wvbusiness.domain.model.content.AudioModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object AudioModelTranslator : DataTranslator<AudioModelDTO, AudioModel> {
    override fun toDomain(dto: AudioModelDTO): AudioModel {
        return AudioModel(
            description = dto.desc,
            audioLang = dto.audioLang,
            mediaType = MediaType.findByType(dto.mediaType ?: ""),
            trackNumber = dto.trackNumber,
            isMotherLang = dto.isMotherLang,
        )
    }
}
