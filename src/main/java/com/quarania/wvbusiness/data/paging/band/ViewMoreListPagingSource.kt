/*
 * Loads pages of cell models for a paged list by calling BandDataSource with an offset-based URL.
 * Each load adds limit and offset query parameters to the HTTPS form of apiUrl and turns the
 * optional JSON body text into a JsonElement. It then maps the data source's Success, Error or
 * Fail result to a Paging page or error. Page keys are item offsets that move in steps of limit.
 */
package com.quarania.wvbusiness.data.paging.band

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.PagingDataLoadErrorException
import com.quarania.wvbusiness.data.datasource.PagingDataLoadFailedException
import com.quarania.wvbusiness.data.datasource.band.BandDataSource
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.translator.band.toDomain
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.util.withHttps

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class ViewMoreListPagingSource(
    private val dataSource: BandDataSource,
    private val apiUrl: String,
    private val bodyList: String? = "",
    private val limit: Int,
    private val apiHeader: ApiHeader,
    private val apiQuery: ApiQuery
) : PagingSource<Int, CellModel>() {

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, CellModel> = withContext(Dispatchers.IO) {

        // A URL that cannot be parsed ends the load as an error result instead of throwing.
        val httpUrl = apiUrl.withHttps().toHttpUrlOrNull()
            ?: return@withContext LoadResult.Error(NullPointerException())

        // The first load has no key, so it starts at offset 0.
        val offset = params.key ?: 0

        // limit, offset 쿼리 파라미터를 붙인 최종 URL
        val requestUrl = httpUrl.newBuilder()
            .setQueryParameter("limit", limit.toString())
            .setQueryParameter("offset", offset.toString())
            .build()
            .toString()

        val gson = Gson()
        val body = if (bodyList.isNullOrEmpty()) {
            null
        } else {
            gson.fromJson(bodyList, JsonElement::class.java)
        }

        when (val response = dataSource.getViewMoreList(
            requestUrl,
            body,
            apiHeader,
            apiQuery
        )) {
            is DataResponse.Success -> {
                val domain = response.data.toDomain()

                val totalCountInt = domain.cellTopList?.totalCount?.toIntOrNull() ?: 0
                // For example, with totalCount 45 and limit 20, offset 40 still gives 45 > 40, so
                // the next key is 60. A missing or non-numeric count becomes 0, which does not
                // pass at offset 0.
                val hasNextPageByTotal = totalCountInt > offset

                val currentPageCount = domain.cellTopList?.pageCount?.toIntOrNull() ?: 0
                val hasNextPageByPageCount = currentPageCount > limit

                LoadResult.Page(
                    data = domain.cellTopList?.cellList.orEmpty(),
                    prevKey = if (offset == 0) null else offset - limit,
                    nextKey = if (hasNextPageByTotal || hasNextPageByPageCount) offset + limit else null
                )
            }

            is DataResponse.Error -> {
                LoadResult.Error(PagingDataLoadErrorException(response))
            }

            is DataResponse.Fail -> {
                LoadResult.Error(PagingDataLoadFailedException(response))
            }
        }
    }

    /**
     * The anchor position is an item index, and load uses the key directly as the offset, so a
     * refresh restarts at that item.
     */
    override fun getRefreshKey(state: PagingState<Int, CellModel>): Int? {
        return state.anchorPosition
    }
}
