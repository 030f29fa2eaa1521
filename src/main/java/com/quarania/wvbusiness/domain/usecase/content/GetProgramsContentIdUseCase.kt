/*
 * Looks up the content id for a program id through the content repository and returns a
 * ProgramsContentIdModel inside a Flow of DataResponse.
 */
package com.quarania.wvbusiness.domain.usecase.content

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.content.ContentRepositoryImpl
import com.quarania.wvbusiness.domain.model.content.ProgramsContentIdModel
import com.quarania.wvbusiness.domain.repository.content.ContentRepository
import kotlinx.coroutines.flow.Flow

/**
 * With no argument, each instance gets its own ContentRepositoryImpl.
 */
class GetProgramsContentIdUseCase(
    private val _contentRepository: ContentRepository = ContentRepositoryImpl()
) {
    /**
     * programId is forwarded unchanged.
     */
    fun execute(programId: String): Flow<DataResponse<ProgramsContentIdModel>> =
        _contentRepository.requestProgramsContentId(programId)
}
