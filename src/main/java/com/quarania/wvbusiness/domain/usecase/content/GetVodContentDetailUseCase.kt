/*
 * Retrieves the detail of one VOD content id from the content repository as a VodContentModel
 * wrapped in a Flow of DataResponse.
 */
package com.quarania.wvbusiness.domain.usecase.content

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.content.ContentRepositoryImpl
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvbusiness.domain.repository.content.ContentRepository
import kotlinx.coroutines.flow.Flow

/**
 * Unless a ContentRepository is supplied, the default argument creates a new ContentRepositoryImpl
 * for each instance.
 */
class GetVodContentDetailUseCase(
    private val _contentRepository: ContentRepository = ContentRepositoryImpl()
) {

    /**
     * contentId is forwarded as given.
     */
    fun execute(contentId: String): Flow<DataResponse<VodContentModel>> =
        _contentRepository.getVodContentDetail(contentId)
}
