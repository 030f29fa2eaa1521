@file:JvmName("AiVodPromptsModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.aivod

import com.quarania.wvbusiness.data.model.aivod.AiVodPromptsModelDTO
import com.quarania.wvbusiness.domain.model.aivod.AiVodPromptsModel

fun AiVodPromptsModelDTO.toDomain(): AiVodPromptsModel = AiVodPromptsModelTranslator.toDomain(this)
