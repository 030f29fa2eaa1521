package com.quarania.wvbusiness.data.translator.playback

import com.quarania.wvbusiness.data.model.playback.StreamDRMModelDTO
import com.quarania.wvbusiness.domain.model.playback.StreamDRMModel

fun StreamDRMModelDTO.toDomain(): StreamDRMModel = StreamDRMModelTranslator.toDomain(this)
