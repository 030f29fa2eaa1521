package com.quarania.wvbusiness.data.translator.playback

import com.quarania.wvbusiness.data.model.playback.LanguageModelDTO
import com.quarania.wvbusiness.domain.model.playback.LanguageModel

fun LanguageModelDTO.toDomain(): LanguageModel = LanguageModelTranslator.toDomain(this)
