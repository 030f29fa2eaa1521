package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.SubtitleModelDTO
import com.quarania.wvbusiness.domain.model.content.SubtitleModel

fun SubtitleModelDTO.toDomain(): SubtitleModel = SubtitleModelTranslator.toDomain(this)
