@file:JvmName("AiVodStreamModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.aivod

import com.quarania.wvbusiness.data.model.aivod.AiVodStreamModelDTO
import com.quarania.wvbusiness.domain.model.aivod.AiVodStreamModel

fun AiVodStreamModelDTO.toDomain(): AiVodStreamModel = AiVodStreamModelTranslator.toDomain(this)
