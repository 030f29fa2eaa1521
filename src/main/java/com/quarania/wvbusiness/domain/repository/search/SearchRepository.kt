/*
 * Declares search operations: keyword and tag searches, popular lists, tag groups, expected lists,
 * customer-service search and recommendation lists. Most calls page with offset and limit and
 * return a Flow of DataResponse, while searchExpectedListPagingData instead emits PagingData of
 * CellModel from the Paging library and takes only a limit. searchList is overloaded, once with
 * separate query values and once with a full URL.
 */
package com.quarania.wvbusiness.domain.repository.search

import androidx.paging.PagingData
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.search.PopularListModel
import com.quarania.wvbusiness.domain.model.search.SearchCustomerServiceListModel
import com.quarania.wvbusiness.domain.model.search.SearchResultModel
import com.quarania.wvbusiness.domain.model.search.TagGroupListModel
import com.quarania.wvbusiness.domain.model.search.TagModel
import kotlinx.coroutines.flow.Flow

interface SearchRepository {

    fun search(
        type: String,
        keyword: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        mType: String,
        version: String
    ):
            Flow<DataResponse<SearchResultModel>>

    /**
     * 인기 검색
     */
    fun getPopularList(
        type: String,
        offset: Int,
        limit: Int,
        mType: String
    ): Flow<DataResponse<PopularListModel>>

    /**
     * 동적 태그 설정
     */
    fun getTagGroup(type: String): Flow<DataResponse<TagGroupListModel>>
    /**
     * Returns the same SearchResultModel as search, but filters by a list of TagModel instead of a
     * keyword.
     */
    fun searchTag(
        type: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        version: String,
        tagList: List<TagModel>
    ): Flow<DataResponse<SearchResultModel>>

    /**
     * Returns a ListModel rather than a SearchResultModel and takes mType where searchTag takes
     * version.
     */
    fun searchTagList(
        type: String,
        mType: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        tagList: List<TagModel>
    ): Flow<DataResponse<ListModel>>

    /**
     * Takes no offset or limit, unlike the other list searches.
     */
    fun searchExpectedList(type: String, keyword: String): Flow<DataResponse<ListModel>>

    fun searchCustomerService(
        type: String,
        keyword: String,
        offset: Int,
        limit: Int,
        orderBy: String,
    ): Flow<DataResponse<SearchCustomerServiceListModel>>

    /**
     * The caller passes no offset, only a page limit, and receives CellModel items wrapped in
     * PagingData rather than a DataResponse.
     */
    fun searchExpectedListPagingData(
        type: String,
        keyword: String,
        limit: Int
    ): Flow<PagingData<CellModel>>

    fun searchList(type: String, keyword: String, offset: Int, limit: Int, orderBy: String, mType: String): Flow<DataResponse<ListModel>>
    /**
     * Takes transactionKey and version in place of the orderBy and mType used by searchList.
     */
    fun searchRecommendList(type: String, keyword: String, offset: Int, limit: Int, transactionKey: String, version: String): Flow<DataResponse<ListModel>>
    /**
     * Takes one prebuilt URL instead of separate query values.
     */
    fun searchList(url: String): Flow<DataResponse<ListModel>>
}
