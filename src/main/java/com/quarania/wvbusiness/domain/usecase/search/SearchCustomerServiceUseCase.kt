package com.quarania.wvbusiness.domain.usecase.search

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.search.SearchRepositoryImpl
import com.quarania.wvbusiness.definition.CustomerServiceType
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.domain.model.search.SearchCustomerServiceListModel
import com.quarania.wvbusiness.domain.repository.search.SearchRepository
import kotlinx.coroutines.flow.Flow

/**
 *  고객센터 검색 UseCase
 *  @property searchRepository 고객센터 검색 Repository
 * */
class SearchCustomerServiceUseCase(private val _searchRepository: SearchRepository) {

    /**
     * No-argument constructor that uses the default SearchRepositoryImpl.
     */
    constructor() : this(SearchRepositoryImpl())

    /**
     * 고객센터 검색 함수
     * @param keyword 검색어, 필수
     * @param offset 목록 시작 인덱스, 필수
     * @param limit 목록 개수, 필수
     * @param orderBy 정렬, 필수
     * @param customerServiceType 검색 컨텐츠 타입, 필수
     *
     * @return 조회된 고객센터 검색 결과 반환
     * */
    fun execute(
        customerServiceType: CustomerServiceType,
        keyword: String,
        offset: Int,
        limit: Int,
        orderBy: OrderType
    ): Flow<DataResponse<SearchCustomerServiceListModel>> {
        // Arguments are passed by position, so this order must match searchCustomerService.
        // keyword is forwarded as is, even when it is empty.
        return _searchRepository.searchCustomerService(customerServiceType.type, keyword, offset, limit, orderBy.type)
    }
}
