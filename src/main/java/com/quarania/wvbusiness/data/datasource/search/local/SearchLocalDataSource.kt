/*
 * Serves the search data contract from on-device storage, and only the popular list can be
 * answered this way. That list is read from UserDefaultsProvider under a key built by
 * makePopularListCacheKey. Every other call returns a DataResponse.Fail carrying a
 * NotAllowedException, so callers get a failure rather than empty data. Nothing here touches the
 * network, and apiHeader and apiQuery are accepted only to match the shared interface.
 */
package com.quarania.wvbusiness.data.datasource.search.local

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.NotAllowedException
import com.quarania.wvbusiness.data.datasource.search.SearchDataSource
import com.quarania.wvbusiness.data.model.band.ListModelDTO
import com.quarania.wvbusiness.data.model.multisection.MultiSectionListModelDTO
import com.quarania.wvbusiness.data.model.search.RecommendKeywordModelDTO
import com.quarania.wvbusiness.data.model.search.SearchCustomerServiceListModelDTO
import com.quarania.wvbusiness.data.model.search.TagGroupListModelDTO
import com.quarania.wvbusiness.data.model.search.TagModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider

/**
 * Has no fields, so each call works only from its own arguments and one instance can serve any
 * caller.
 */
class SearchLocalDataSource : SearchDataSource {

    /**
     * The lookup is keyed by path alone, so offset, limit and mType do not narrow the result, and
     * the same whole stored ListModelDTO comes back for every page. For example, path "best" reads
     * the key "popularSearchKeyword/best".
     */
    override fun getPopularList(
        path: String,
        offset: Int,
        limit: Int,
        mType: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
        userDefaultsProvider: UserDefaultsProvider
    ): DataResponse<ListModelDTO> =
        userDefaultsProvider.getObject(path.makePopularListCacheKey(), ListModelDTO::class.java)?.let {
            // Any null from getObject falls through the Elvis operator to Fail wrapping a fresh
            // NullPointerException. Callers must treat that Fail as the "nothing stored" case.
            DataResponse.Success(it)
        } ?: DataResponse.Fail(NullPointerException())

    /**
     * Tag groups are never answered locally. The message inside NotAllowedException names the
     * refused operation and is the only thing that tells these failures apart.
     */
    override fun getTagGroup(
        path: String,
        type: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<TagGroupListModelDTO> = DataResponse.Fail(
        NotAllowedException("Local GetTagGroup")
    )

    override fun search(
        type: String,
        keyword: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        mType: String,
        version: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<MultiSectionListModelDTO> = DataResponse.Fail(
        NotAllowedException("Local search")
    )

    override fun searchCustomerService(
        type: String,
        keyword: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<SearchCustomerServiceListModelDTO> = DataResponse.Fail(
        NotAllowedException("Local searchCustomerService")
    )

    override fun searchExpectedList(
        type: String,
        keyword: String,
        queryType: String,
        offset: Int?,
        limit: Int?,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ListModelDTO> = DataResponse.Fail(
        NotAllowedException("Local SearchExpectedList")
    )

    override fun searchList(
        type: String,
        keyword: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        mType: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ListModelDTO> = DataResponse.Fail(
        NotAllowedException("Local SearchList")
    )

    override fun searchRecommendKeyword(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<List<RecommendKeywordModelDTO>> = DataResponse.Fail(
        NotAllowedException("Local searchRecommendKeyword")
    )

    override fun searchRecommendList(
        type: String,
        keyword: String,
        offset: Int,
        limit: Int,
        transactionKey: String,
        version: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ListModelDTO> = DataResponse.Fail(
            NotAllowedException("Local SearchRecommendList")
        )

    override fun searchTag(
        type: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        version: String,
        tagList: List<TagModelDTO>,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<MultiSectionListModelDTO> = DataResponse.Fail(
        NotAllowedException("Local searchTag")
    )

    override fun searchTagList(
        type: String,
        mType: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        tagList: List<TagModelDTO>,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ListModelDTO> = DataResponse.Fail(
        NotAllowedException("Local SearchTagList")
    )

    /**
     * This overload and the keyword-based searchList above fail with the same message text, so the
     * message alone cannot tell which one was called.
     */
    override fun searchList(
        url: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ListModelDTO> = DataResponse.Fail(
        NotAllowedException("Local SearchList")
    )

}

/**
 * Builds the storage key for the popular list by putting a fixed prefix before the path, so "best"
 * becomes "popularSearchKeyword/best". Any code that stores that list must build its key with this
 * same function, or the lookup in getPopularList will miss.
 */
fun String.makePopularListCacheKey(): String =
    "popularSearchKeyword/$this"
