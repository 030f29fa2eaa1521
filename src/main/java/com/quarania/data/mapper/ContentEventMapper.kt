/*
 * Maps the paged content-event response and each of its events to domain models, accepting a null
 * response or null entries at either level.
 */
package com.quarania.data.mapper

import com.quarania.data.model.response.event.ContentEventListResponse
import com.quarania.domain.model.event.ContentEventListModel
import com.quarania.domain.model.event.ContentEventModel

/**
 * Pagecount is passed before count positionally; a null response gives defaulted counts and an
 * empty list, and null items become defaulted events.
 */
fun ContentEventListResponse?.toModel(): ContentEventListModel =
    ContentEventListModel(
        this?.pagecount.orEmpty(),
        this?.count.orEmpty(),
        this?.list?.map { it.toModel() } ?: listOf()
    )

fun ContentEventListResponse.ContentEventResponse?.toModel(): ContentEventModel =
    ContentEventModel(
        this?.announcementDate.orEmpty(),
        this?.bannerImage.orEmpty(),
        this?.description.orEmpty(),
        this?.endDate.orEmpty(),
        this?.eventId.orEmpty(),
        this?.eventTitle.orEmpty(),
        this?.gift.orEmpty(),
        this?.startDate.orEmpty(),
        this?.status.orEmpty()
    )
