package com.quarania.wvbusiness.data.translator.ams

import com.quarania.wvbusiness.data.model.ams.AdvertisementModelDTO
import com.quarania.wvbusiness.data.model.ams.AdvertisementSlotModelDTO
import com.quarania.wvbusiness.data.model.ams.BgImageModelDTO
import com.quarania.wvbusiness.data.model.ams.TrackingEventModelDTO
import com.quarania.wvbusiness.domain.model.ams.AdvertisementModel
import com.quarania.wvbusiness.domain.model.ams.AdvertisementSlotModel
import com.quarania.wvbusiness.domain.model.ams.BgImageModel
import com.quarania.wvbusiness.domain.model.ams.TrackingEventModel

/**
 * Maps ad DTOs to domain models. The nested overloads are private, so callers translate only a
 * whole AdvertisementModelDTO.
 */
internal object AdvertisementModelTranslator {

    fun toDomain(dto: AdvertisementModelDTO): AdvertisementModel {
        // Null slots become an empty list, so the domain model never holds null here.
        return AdvertisementModel(
            slots = dto.slots?.map { toDomain(it) } ?: emptyList()
        )
    }

    private fun toDomain(dto: AdvertisementSlotModelDTO): AdvertisementSlotModel {
        // A missing duration becomes -1, so the domain field always has a value. A missing
        // background image or tracking events stay null, unlike slots.
        return AdvertisementSlotModel(
            type = dto.type,
            bgColor = dto.bgColor,
            displayDurationMs = dto.displayDurationMs ?: -1L,
            bgImageUrl = dto.bgImageUrl?.let { toDomain(it) },
            thumbnailImageUrl = dto.thumbnailImageUrl,
            videoUrl = dto.videoUrl,
            videoClickUrl = dto.videoClickUrl,
            trackingEvents = dto.trackingEvents?.let { toDomain(it) },
        )
    }

    private fun toDomain(dto: BgImageModelDTO): BgImageModel {
        return BgImageModel(
            mobile = dto.mobile,
            web = dto.web,
            tablet = dto.tablet
        )
    }

    private fun toDomain(dto: TrackingEventModelDTO): TrackingEventModel {
        return TrackingEventModel(
            impression = dto.impression,
            start = dto.start,
            firstQuartile = dto.firstQuartile,
            midpoint = dto.midpoint,
            thirdQuartile = dto.thirdQuartile,
            complete = dto.complete,
            click = dto.click,
        )
    }
}
