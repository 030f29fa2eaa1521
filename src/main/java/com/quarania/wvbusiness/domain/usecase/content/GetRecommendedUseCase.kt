/*
 * Requests recommended content for a content item from the content repository and returns a Flow
 * of DataResponse holding a MultiSectionListModel.
 */
package com.quarania.wvbusiness.domain.usecase.content

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.content.ContentRepositoryImpl
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionListModel
import com.quarania.wvbusiness.domain.repository.content.ContentRepository
import kotlinx.coroutines.flow.Flow

internal class GetRecommendedUseCase(
    contentRepository: ContentRepository
) {
    private val _contentRepository: ContentRepository = contentRepository

    constructor(): this(ContentRepositoryImpl())

    /**
     * programId may be null and is forwarded as is, together with contentType and contentId.
     */
    fun execute(contentType: ContentType, programId: String?, contentId: String): Flow<DataResponse<MultiSectionListModel>> =
        _contentRepository.getRecommendedContent(contentType, programId, contentId)
}
