package com.quarania.wvbusiness.data.paging.catalog

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.PagingDataLoadErrorException
import com.quarania.wvbusiness.data.datasource.PagingDataLoadFailedException
import com.quarania.wvbusiness.data.datasource.catalog.CatalogDataSource
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.translator.catalog.toDomain
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.translator.translateToListModel
import com.quarania.wvbusiness.util.withHttps

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class ViewMoreContextListPagingSource(
    private val dataSource: CatalogDataSource,
    private val homeCatalogModel: HomeCatalogModel? = null,
    private val apiUrl: String,
    private val bodyList: String?,
    private val limit: Int,
    private val apiHeader: ApiHeader,
    private val apiQuery: ApiQuery
) : PagingSource<Int, CellModel>() {

    /**
     * Returns the anchor item index, which load treats as the offset to restart from.
     */
    override fun getRefreshKey(state: PagingState<Int, CellModel>): Int? {
        return state.anchorPosition
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CellModel> =
        withContext(Dispatchers.IO){

            // A URL that okhttp cannot parse yields an error result rather than a thrown
            // exception.
            val httpUrl = apiUrl.withHttps().toHttpUrlOrNull()
                ?: return@withContext LoadResult.Error(NullPointerException())

            val offset = params.key ?: 0

            // setQueryParameter replaces any limit or offset already present in apiUrl, so the
            // paging values take effect.
            val requestUrl = httpUrl.newBuilder()
                .setQueryParameter("limit", limit.toString())
                .setQueryParameter("offset", offset.toString())
                .build()
                .toString()

            val gson = Gson()
            // A null or empty body text sends no body.
            val body = if (!bodyList.isNullOrEmpty()) {
                gson.fromJson(bodyList, JsonElement::class.java)
            } else {
                null
            }

            when (val response = dataSource.getViewMoreList(
                requestUrl,
                body,
                apiHeader,
                apiQuery
            )) {
                is DataResponse.Success -> {
                    val domain = response.data.toDomain().translateToListModel(homeCatalogModel)

                    val currentPageCount = domain.cellTopList?.pageCount?.toIntOrNull() ?: 0
                    // Only the reported page count decides whether more pages exist. With limit
                    // 20, a pageCount of 21 gives a next key of offset + 20, while 20 or a missing
                    // value ends paging.
                    val hasNextPageByPageCount = currentPageCount > limit

                    LoadResult.Page(
                        data = domain.cellTopList?.cellList.orEmpty(),
                        prevKey = if (offset == 0) null else offset - limit,
                        nextKey = if (hasNextPageByPageCount) offset + limit else null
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

}
