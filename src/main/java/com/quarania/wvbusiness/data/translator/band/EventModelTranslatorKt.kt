package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.EventModelDTO
import com.quarania.wvbusiness.domain.model.common.EventModel

/**
 * Extension shorthand; the conversion is done by EventTranslator.
 */
internal fun EventModelDTO.toDomain(): EventModel {
    return EventTranslator.toDomain(this)
}
