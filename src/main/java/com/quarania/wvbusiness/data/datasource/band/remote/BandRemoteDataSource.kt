/*
 * Implements BandDataSource by building a BandApi service for each call and turning its response
 * into a DataResponse with chain(). Every method makes a fresh network client from the fixed base
 * address plus the caller's ApiHeader and ApiQuery, so no client state is shared between calls.
 * Where a body is accepted, a null or JsonNull body selects the BandApi overload that sends none.
 * getViewMorePageInfo calls the view-more endpoint with a one-item window to get paging data.
 */
package com.quarania.wvbusiness.data.datasource.band.remote

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.band.BandDataSource
import com.quarania.wvbusiness.data.model.band.ListModelDTO
import com.quarania.wvbusiness.data.model.band.MultiBandModelDTO
import com.quarania.wvbusiness.data.network.api.band.BandApi
import com.quarania.wvbusiness.data.network.client.NetworkClient
import com.quarania.wvbusiness.data.network.client.chain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.util.withHttps
import java.security.InvalidParameterException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class BandRemoteDataSource: BandDataSource {
    override fun getMultiBand(
        url: String,
        body: JsonElement?,
        orderBy: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<MultiBandModelDTO> {
        // The client is built anew on each call with this call's header and query. The url
        // argument goes to the BandApi method and is not used as the base.
        val serviceApi = NetworkClient.provideNetworkClient("https://apis.streaming.example/", apiHeader, apiQuery).create(BandApi::class.java)

        // isJsonNull is checked as well as null because the interface default is
        // JsonNull.INSTANCE. A caller that omits body therefore gets the one-argument overload,
        // and orderBy is not sent in that case.
        val response = if (body != null && !body.isJsonNull) {
            serviceApi.getMultiBand(url.withHttps(), body, orderBy)
        } else {
            serviceApi.getMultiBand(url.withHttps())
        }
        return response.chain()
    }

    override fun deleteBandCell(
        url: String,
        body: JsonObject,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        val serviceApi = NetworkClient.provideNetworkClient("https://apis.streaming.example/", apiHeader, apiQuery).create(BandApi::class.java)

        val response = serviceApi.deleteBandCell(url, body)
        return response.chain()
    }

    override fun getViewMoreList(
        url: String,
        body: JsonElement?,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ListModelDTO> {
        val serviceApi = NetworkClient.provideNetworkClient("https://apis.streaming.example/", apiHeader, apiQuery).create(BandApi::class.java)

        val response = if (body != null && !body.isJsonNull) {
            serviceApi.getViewMoreList(url, body)
        } else {
            serviceApi.getViewMoreList(url)
        }
        return response.chain()
    }

    override fun getViewMorePageInfo(
        url: String,
        body: JsonElement?,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ListModelDTO> {
        // toHttpUrlOrNull gives null for a string it cannot parse as an http or https URL. That
        // skips the block and returns the Fail below.
        val initUrl = url.withHttps().toHttpUrlOrNull()

        initUrl?.run {
            // Request only the first item; the response carries the page info
            val initializedUrlString = this
                .newBuilder()
                .addQueryParameter("offset", "0")
                .addQueryParameter("limit", "1")
                .build()
                .toString()

            val serviceApi = NetworkClient.provideNetworkClient("https://apis.streaming.example/", apiHeader, apiQuery).create(BandApi::class.java)

            val response = if (body != null && !body.isJsonNull) {
                serviceApi.getViewMoreList(initializedUrlString, body)
            } else {
                serviceApi.getViewMoreList(initializedUrlString)
            }
            return response.chain()
        }
        return DataResponse.Fail(InvalidParameterException())
    }
}
