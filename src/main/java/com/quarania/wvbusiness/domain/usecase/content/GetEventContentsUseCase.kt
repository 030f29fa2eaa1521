/*
 * Requests one page of contents for an event from the content repository and returns a Flow of
 * DataResponse with a list of EventContentsModel.
 */
package com.quarania.wvbusiness.domain.usecase.content

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.content.ContentRepositoryImpl
import com.quarania.wvbusiness.domain.model.content.EventContentsModel
import com.quarania.wvbusiness.domain.repository.content.ContentRepository
import kotlinx.coroutines.flow.Flow

internal class GetEventContentsUseCase(
    contentRepository: ContentRepository
) {
    private val _contentRepository: ContentRepository = contentRepository

    constructor(): this(ContentRepositoryImpl())

    /**
     * Unless given, offset is 0 and limit is 20, so a call with only eventId asks for the page
     * starting at the first item.
     */
    fun execute(eventId: String, offset: Int = 0, limit: Int = 20): Flow<DataResponse<List<EventContentsModel>>> =
        _contentRepository.getEventContents(eventId, offset, limit)
}
