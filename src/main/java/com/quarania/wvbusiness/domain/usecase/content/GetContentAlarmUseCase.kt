/*
 * Requests a content alarm through the content repository, passing the three string arguments
 * through unchanged; the result arrives as a Flow of DataResponse holding a Boolean.
 */
package com.quarania.wvbusiness.domain.usecase.content

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.content.ContentRepositoryImpl
import com.quarania.wvbusiness.domain.repository.content.ContentRepository
import kotlinx.coroutines.flow.Flow

class GetContentAlarmUseCase(
    private val _contentRepository: ContentRepository = ContentRepositoryImpl()
) {
    /**
     * All three parameters are non-null Strings, so nothing here handles null, and their format is
     * left to the repository.
     */
    fun execute(alarmType: String, contentId: String, releaseDateTime: String): Flow<DataResponse<Boolean>> =
        _contentRepository.getContentAlarm(alarmType, contentId, releaseDateTime)
}
