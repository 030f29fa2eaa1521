/*
 * Fetches the permission details for one content item from the content repository as a Flow of
 * DataResponse wrapping a ContentPermissionModel, passing contentId and contentType unchanged.
 */
package com.quarania.wvbusiness.domain.usecase.content

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.content.ContentRepositoryImpl
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.content.ContentPermissionModel
import com.quarania.wvbusiness.domain.repository.content.ContentRepository
import kotlinx.coroutines.flow.Flow

internal class GetContentPermissionUseCase(
    contentRepository: ContentRepository
) {
    private val _contentRepository: ContentRepository = contentRepository

    /**
     * The no-argument constructor supplies a ContentRepositoryImpl; the primary constructor
     * accepts another ContentRepository.
     */
    constructor(): this(ContentRepositoryImpl())

    fun execute(contentId: String, contentType: ContentType): Flow<DataResponse<ContentPermissionModel>> =
        _contentRepository.getContentPermission(contentId, contentType)
}
