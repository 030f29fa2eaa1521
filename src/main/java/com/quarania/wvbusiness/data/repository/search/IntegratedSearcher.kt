/*
 * Turns the result of a first keyword search into a SearchResultModelDTO, sometimes by making one
 * follow-up request to the SearchDataSource. integratedSearch is the only public entry point. It
 * inspects the first response and either wraps it or hands off to one of three private helpers,
 * which reuse the paging, ordering, header and query values given at construction. Error and Fail
 * responses are passed back unchanged, except on the recommended-keyword path, which always yields
 * a Success.
 */
package com.quarania.wvbusiness.data.repository.search

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.search.SearchDataSource
import com.quarania.wvbusiness.data.model.multisection.MultiSectionListModelDTO
import com.quarania.wvbusiness.data.model.multisection.cloneWithChangeKeyword
import com.quarania.wvbusiness.data.model.search.SearchResultModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.definition.SearchResultType

internal class IntegratedSearcher(
    keyword: String,
    private val searchDataSource: SearchDataSource,
    private val type: String,
    private val offset: Int,
    private val limit: Int,
    private val orderBy: String,
    private val mType: String,
    private val version: String,
    private val apiHeader: ApiHeader,
    private val apiQuery: ApiQuery
) {

    /**
     * The constructor keyword, kept so searchByRecommendViewType can send it next to the view type
     * string taken from the response.
     */
    private var requestedKeyword = keyword

    /**
     * 키워드 바꿔서 검색
     */
    private fun searchByChangedKeyword(keyword: String): DataResponse<SearchResultModelDTO> {
        // Repeats the search with the changed keyword but the same type, offset, limit, orderBy
        // and mType. A Success is cloned with that keyword through cloneWithChangeKeyword and
        // tagged MODIFIED.
        return when (val response =
            searchDataSource.search(
                type,
                keyword,
                offset,
                limit,
                orderBy,
                mType,
                "2",
                apiHeader,
                apiQuery
            )
        ) {
            is DataResponse.Success -> DataResponse.Success(
                SearchResultModelDTO(
                    SearchResultType.MODIFIED,
                    response.data.cloneWithChangeKeyword(keyword)
                )
            )

            is DataResponse.Error -> response
            is DataResponse.Fail -> response
        }
    }

    /**
     * 가장 가까운 검색어를 추천 키워드로 보여준다.
     */
    private fun searchByRecommendSearchKeyword(dto: MultiSectionListModelDTO): DataResponse<SearchResultModelDTO> {
        // Any outcome other than a non-empty Success list becomes a Success tagged EMPTY with null
        // data, so this path never reports Error or Fail.
        return when (val response = searchDataSource.searchRecommendKeyword(apiHeader, apiQuery)) {
            is DataResponse.Success -> {
                val recommendSearchList = response.data
                if (recommendSearchList.isNotEmpty()) {
                    DataResponse.Success(
                        SearchResultModelDTO(
                            recommendSearchList
                        )
                    )
                } else {
                    DataResponse.Success(
                        SearchResultModelDTO(
                            SearchResultType.EMPTY, null
                        )
                    )
                }
            }

            else -> {
                DataResponse.Success(
                    SearchResultModelDTO(
                        SearchResultType.EMPTY, null
                    )
                )
            }
        }
    }

    /**
     * 서버에서 정의된 화면으로 이동합니다.
     */
    private fun searchByRecommendViewType(keyword: String): DataResponse<SearchResultModelDTO> {
        // The view type goes in as the keyword argument, together with requestedKeyword, the
        // paging values, a fixed literal and version; a Success is wrapped as it is.
        return when (val result =
            searchDataSource.searchRecommendList(
                keyword, requestedKeyword, offset, limit, "transactionKey",
                version, apiHeader, apiQuery
            )) {
            is DataResponse.Success -> DataResponse.Success(SearchResultModelDTO(result.data))
            is DataResponse.Error -> result
            is DataResponse.Fail -> result
        }
    }

    /**
     * Checks in a fixed order: a non-empty recommendViewType wins even over existing sections,
     * then non-empty sections, then a changed keyword, then recommended keywords. For example, no
     * view type, an empty section list and changeKeyword "abc" lead to a second search for "abc".
     */
    fun integratedSearch(
        response: DataResponse<MultiSectionListModelDTO>
    ): DataResponse<SearchResultModelDTO> {
        when (response) {
            is DataResponse.Success -> {
                // 서버가 정의 한 화면으로 이동
                response.data.recommendViewType?.let {
                    if (it.isNotEmpty()) {
                        return searchByRecommendViewType(it)
                    }
                }

                val multiSectionList = response.data.multiSectionList
                val changeKeyword = response.data.changeKeyword

                // 검색 결과가 있는 경우
                if (!multiSectionList.isNullOrEmpty()) {
                    // Sections are returned without another request, and changeKeyword only sets
                    // the tag, so three sections with a null changeKeyword give KEYWORD.
                    val type = if (!changeKeyword.isNullOrEmpty()) {
                        SearchResultType.MODIFIED
                    } else {
                        SearchResultType.KEYWORD
                    }
                    return DataResponse.Success(SearchResultModelDTO(type, response.data))
                }

                // 검색 결과가 없지만 검색어가 변경된 경우
                else if (!changeKeyword.isNullOrEmpty()) {
                    return searchByChangedKeyword(changeKeyword)
                }

                // Reached only when there is no view type, no sections and no changed keyword.
                return searchByRecommendSearchKeyword(response.data)
            }

            is DataResponse.Error -> {
                return response
            }

            is DataResponse.Fail -> {
                return response
            }
        }
    }
}
