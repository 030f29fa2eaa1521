/*
 * Builds an EventPromotionModel from an EventPromotionModelDTO by copying its nine fields, dates
 * and status included, exactly as received, with no parsing.
 */
package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.EventPromotionModelDTO
import com.quarania.wvbusiness.domain.model.content.EventPromotionModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object EventPromotionModelTranslator: DataTranslator<EventPromotionModelDTO, EventPromotionModel> {
    override fun toDomain(dto: EventPromotionModelDTO): EventPromotionModel {
        // Dates are passed through as the DTO holds them; any parsing or comparison is left to the
        // domain side.
        return EventPromotionModel(
            announcementDate = dto.announcementDate,
            bannerImage = dto.bannerImage,
            description = dto.description,
            eventId = dto.eventId,
            eventTitle = dto.eventTitle,
            gift = dto.gift,
            startDate = dto.startDate,
            endDate = dto.endDate,
            status = dto.status
        )
    }
}
