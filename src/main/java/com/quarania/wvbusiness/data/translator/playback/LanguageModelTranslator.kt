/*
 * Maps a language DTO's code and URL into the domain LanguageModel unchanged. The object does the
 * copy, and the extension function below only forwards to it.
 */
package com.quarania.wvbusiness.data.translator.playback

import com.quarania.wvbusiness.data.model.playback.LanguageModelDTO
import com.quarania.wvbusiness.domain.model.playback.LanguageModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object LanguageModelTranslator: DataTranslator<LanguageModelDTO, LanguageModel> {
    override fun toDomain(dto: LanguageModelDTO): LanguageModel {
        return LanguageModel(
            languageCode = dto.languageCode,
            url = dto.url
        )
    }
}

fun LanguageModelDTO.toDomain(): LanguageModel {
    return LanguageModelTranslator.toDomain(this)
}
