/*
 * Answers each search request over the network. Every method calls
 * NetworkClient.provideNetworkClient with one fixed base URL and that call's apiHeader and
 * apiQuery, creates a SearchApi proxy from the client, and invokes the matching endpoint. The call
 * result is handed to chain, which produces the DataResponse the interface returns. Nothing is
 * stored between calls. The two tag methods also build a JSON body that repeats their paging and
 * tag arguments.
 */
package com.quarania.wvbusiness.data.datasource.search.remote

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.search.SearchDataSource
import com.quarania.wvbusiness.data.model.band.ListModelDTO
import com.quarania.wvbusiness.data.model.multisection.MultiSectionListModelDTO
import com.quarania.wvbusiness.data.model.search.RecommendKeywordModelDTO
import com.quarania.wvbusiness.data.model.search.SearchCustomerServiceListModelDTO
import com.quarania.wvbusiness.data.model.search.TagGroupListModelDTO
import com.quarania.wvbusiness.data.model.search.TagModelDTO
import com.quarania.wvbusiness.data.network.api.search.SearchApi
import com.quarania.wvbusiness.data.network.client.NetworkClient
import com.quarania.wvbusiness.data.network.client.chain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider
import com.quarania.wvbusiness.extension.toJsonArray

/**
 * Has no fields; all input arrives as arguments, so the same instance can serve any caller.
 */
class SearchRemoteDataSource : SearchDataSource {

    /**
     * Forwards path, offset, limit and mType to the endpoint unchanged. The userDefaultsProvider
     * parameter is not used in this method.
     */
    override fun getPopularList(
        path: String,
        offset: Int,
        limit: Int,
        mType: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
        userDefaultsProvider: UserDefaultsProvider
    ): DataResponse<ListModelDTO> = chain(
        NetworkClient.provideNetworkClient(
            "https://apis.quarania.com/",
            apiHeader,
            apiQuery
        )
            .create(SearchApi::class.java)
            .getPopularList(path, offset, limit, mType)
    )

    override fun getTagGroup(
        path: String,
        type: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<TagGroupListModelDTO> = chain(
        NetworkClient.provideNetworkClient(
            "https://apis.quarania.com/",
            apiHeader,
            apiQuery
        )
            .create(SearchApi::class.java)
            .getTagGroup(path, type)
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
    ): DataResponse<MultiSectionListModelDTO> = chain(
        NetworkClient.provideNetworkClient(
            "https://apis.quarania.com/",
            apiHeader,
            apiQuery
        )
            .create(SearchApi::class.java)
            .search(type, keyword, offset, limit, orderBy, mType, version)
    )

    override fun searchCustomerService(
        type: String,
        keyword: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<SearchCustomerServiceListModelDTO> = chain(
        NetworkClient.provideNetworkClient(
            "https://apis.quarania.com/",
            apiHeader,
            apiQuery
        )
            .create(SearchApi::class.java)
            .searchCustomerService(type, keyword, offset, limit, orderBy)
    )

    /**
     * offset and limit are nullable here and are passed on as they are, including null. How a null
     * value is sent depends on SearchApi.
     */
    override fun searchExpectedList(
        type: String,
        keyword: String,
        queryType: String,
        offset: Int?,
        limit: Int?,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ListModelDTO> = chain(
        NetworkClient.provideNetworkClient(
            "https://apis.quarania.com/",
            apiHeader,
            apiQuery
        )
            .create(SearchApi::class.java)
            .searchExpectedList(type, keyword, queryType, offset, limit)
    )

    /**
     * Sends the search fields as separate parameters through the six-argument fetchSearchList. The
     * url overload at the end calls a different, one-argument form.
     */
    override fun searchList(
        type: String,
        keyword: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        mType: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ListModelDTO> = chain(
        NetworkClient.provideNetworkClient(
            "https://apis.quarania.com/",
            apiHeader,
            apiQuery
        )
            .create(SearchApi::class.java)
            .fetchSearchList(type, keyword, offset, limit, orderBy, mType)
    )

    /**
     * Takes no search input, so only the header and query values shape this request.
     */
    override fun searchRecommendKeyword(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<List<RecommendKeywordModelDTO>> = chain(
        NetworkClient.provideNetworkClient(
            "https://apis.quarania.com/",
            apiHeader,
            apiQuery
        )
            .create(SearchApi::class.java)
            .searchRecommendKeyword()
    )

    /**
     * transactionKey and version are forwarded unchanged alongside the keyword and paging values.
     */
    override fun searchRecommendList(
        type: String,
        keyword: String,
        offset: Int,
        limit: Int,
        transactionKey: String,
        version: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ListModelDTO> = chain(
        NetworkClient.provideNetworkClient(
            "https://apis.quarania.com/",
            apiHeader,
            apiQuery
        )
            .create(SearchApi::class.java)
            .fetchSearchRecommendList(type, keyword, offset, limit, transactionKey, version)
    )

    /**
     * type, offset, limit and orderBy are sent twice: as separate arguments and again inside a
     * JSON body built from the same parameters, so the two copies cannot disagree within one call.
     * version travels only as a separate argument because the body leaves it out.
     */
    override fun searchTag(
        type: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        version: String,
        tagList: List<TagModelDTO>,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<MultiSectionListModelDTO> = chain(
        NetworkClient.provideNetworkClient(
            "https://apis.quarania.com/",
            apiHeader,
            apiQuery
        )
            .create(SearchApi::class.java)
            .searchTag(
                type,
                offset,
                limit,
                orderBy,
                version,
                JsonObject().apply {
                    // Body keys are lower-case, so orderBy is sent under "orderby". Renaming a key
                    // here changes what is sent without any compile error.
                    addProperty("type", type)
                    addProperty("offset", offset)
                    addProperty("limit", limit)
                    addProperty("orderby", orderBy)
                    // The tags go under "searchtags" as a new JsonArray, filled by addAll with
                    // every element of tagList.toJsonArray().
                    add("searchtags", JsonArray().apply {
                        addAll(tagList.toJsonArray())
                    })
                }
            )
    )

    /**
     * Uses the same body layout as searchTag. mType is passed only as a separate argument and
     * never placed in the body, and no version is taken at all.
     */
    override fun searchTagList(
        type: String,
        mType: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        tagList: List<TagModelDTO>,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ListModelDTO> = chain(
        NetworkClient.provideNetworkClient(
            "https://apis.quarania.com/",
            apiHeader,
            apiQuery
        )
            .create(SearchApi::class.java)
            .fetchSearchTagList(
                type,
                mType,
                offset,
                limit,
                orderBy,
                JsonObject().apply {
                    // These keys must match the ones built in searchTag. The two bodies are
                    // written out separately, so a change to one does not carry over to the other.
                    addProperty("type", type)
                    addProperty("offset", offset)
                    addProperty("limit", limit)
                    addProperty("orderby", orderBy)
                    add("searchtags", JsonArray().apply {
                        addAll(tagList.toJsonArray())
                    })
                }
            )
    )

    /**
     * Takes a whole url for the list instead of search fields and passes it to the one-argument
     * fetchSearchList. The client is still built with the fixed base URL, so how the two combine
     * is up to SearchApi.
     */
    override fun searchList(
        url: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ListModelDTO> = chain(
        NetworkClient.provideNetworkClient(
            "https://apis.quarania.com/",
            apiHeader,
            apiQuery
        )
            .create(SearchApi::class.java)
            .fetchSearchList(url)
    )

}
