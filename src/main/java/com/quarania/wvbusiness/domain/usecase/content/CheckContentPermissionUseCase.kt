/*
 * Asks the content repository whether streaming is permitted for one content item and exposes the
 * answer as a Flow of DataResponse holding a Boolean.
 */
package com.quarania.wvbusiness.domain.usecase.content

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.content.ContentRepositoryImpl
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.repository.content.ContentRepository
import kotlinx.coroutines.flow.Flow

internal class CheckContentPermissionUseCase(
    contentRepository: ContentRepository
) {
    private val _contentRepository: ContentRepository = contentRepository

    /**
     * Without arguments the use case builds its own ContentRepositoryImpl.
     */
    constructor(): this(ContentRepositoryImpl())

    fun execute(contentId: String, contentType: ContentType): Flow<DataResponse<Boolean>> =
        _contentRepository.checkStreamPermission(contentId, contentType)
}
