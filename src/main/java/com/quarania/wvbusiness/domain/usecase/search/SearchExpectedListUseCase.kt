package com.quarania.wvbusiness.domain.usecase.search

import androidx.paging.PagingData
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.search.SearchRepositoryImpl
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.repository.search.SearchRepository
import kotlinx.coroutines.flow.Flow

/**
 *  예측 검색어 조회 UseCase
 *  @property searchRepository 검색 Repository
 * */
class SearchExpectedListUseCase(private val _searchRepository: SearchRepository) {

    /**
     * No-argument constructor that uses the default SearchRepositoryImpl.
     */
    constructor() : this(SearchRepositoryImpl())

    /**
     * 예측 검색어 조회 함수
     * @param keyword 검색어, 필수
     * @param contentType 컨텐츠 유형, 필수
     *
     * @return 조회된 예측 검색어 목록 반환
     * */
    fun execute(
        contentType: ContentType,
        keyword: String
    ): Flow<DataResponse<ListModel>> {
        // Single-response overload. It differs from the paging overload below only by the missing
        // limit.
        return _searchRepository.searchExpectedList(contentType.type, keyword)
    }

    /**
     * 예측 검색어 조회 함수 page data 처리
     * @param keyword 검색어, 필수
     * @param contentType 컨텐츠 유형, 필수
     * @param limit 조회 개수
     *
     * @return 조회된 예측 검색어 목록 반환
     * */
    fun execute(
        contentType: ContentType,
        keyword: String,
        limit: Int
    ): Flow<PagingData<CellModel>> {
        // Paging overload, chosen by passing limit. It returns a PagingData stream of cells
        // instead of one DataResponse, and limit goes straight to the repository.
        return _searchRepository.searchExpectedListPagingData(contentType.type, keyword, limit)
    }
}
