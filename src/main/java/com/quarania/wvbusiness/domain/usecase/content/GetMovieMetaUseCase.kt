/*
 * Loads movie metadata for one content item from the content repository as a Flow of DataResponse
 * wrapping a MovieMetaModel.
 */
package com.quarania.wvbusiness.domain.usecase.content

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.content.ContentRepositoryImpl
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.content.MovieMetaModel
import com.quarania.wvbusiness.domain.repository.content.ContentRepository
import kotlinx.coroutines.flow.Flow

internal class GetMovieMetaUseCase(
    contentRepository: ContentRepository
) {
    private val _contentRepository: ContentRepository = contentRepository

    constructor(): this(ContentRepositoryImpl())

    /**
     * contentId, contentType and age are all passed to getMovieMeta without any change or check.
     */
    fun execute(contentId: String, contentType: ContentType, age: Int): Flow<DataResponse<MovieMetaModel>> =
        _contentRepository.getMovieMeta(contentId, contentType, age)
}
