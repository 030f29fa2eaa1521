/*
 * Declares catalog access that parallels BandRepository, with a catalog fetch, offset/limit
 * view-more pages, an info call and a PagingData stream of CellModel items. It also has two
 * generic calls: one runs an ExecuteDataModel and one sends an arbitrary request. The view-more
 * calls default body to an empty string.
 */
package com.quarania.wvbusiness.domain.repository.catalog

import androidx.paging.PagingData
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteDataModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import kotlinx.coroutines.flow.Flow

interface CatalogRepository {
    fun getCatalog(
        apiUrl: String,
        body: String?,
        orderBy: String
    ): Flow<DataResponse<CatalogModel>>

    fun getViewMoreContextList(
        apiUrl: String,
        body: String? = "",
        offset: Int,
        limit: Int
    ): Flow<DataResponse<CatalogModel>>
    fun getViewMoreContextListInfo(
        apiUrl: String,
        body: String? = ""
    ): Flow<DataResponse<CatalogModel>>
    /**
     * Unlike the band paging stream, this one also needs a HomeCatalogModel as well as the URL,
     * body and page limit.
     */
    fun getViewMoreContextPagingData(
        homeCatalogModel: HomeCatalogModel,
        apiUrl: String,
        body: String? = "",
        limit: Int
    ): Flow<PagingData<CellModel>>

    /**
     * This overload of getCatalog takes a leading HomeCatalogModel and returns a MultiBandModel
     * instead of a CatalogModel, so the chosen overload decides the result type.
     */
    fun getCatalog(
        homeCatalogModel: HomeCatalogModel,
        apiUrl: String,
        body: String?,
        orderBy: String
    ): Flow<DataResponse<MultiBandModel>>

    fun actionExecuteData(executeDataModel: ExecuteDataModel): Flow<DataResponse<JsonObject>>
    /**
     * method is a free-form string and body is a nullable JsonElement, so callers may send no body
     * at all.
     */
    fun requestApi(
        url: String,
        method: String,
        body: JsonElement?
    ): Flow<DataResponse<JsonObject>>
}
