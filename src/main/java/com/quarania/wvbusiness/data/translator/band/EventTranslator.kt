/*
 * Converts an event DTO into the domain EventModel, copying most fields through and filling
 * defaults for the nullable flags and the call-to-action code.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.EventModelDTO
import com.quarania.wvbusiness.definition.CtaIconType
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object EventTranslator : DataTranslator<EventModelDTO, EventModel> {
    override fun toDomain(dto: EventModelDTO): EventModel {
        // The arguments are positional, so their order must match the EventModel constructor. A
        // null addCommonParams or addCredential becomes false, and a null cta is looked up as an
        // empty string.
        return EventModel(
            dto.position,
            dto.type,
            dto.note,
            dto.url,
            dto.method,
            dto.bodyJsonObject,
            dto.title,
            dto.contentId,
            dto.contentType,
            dto.bodyList,
            dto.bodyJson,
            dto.addCommonParams ?: false,
            dto.addCredential ?: false,
            dto.addTimestamp,
            dto.toastText,
            dto.adult,
            dto.logTime,
            CtaIconType.findByType(dto.cta?:""),
        )
    }
}
