package com.quarania.wvbusiness.data.translator.playback

import com.quarania.wvbusiness.data.model.playback.MarketingModelDTO
import com.quarania.wvbusiness.domain.model.playback.MarketingModel

fun MarketingModelDTO.toDomain(): MarketingModel = MarketingModelTranslator.toDomain(this)
