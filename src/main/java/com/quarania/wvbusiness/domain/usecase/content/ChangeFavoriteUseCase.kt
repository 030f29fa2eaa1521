/*
 * Forwards a favorite on/off change for one content item to the content repository and returns its
 * Flow of DataResponse carrying a JsonObject.
 */
package com.quarania.wvbusiness.domain.usecase.content

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.content.ContentRepositoryImpl
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.repository.content.ContentRepository
import kotlinx.coroutines.flow.Flow

internal class ChangeFavoriteUseCase(
    contentRepository: ContentRepository
) {
    private val _contentRepository: ContentRepository = contentRepository

    /**
     * The no-argument constructor wires in a ContentRepositoryImpl; the primary constructor lets
     * any other ContentRepository be supplied instead.
     */
    constructor(): this(ContentRepositoryImpl())

    fun execute(isFavorite: Boolean, contentId: String, contentType: ContentType): Flow<DataResponse<JsonObject>> =
        _contentRepository.changeFavorite(isFavorite, contentId, contentType)
}
