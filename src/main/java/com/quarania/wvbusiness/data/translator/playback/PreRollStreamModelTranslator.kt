package com.quarania.wvbusiness.data.translator.playback

import com.quarania.wvbusiness.data.model.playback.AdvertisementStreamModelDTO
import com.quarania.wvbusiness.domain.model.playback.AdvertisementStreamModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object PreRollStreamModelTranslator : DataTranslator<AdvertisementStreamModelDTO, AdvertisementStreamModel> {
    override fun toDomain(dto: AdvertisementStreamModelDTO): AdvertisementStreamModel {
        // Every argument is named and nothing is derived or validated. A new field on
        // AdvertisementStreamModel must be added here too, unless its constructor gives it a
        // default.
        return AdvertisementStreamModel(
            category = dto.category,
            section = dto.section,
            cpId = dto.cpId,
            programId = dto.programId,
            contentNumber = dto.contentNumber,
            clipId = dto.clipId,
            broadDate = dto.broadDate,
            startTime = dto.startTime,
            endTime = dto.endTime,
            adApiVersion = dto.adApiVersion,
            media = dto.media,
            site = dto.site,
            requestTime = dto.requestTime,
            targetNation = dto.targetNation,
            gender = dto.gender,
            age = dto.age,
            isOnAir = dto.isOnAir,
            isPay = dto.isPay,
            vodType = dto.vodType,
            playTime = dto.playTime,
            adType = dto.adType,
            referrer = dto.referrer,
            adLink = dto.adLink,
            customKeyword = dto.customKeyword,
            logApiVersion = dto.logApiVersion,
            firstPlay = dto.firstPlay,
            channelId = dto.channelId,
            url = dto.url,
            adCompanyType = dto.adCompanyType,
            videoLogUrl = dto.videoLogUrl,
            playCount = dto.playCount
        )
    }
}
