/*
 * Declares the search-side queries: keyword search, tag search, popular lists, recommendations and
 * customer-service search. Each returns a DataResponse wrapping a list or multi-section DTO.
 * Paging is expressed as offset and limit. For searchExpectedList the two are nullable and left to
 * the server's first page when null. Header and query default on every method. Several required
 * parameters follow defaulted ones, so callers must name those arguments whenever they rely on a
 * default.
 */
package com.quarania.wvbusiness.data.datasource.search

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.band.ListModelDTO
import com.quarania.wvbusiness.data.model.multisection.MultiSectionListModelDTO
import com.quarania.wvbusiness.data.model.search.RecommendKeywordModelDTO
import com.quarania.wvbusiness.data.model.search.SearchCustomerServiceListModelDTO
import com.quarania.wvbusiness.data.model.search.TagGroupListModelDTO
import com.quarania.wvbusiness.data.model.search.TagModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery

/**
 * Search and tag lookups. Every method accepts a header and query, defaulting to the Quarania
 * implementations. getPopularList also needs a user-defaults provider.
 */
interface SearchDataSource {
    /**
     * Returns one page of the popular list named by path, with mType defaulting to "all". The
     * user-defaults provider has no default and comes last, so it must be passed by name when
     * header or query are left at their defaults.
     */
    fun getPopularList(
        path: String,
        offset: Int,
        limit: Int,
        mType: String = "all",
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery(),
        userDefaultsProvider: UserDefaultsProvider
    ): DataResponse<ListModelDTO>
    /**
     * path defaults to "groups", so a typical call passes only type. That call must be named, as
     * in getTagGroup(type = ...), because type follows the defaulted path.
     */
    fun getTagGroup(
        path: String = "groups",
        type: String,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<TagGroupListModelDTO>
    /**
     * Keyword search that returns a sectioned result. Apart from header and query, nothing has a
     * default, so type, keyword, paging, orderBy, mType and version are all required.
     */
    fun search(
        type: String,
        keyword: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        mType: String,
        version: String,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<MultiSectionListModelDTO>
    /**
     * Uses the same keyword, paging and ordering inputs as search, but takes no mType or version.
     * It yields a customer-service result list instead of sections.
     */
    fun searchCustomerService(
        type: String,
        keyword: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<SearchCustomerServiceListModelDTO>
    /**
     * type defaults to "instance". Without an offset and limit the server's first page is asked
     * for; the paging source sends both.
     */
    fun searchExpectedList(
        type: String = "instance",
        keyword: String,
        queryType: String,
        offset: Int? = null,
        limit: Int? = null,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<ListModelDTO>
    /**
     * This overload takes one ready-made URL in place of separate fields. A call with a single
     * String argument resolves here, not to the field-based overload.
     */
    fun searchList(
        url: String,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<ListModelDTO>
    /**
     * Field-based counterpart of the URL overload, returning a flat list for a keyword, page and
     * order.
     */
    fun searchList(
        type: String,
        keyword: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        mType: String,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<ListModelDTO>
    /**
     * Takes no search input beyond header and query. Its payload is a plain list of keyword models
     * rather than a wrapper DTO.
     */
    fun searchRecommendKeyword(
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<List<RecommendKeywordModelDTO>>
    /**
     * Unlike the other keyword searches, this one takes no orderBy and instead requires a
     * transactionKey and a version.
     */
    fun searchRecommendList(
        type: String,
        keyword: String,
        offset: Int,
        limit: Int,
        transactionKey: String,
        version: String,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<ListModelDTO>
    /**
     * With the defaults, a call asks for the first 30 results (offset 0, limit 30) across type
     * "all". orderBy, version and tagList have no defaults, so they must be named if any default
     * is skipped.
     */
    fun searchTag(
        type: String = "all",
        offset: Int = 0,
        limit: Int = 30,
        orderBy: String,
        version: String,
        tagList: List<TagModelDTO>,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<MultiSectionListModelDTO>
    /**
     * Flat-list tag search in which every paging and filter input is required. Only header and
     * query have defaults.
     */
    fun searchTagList(
        type: String,
        mType: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        tagList: List<TagModelDTO>,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<ListModelDTO>
}
