/*
 * Loads pages of catalog cells for a paging list, using an item offset as the page key. Each load
 * runs on the IO dispatcher. It builds a request URL from apiUrl with limit and offset values,
 * adds an optional body parsed from bodyList, and calls CatalogDataSource. A successful response
 * is turned into CellModels through CatalogConverter and CellMapper. Error and failure results
 * come back as two separate exception types.
 */
package com.quarania.wvbusiness.data.paging.catalog

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.google.gson.Gson
import com.google.gson.j_2
import com.quarania.wvbusiness.data.datasource.DataSourceResult
import com.quarania.wvbusiness.data.datasource.PagingDataLoadErrorException
import com.quarania.wvbusiness.data.datasource.PagingDataLoadFailedException
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.CellModel

import remote.CatalogDataSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import api.ApiHeader
import api.ApiQuery

import converter.CatalogConverter

import mapper.CellMapper

import network.UrlUtils

import oj.v

class ViewMoreContextPagingSource(
    private val dataSource: CatalogDataSource,
    private val homeCatalogModel: HomeCatalogModel?,
    private val apiUrl: String,
    private val bodyList: String?,
    private val limit: Int,
    private val apiHeader: ApiHeader,
    private val apiQuery: ApiQuery
) : PagingSource<Int, CellModel>() {

    /**
     * Returns the anchor position itself as the refresh key, so a refresh starts at the offset
     * equal to that item index.
     */
    override fun getRefreshKey(state: PagingState<Int, CellModel>): Int? = state.anchorPosition

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CellModel> {
        return withContext(Dispatchers.IO) {
            // When this call yields null, nothing is fetched and load returns a LoadResult.Error
            // wrapping a NullPointerException.
            v.k.f(UrlUtils.formatUrl(apiUrl))?.let { httpUrl ->
                val offset = params.key ?: 0
                val url = httpUrl
                    .k()
                        .y("limit", limit.toString())
                        .y("offset", offset.toString())
                        .c().toString()

                // A null or empty bodyList sends no body. Otherwise the string is handed to Gson's
                // m with the j_2 class.
                val body = if (bodyList.isNullOrEmpty()) {
                    null
                } else {
                    Gson().m(bodyList, j_2::class.java)
                }

                when (val result = dataSource.fetchCatalog(url, body, apiHeader, apiQuery)) {
                    is DataSourceResult.Success -> {
                        val cellModels = CellMapper.toCellModels(CatalogConverter.convert(result.data), homeCatalogModel)
                        // Keys step by limit. For example, with limit 20 and offset 40, prevKey is
                        // 20 and nextKey is 60. Offset 0 has no previous page, and an empty page
                        // ends forward paging.
                        LoadResult.Page(
                            data = cellModels,
                            prevKey = if (offset == 0) null else offset - limit,
                            nextKey = if (cellModels.isNotEmpty()) offset + limit else null
                        )
                    }
                    is DataSourceResult.Error -> LoadResult.Error(PagingDataLoadErrorException(result))
                    is DataSourceResult.Failure -> LoadResult.Error(PagingDataLoadFailedException(result))
                }
            } ?: LoadResult.Error(NullPointerException())
        }
    }
}
