/*
 * Two overloads, one for domain models and one for DTOs, return the first event whose type matches
 * exactly; a null list or no match gives null.
 */
package com.quarania.wvbusiness.extension

import com.quarania.wvbusiness.data.model.band.EventModelDTO
import com.quarania.wvbusiness.domain.model.common.EventModel

internal fun List<EventModel>?.getEventByType(type: String): EventModel? {
    this?.forEach {
        if (it.type == type) {
            return it
        }
    }

    return null
}

internal fun List<EventModelDTO>?.getEventByType(type: String): EventModelDTO? {
    this?.forEach {
        if (it.type == type) {
            return it
        }
    }

    return null
}
