/*
 * Declares the Retrofit endpoints for search: popular and recommended keywords, keyword
 * suggestions, tag search, paged result lists, customer-service search and tag groups. Each method
 * only builds a Call, and nothing is sent until the caller executes it, for example through
 * chain(). Relative paths resolve against the base URL given to NetworkClient. Every request
 * passes through RequestInterceptor, which can override query parameters set here and unwrap the
 * reply before Gson parses it into the DTO.
 */
package com.quarania.wvbusiness.data.network.api.search

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.model.band.ListModelDTO
import com.quarania.wvbusiness.data.model.multisection.MultiSectionListModelDTO
import com.quarania.wvbusiness.data.model.search.RecommendKeywordModelDTO
import com.quarania.wvbusiness.data.model.search.SearchCustomerServiceListModelDTO
import com.quarania.wvbusiness.data.model.search.TagGroupListModelDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface SearchApi {
    // 인기 키워드 리스트
    @Headers(
        "Accept:application/json",
        "Connection:keep-alive"
    )
    @GET("fz/search/popular/keyword/{popular}")
    fun getPopularList(
        @Path("popular") popular: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("mtype") mtype: String?
    ): Call<ListModelDTO>

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive"
    )
    @GET("fz/search/recommend/searchkeywords")
    fun searchRecommendKeyword(): Call<List<RecommendKeywordModelDTO>>

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive"
    )
    /**
     * The path segment and the query parameter are both named type but take different arguments.
     * type fills {type}, while filterType is sent as ?type=, so type "all" with filterType "x"
     * gives fz/search/all/keywords?type=x.
     */
    @GET("fz/search/{type}/keywords")
    fun searchExpectedList(
        @Path("type") type: String?,
        @Query("keyword") keyword: String?,
        @Query("type") filterType: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Call<ListModelDTO>

    // 태그 search
    @Headers(
        "Content-Type:application/json",
        "Accept:application/json",
        "Connection:keep-alive"
    )
    /**
     * Paging and sort options go in the query string and the tag criteria go in the JSON body. The
     * reply is a multi-section model, unlike fetchSearchTagList, which returns a flat
     * ListModelDTO.
     */
    @POST("fz/tagsearch")
    fun searchTag(
        @Query("type") type: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("orderby") orderby: String?,
        @Query("version") version: String?,
        @Body param: JsonObject
    ): Call<MultiSectionListModelDTO>

    // 태그 search 리스트
    @Headers(
        "Content-Type:application/json",
        "Accept:application/json",
        "Connection:keep-alive"
    )
    /**
     * Every argument here is non-null, so each query parameter is always present in the built URL.
     */
    @POST("fz/tagsearch/list.js")
    fun fetchSearchTagList(
        @Query("type") type: String,
        @Query("mtype") mtype: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("orderby") orderby: String,
        @Body param: JsonObject
    ): Call<ListModelDTO>

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive"
    )
    @GET("fz/search/list.js")
    fun fetchSearchList(
        @Query("type") type: String?,
        @Query("keyword") keyword: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("orderby") orderby: String?,
        @Query("mtype") mtype: String?
    ): Call<ListModelDTO>

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive"
    )
    @GET("fz/search/recommend/{type}/list.js")
    fun fetchSearchRecommendList(
        @Path("type") type: String?,
        @Query("keyword") keyword: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("transactionkey") transactionkey: String?,
        @Query("version") version: String?
    ): Call<ListModelDTO>

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive"
    )
    @GET
    fun fetchSearchList(@Url link: String): Call<ListModelDTO>

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive"
    )
    /**
     * Takes the same query set as fetchSearchList plus version, but offset and limit are nullable
     * here and are dropped from the URL when null.
     */
    @GET("fz/search")
    fun search(
        @Query("type") type: String?,
        @Query("keyword") keyword: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("orderby") orderby: String?,
        @Query("mtype") mtype: String?,
        @Query("version") version: String?
    ): Call<MultiSectionListModelDTO>

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive"
    )
    @GET("fz/search/customer")
    fun searchCustomerService(
        @Query("type") type: String?,
        @Query("keyword") keyword: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("orderby") orderBy: String?
    ): Call<SearchCustomerServiceListModelDTO>

    // 태그 그룹
    @Headers(
        "Accept:application/json",
        "Connection:keep-alive"
    )
    /**
     * As in searchExpectedList, type fills the {type} path segment and tagType is sent as the type
     * query parameter.
     */
    @GET("tags/{type}")
    fun getTagGroup(
        @Path("type") type: String?,
        @Query("type") tagType: String?
    ): Call<TagGroupListModelDTO>
}
