/*
 * Declares the band operations that fetch a multi-band model, fetch view-more lists and their page
 * info, and delete a band cell. Each takes a url, a request header and a query, and returns a
 * DataResponse; BandRemoteDataSource implements them over the network.
 */
package com.quarania.wvbusiness.data.datasource.band

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.band.ListModelDTO
import com.quarania.wvbusiness.data.model.band.MultiBandModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery

interface BandDataSource {
    /**
     * body defaults to JsonNull, which the remote implementation treats as sending no body.
     */
    fun getMultiBand(url: String, body: JsonElement? = JsonNull.INSTANCE, orderBy: String, apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<MultiBandModelDTO>

    fun deleteBandCell(url: String, body: JsonObject, apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<JsonObject>

    fun getViewMoreList(url: String, body: JsonElement? = JsonNull.INSTANCE, apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<ListModelDTO>

    fun getViewMorePageInfo(url: String, body: JsonElement? = JsonNull.INSTANCE, apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<ListModelDTO>
}
