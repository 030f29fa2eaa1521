/*
 * Asks the content repository for the live contents of one channel id and returns them as a Flow
 * of DataResponse holding a LiveContentModel.
 */
package com.quarania.wvbusiness.domain.usecase.content

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.content.ContentRepositoryImpl
import com.quarania.wvbusiness.domain.model.content.LiveContentModel
import com.quarania.wvbusiness.domain.repository.content.ContentRepository
import kotlinx.coroutines.flow.Flow

/**
 * The default argument creates a new ContentRepositoryImpl for each instance unless a
 * ContentRepository is passed in.
 */
class GetLiveContentsUseCase(
    private val _contentRepository: ContentRepository = ContentRepositoryImpl()
) {
    /**
     * channelId is forwarded as given, and an empty id is not rejected here.
     */
    fun execute(channelId: String): Flow<DataResponse<LiveContentModel>> =
        _contentRepository.requestLiveContents(channelId)
}
