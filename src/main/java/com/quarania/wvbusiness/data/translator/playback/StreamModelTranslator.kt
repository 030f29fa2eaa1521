package com.quarania.wvbusiness.data.translator.playback

import com.quarania.wvbusiness.data.model.playback.StreamModelDTO
import com.quarania.wvbusiness.data.translator.content.toDomain
import com.quarania.wvbusiness.definition.ChargedType
import com.quarania.wvbusiness.definition.StreamType
import com.quarania.wvbusiness.domain.model.playback.LanguageModel
import com.quarania.wvbusiness.domain.model.playback.StreamModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object StreamModelTranslator :
    DataTranslator<StreamModelDTO, StreamModel> {
    /**
     * A null play or priceType becomes StreamType.NotAvailable and a null chargedType becomes
     * ChargedType.NotPaid, so users of the domain model need not null-check these. A response
     * without playtime, previewTime, shiftDuration or nextTriggerSeconds yields 0 for that field
     * rather than null. Fields with no fallback, such as playUrl, awsCookie or drmType, stay null
     * when absent.
     */
    override fun toDomain(dto: StreamModelDTO): StreamModel {
        // with(dto) lets some fields be read unqualified while others say dto. explicitly; both
        // forms read the same object.
        return with(dto) {
            StreamModel(
                play = play ?: StreamType.NotAvailable,
                adProxy = adProxy?.toDomain(),
                preRollAd = preRollAd?.toDomain(),
                midRollAd = midRollAd?.toDomain(),
                authType =  dto.authType,
                playUrl = dto.playUrl,
                liveUrl = dto.liveUrl,
                etcUrl = dto.etcUrl,
                awsCookie = dto.awsCookie,
                subtitles = dto.subtitles?.map {it.toDomain() } as ArrayList<LanguageModel>?,
                issue = dto.issue,
                playId = dto.playId,
                qualities = dto.qualities?.toDomain(),
                quality = dto.quality,
                preview = dto.preview?.toDomain(),
                marketing = dto.marketing?.toDomain(),
                chargedType = chargedType ?: ChargedType.NotPaid,
                priceType = priceType ?: StreamType.NotAvailable,
                concurrencyGroup = dto.concurrencyGroup,
                playtime = dto.playtime ?: 0,
                onAirVod = dto.onAirVod?.toDomain(),
                drmType = dto.drmType,
                drm = drm?.toDomain(),
                previewTime = dto.previewTime ?: 0,
                shiftDuration = dto.shiftDuration ?: 0,
                nextTriggerSeconds = dto.nextTriggerSeconds ?: 0,
                postScreen = dto.postScreen,
                country = dto.country,
                extraitem = dto.extraitem,
                version = dto.version,
                from = dto.from,
                errorMessage = dto.errorMessage,
                mediaType = dto.mediaType,
                bookmarkExtra = dto.bookmarkExtra,
                playerConfig = dto.playerConfig,
            )
        }
    }
}
