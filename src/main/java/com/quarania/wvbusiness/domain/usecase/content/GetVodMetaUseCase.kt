/*
 * Loads VOD metadata from the content repository by either contentId or programId and returns a
 * Flow of DataResponse wrapping a VodMetaModel.
 */
package com.quarania.wvbusiness.domain.usecase.content

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.content.ContentRepositoryImpl
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.LandingHistoryType
import com.quarania.wvbusiness.domain.model.content.VodMetaModel
import com.quarania.wvbusiness.domain.repository.content.ContentRepository
import kotlinx.coroutines.flow.Flow

internal class GetVodMetaUseCase(
    contentRepository: ContentRepository
) {
    private val _contentRepository: ContentRepository = contentRepository

    constructor(): this(ContentRepositoryImpl())

    /**
     * A non-null contentId wins, and programId is then sent as null; otherwise programId is sent
     * with a null contentId. A null history defaults to LandingHistoryType.ALL. Example: programId
     * P and contentId C call getVodMeta(null, C, ALL, contentType, age).
     */
    fun execute(programId: String?, contentId: String?, history: LandingHistoryType?, contentType: ContentType, age: Int): Flow<DataResponse<VodMetaModel>> =
        if (contentId != null) _contentRepository.getVodMeta(null, contentId, history?: LandingHistoryType.ALL, contentType, age)
        else _contentRepository.getVodMeta(programId, null, history?: LandingHistoryType.ALL, contentType, age)
}
