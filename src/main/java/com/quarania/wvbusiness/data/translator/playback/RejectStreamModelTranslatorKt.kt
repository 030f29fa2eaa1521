package com.quarania.wvbusiness.data.translator.playback

import com.quarania.wvbusiness.data.model.playback.RejectStreamModelDTO
import com.quarania.wvbusiness.domain.model.playback.RejectStreamModel

fun RejectStreamModelDTO.toDomain(): RejectStreamModel = RejectStreamModelTranslator.toDomain(this)
