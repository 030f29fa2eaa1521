package com.quarania.wvbusiness.domain.usecase.search

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.search.SearchRepositoryImpl
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.search.TagGroupListModel
import com.quarania.wvbusiness.domain.repository.search.SearchRepository
import kotlinx.coroutines.flow.Flow

/**
 * 검색어/태그 그룹 조회 UseCase
 * @param searchRepository 검색어 Repository
 * */
class GetTagGroupUseCase(private val _searchRepository: SearchRepository) {

    /**
     * No-argument constructor that uses the default SearchRepositoryImpl.
     */
    constructor() : this(SearchRepositoryImpl())

    /**
     * 검색어/태그 그룹 조회 함수
     * @param contentType 컨텐츠 유형, 필수
     *
     * @return 조회 된 검색어 목록 반환
     * */
    fun execute(contentType: ContentType): Flow<DataResponse<TagGroupListModel>> {
        // searchType is nullable. A ContentType without one fails right away with
        // IllegalArgumentException instead of reaching the repository.
        if (contentType.searchType == null)
            throw IllegalArgumentException("Not Defined ContentType")

        // The null check above lets searchType be passed as non-null.
        return _searchRepository.getTagGroup(contentType.searchType)
    }
}
