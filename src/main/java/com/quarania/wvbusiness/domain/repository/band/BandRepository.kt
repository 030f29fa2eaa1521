/*
 * Declares band list access: a multi-band fetch, offset/limit view-more pages, an info call, a
 * PagingData stream of CellModel items and cell deletion with a JSON body.
 */
package com.quarania.wvbusiness.domain.repository.band

import androidx.paging.PagingData
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import kotlinx.coroutines.flow.Flow

interface BandRepository {
    fun getMultiBand(
        apiUrl: String,
        body: String?,
        orderBy: String
    ): Flow<DataResponse<MultiBandModel>>

    /**
     * The view-more calls default body to an empty string, whereas getMultiBand makes callers pass
     * it explicitly.
     */
    fun getViewMoreList(
        apiUrl: String,
        body: String? = "",
        offset: Int,
        limit: Int
    ): Flow<DataResponse<ListModel>>
    fun getViewMoreListInfo(
        apiUrl: String,
        body: String? = ""
    ): Flow<DataResponse<ListModel>>
    /**
     * Takes no offset because androidx.paging PagingData is loaded page by page as it is consumed.
     */
    fun getViewMoreListPagingData(
        apiUrl: String,
        body: String? = "",
        limit: Int
    ): Flow<PagingData<CellModel>>

    fun deleteBandCell(
        apiUrl: String,
        body: JsonObject
    ): Flow<DataResponse<JsonObject>>
}
