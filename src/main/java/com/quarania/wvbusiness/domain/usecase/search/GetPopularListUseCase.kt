package com.quarania.wvbusiness.domain.usecase.search

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.search.SearchRepositoryImpl
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.ProductType
import com.quarania.wvbusiness.domain.model.search.PopularListModel
import com.quarania.wvbusiness.domain.repository.search.SearchRepository
import kotlinx.coroutines.flow.Flow

/**
 *  인기 검색어 조회 UseCase
 *  @property searchRepository 검색 Repository
 * */
class GetPopularListUseCase(private val _searchRepository: SearchRepository) {

    /**
     * No-argument constructor that wires in the default SearchRepositoryImpl. The primary
     * constructor accepts any SearchRepository instead.
     */
    constructor() : this(SearchRepositoryImpl())

    /**
     * 인기 검색어 조회 함수
     * @param contentType 컨텐츠 유형, 필수
     * @param offset 목록 시작 인덱스, 필수
     * @param limit 목록 개수, 필수
     * @param productType 기기에 따른 구분명, 필수
     *
     * @return 조회된 인기 검색어 목록 반환
     * */
    fun execute(
        contentType: ContentType,
        offset: Int,
        limit: Int,
        productType: ProductType
    ): Flow<DataResponse<PopularListModel>> {

        // Both enums are passed as their type values. offset and limit are forwarded unchanged,
        // and nothing here checks their ranges.
        return _searchRepository.getPopularList(contentType.type, offset, limit, productType.type)
    }
}
