/*
 * Loads search results for a keyword and query type page by page for Jetpack Paging, using an item
 * offset as the page key. Each load asks SearchDataSource for limit items starting at that key and
 * translates a successful response to domain form, handing its cell list to the pager. Error and
 * Fail responses, and any thrown Exception, become LoadResult.Error so the pager can surface the
 * failure.
 */
package com.quarania.wvbusiness.data.paging.search

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.PagingDataLoadErrorException
import com.quarania.wvbusiness.data.datasource.PagingDataLoadFailedException
import com.quarania.wvbusiness.data.datasource.search.SearchDataSource
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.translator.band.toDomain
import com.quarania.wvbusiness.domain.model.common.CellModel

class SearchExpectedListPagingSource(
    private val dataSource: SearchDataSource,
    private val type: String,
    private val keyword: String,
    private val limit: Int,
    private val apiHeader: ApiHeader,
    private val apiQuery: ApiQuery
) : PagingSource<Int, CellModel>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CellModel> {
        return try {
            // A null key means the first load, which starts at offset 0.
            val nextPageNumber = params.key ?: 0
            // The first parameter of searchExpectedList is left at its default value
            val response = dataSource.searchExpectedList(
                keyword = keyword,
                queryType = type,
                offset = nextPageNumber,
                limit = limit,
                apiHeader = apiHeader,
                apiQuery = apiQuery
            )
            when (response) {
                is DataResponse.Success -> {
                    val domain = response.data.toDomain()
                    // A response without a cell top list gives an empty page, and an empty page
                    // also ends paging because nextKey becomes null.
                    val cellList = domain.cellTopList?.cellList ?: emptyList()
                    // Keys step by limit: with limit 20 and key 40, prevKey is 20 and nextKey is
                    // 60, while key 0 has no previous page.
                    LoadResult.Page(
                        data = cellList,
                        prevKey = if (nextPageNumber == 0) null else nextPageNumber - limit,
                        nextKey = if (cellList.isNotEmpty()) nextPageNumber + limit else null
                    )
                }
                is DataResponse.Error -> {
                    LoadResult.Error(PagingDataLoadErrorException(response))
                }
                is DataResponse.Fail -> {
                    LoadResult.Error(PagingDataLoadFailedException(response))
                }
            }
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, CellModel>): Int? {
        // The anchor position is an item index, and it is returned directly as the offset to
        // reload from on refresh.
        return state.anchorPosition
    }
}
