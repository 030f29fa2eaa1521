/*
 * Hands a content id to the event repository and returns its flow of banner event results
 * unchanged, with no filtering or mapping.
 */
package com.quarania.domain.usecase

import com.quarania.domain.base.UIResult
import com.quarania.domain.model.event.ContentEventModel
import com.quarania.domain.repository.EventRepository
import kotlinx.coroutines.flow.Flow

class GetContentEventBanner(private val repository: EventRepository) {
    operator fun invoke(contentId: String): Flow<UIResult<List<ContentEventModel>>> = repository.requestContentEventBanner(contentId)
}
