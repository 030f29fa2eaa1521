/*
 * Runs a tag search by turning the ContentType and OrderType enums into their type strings and
 * calling the repository's searchTag, returning its DataResponse flow of SearchResultModel.
 */
package com.quarania.wvbusiness.domain.usecase.search

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.search.SearchRepositoryImpl
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.domain.model.search.SearchResultModel
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvbusiness.domain.repository.search.SearchRepository
import kotlinx.coroutines.flow.Flow

/**
 * 태그와 검색 결과를 조회하여 가져오는 UseCase
 */
class SearchTagResultUseCase (
    searchRepository: SearchRepository = SearchRepositoryImpl()
) {

    private val _searchRepository: SearchRepository = searchRepository

    /**
     * version is always sent as "2", and callers cannot change it; offset, limit and tagList are
     * forwarded unchanged, and only each enum's type string reaches the repository.
     */
    fun execute(
        contentType: ContentType,
        offset: Int,
        limit: Int,
        orderBy: OrderType,
        tagList: List<TagModel>
    ): Flow<DataResponse<SearchResultModel>> = _searchRepository.searchTag(
        type = contentType.type,
        offset = offset,
        limit = limit,
        orderBy = orderBy.type,
        version = "2",
        tagList = tagList
    )

}
