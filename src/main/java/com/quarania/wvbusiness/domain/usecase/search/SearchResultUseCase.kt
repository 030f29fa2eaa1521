package com.quarania.wvbusiness.domain.usecase.search

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.search.SearchRepositoryImpl
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.domain.model.search.SearchResultModel
import com.quarania.wvbusiness.domain.repository.search.SearchRepository
import kotlinx.coroutines.flow.Flow

/**
 *  통합검색 UseCase
 *  @property searchRepository 검색 Repository
 * */
class SearchResultUseCase(private val _searchRepository: SearchRepository) {

    /**
     * No-argument constructor that uses the default SearchRepositoryImpl.
     */
    constructor() : this(SearchRepositoryImpl())

    /**
     * 검색 타입에 따른 데이터 검색 결과 조회 함수 (ResultTab)
     * @param keyword 검색어, 필수
     * @param offset 목록 시작 인덱스, 필수
     * @param limit 목록 개수, 필수
     * @param contentType 컨텐츠 유형, 필수
     * @param orderBy 정렬, 필수
     * @param mType 약정 유형
     * @param version API 버전
     *
     * @return 성공 시, [SearchResultModel] 응답
     * */
    fun execute(
        contentType: ContentType,
        keyword: String,
        offset: Int,
        limit: Int,
        orderBy: OrderType,
        mType: String = "all",
        version: String = "2"
    ): Flow<DataResponse<SearchResultModel>> {
        // Both enums are sent as their type values. When callers omit them, mType falls back to
        // "all" and version to "2".
        return _searchRepository.search(
            type = contentType.type,
            keyword = keyword,
            offset = offset,
            limit = limit,
            orderBy = orderBy.type,
            mType = mType,
            version = version
        )
    }
}
