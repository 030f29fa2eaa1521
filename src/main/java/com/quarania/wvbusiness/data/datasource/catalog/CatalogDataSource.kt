/*
 * Declares catalog operations that mirror the band ones but return CatalogModelDTO, plus a generic
 * requestApi that returns raw JSON. Each takes a url, an optional body, a header and a query, and
 * returns a DataResponse.
 */
package com.quarania.wvbusiness.data.datasource.catalog

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.catalog.CatalogModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery

interface CatalogDataSource {
    fun getCatalog(url: String, body: JsonElement? = JsonNull.INSTANCE, orderBy: String,
        apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<CatalogModelDTO>

    fun getViewMoreList(url: String, body: JsonElement? = JsonNull.INSTANCE, apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<CatalogModelDTO>

    fun getViewMorePageInfo(url: String, body: JsonElement? = JsonNull.INSTANCE, apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<CatalogModelDTO>

    /**
     * method is nullable and body defaults to JsonNull, so callers may leave out both. How either
     * one is used is left to the implementation.
     */
    fun requestApi(
        url: String,
        method: String?,
        body: JsonElement? = JsonNull.INSTANCE,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<JsonObject>
}
