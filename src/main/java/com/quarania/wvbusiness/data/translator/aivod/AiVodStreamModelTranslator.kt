package com.quarania.wvbusiness.data.translator.aivod

import com.quarania.wvbusiness.data.model.aivod.AiVodStreamModelDTO
import com.quarania.wvbusiness.data.translator.playback.toDomain
import com.quarania.wvbusiness.definition.StreamType
import com.quarania.wvbusiness.domain.model.aivod.AiVodStreamModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object AiVodStreamModelTranslator : DataTranslator<AiVodStreamModelDTO, AiVodStreamModel> {
    override fun toDomain(dto: AiVodStreamModelDTO): AiVodStreamModel = AiVodStreamModel(
        playUrl = dto.playUrl ?: throw IllegalArgumentException("play_url is missing"),
        signedCookie = dto.signedCookie ?: throw IllegalArgumentException("signed_cookie is missing"),
        title = dto.title ?: "",
        duration = dto.duration ?: 0L,
        cprPrompt = dto.cprPrompt ?: emptyList(),
        sharedToken = dto.sharedToken ?: "",
        play = dto.play ?: StreamType.NotAvailable,
        description = dto.description ?: "",
        thumbnail = dto.thumbnail ?: "",
        sharedKey = dto.sharedKey ?: "",
        preview = dto.preview?.toDomain(),
        playerConfig = dto.playerConfig,
        aiService = dto.aiService ?: "",
        aiVideoType = dto.aiVideoType ?: "",
        reject = dto.reject?.toDomain(),
    )
}
