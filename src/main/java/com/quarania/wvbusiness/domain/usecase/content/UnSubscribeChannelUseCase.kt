/*
 * Unsubscribes from a channel through the content repository, forwarding the content id, the
 * content type and the deleteAlarm text, and returns the raw JsonObject reply in a Flow of
 * DataResponse.
 */
package com.quarania.wvbusiness.domain.usecase.content

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.content.ContentRepositoryImpl
import com.quarania.wvbusiness.domain.repository.content.ContentRepository
import kotlinx.coroutines.flow.Flow

class UnSubscribeChannelUseCase(
    private val _contentRepository: ContentRepository = ContentRepositoryImpl()
) {
    /**
     * deleteAlarm is a String rather than a Boolean, and the caller's text is sent unchanged.
     */
    fun execute(contentId: String, contentType: String, deleteAlarm: String) :
            Flow<DataResponse<JsonObject>> =
        _contentRepository.unSubscribeChannel(contentId, contentType, deleteAlarm)
}
