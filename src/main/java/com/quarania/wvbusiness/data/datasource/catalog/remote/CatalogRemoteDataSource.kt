/*
 * Sends catalog requests to a remote API and hands each reply back as a DataResponse. Every method
 * first obtains a CatalogApi from NetworkClient, using that call's ApiHeader and ApiQuery. It then
 * picks the bodyless or body-carrying endpoint overload depending on whether a real JSON body was
 * given, and passes the resulting call to chain. getViewMorePageInfo also rewrites the URL's
 * paging parameters before calling the same endpoint as getViewMoreList.
 */
package com.quarania.wvbusiness.data.datasource.catalog.remote

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.catalog.CatalogDataSource
import com.quarania.wvbusiness.data.model.catalog.CatalogModelDTO
import com.quarania.wvbusiness.data.network.api.catalog.CatalogApi
import com.quarania.wvbusiness.data.network.client.NetworkClient
import com.quarania.wvbusiness.data.network.client.chain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.util.withHttps

import java.security.InvalidParameterException

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The class has no fields, so nothing is kept between calls; each method builds its own API object
 * from the arguments it receives.
 */
class CatalogRemoteDataSource : CatalogDataSource {
    override fun getCatalog(
        url: String,
        body: JsonElement?,
        orderBy: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<CatalogModelDTO> {
        val catalogApi = NetworkClient.provideNetworkClient(
            "https://api.service.example/",
            apiHeader,
            apiQuery
        )
            .create(CatalogApi::class.java)

        // A Kotlin null and a Gson JsonNull both select the bodyless overload. orderBy is
        // forwarded only together with a body, so it is dropped when the body is absent.
        return chain(when (body == null || body.isJsonNull) {
            true -> catalogApi.getCatalog(url.withHttps())
            false -> catalogApi.getCatalog(url.withHttps(), body, orderBy)
        })
    }

    override fun getViewMoreList(
        url: String,
        body: JsonElement?,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<CatalogModelDTO> {

        val catalogApi = NetworkClient.provideNetworkClient(
            "https://api.service.example/",
            apiHeader,
            apiQuery
        ).create(CatalogApi::class.java)

        return chain(
            when (body == null || body.isJsonNull) {
                true -> catalogApi.getViewMoreList(url.withHttps())
                false -> catalogApi.getViewMoreList(url.withHttps(), body)
            }
        )
    }

    override fun getViewMorePageInfo(
        url: String,
        body: JsonElement?,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<CatalogModelDTO> {

        // OkHttp's toHttpUrlOrNull returns null for a string that is not a well-formed http or
        // https URL; that case skips the let block and ends in the Fail below.
        val httpUrl = url.withHttps().toHttpUrlOrNull()
        httpUrl?.let { it ->
            // Fetch a single item to read the page info
            val urlString = it.newBuilder()
                .setQueryParameter("offset", "0")
                .setQueryParameter("limit", "1")
                .build().toString()

            val catalogApi = NetworkClient.provideNetworkClient(
                "https://api.service.example/",
                apiHeader,
                apiQuery
            ).create(CatalogApi::class.java)

            return chain(
                when (body == null || body.isJsonNull) {
                    // urlString was already passed through withHttps before parsing, so it is used
                    // here as is.
                    true -> catalogApi.getViewMoreList(urlString)
                    false -> catalogApi.getViewMoreList(urlString, body)
                }
            )
        }

        // Reached only when the URL could not be parsed, so no request is sent.
        return DataResponse.Fail(InvalidParameterException())

    }

    override fun requestApi(
        url: String,
        method: String?,
        body: JsonElement?,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        val catalogApi = NetworkClient.provideNetworkClient(
            "https://api.service.example/",
            apiHeader,
            apiQuery
        ).create(CatalogApi::class.java)

        return chain(
            when (body == null || body.isJsonNull) {
                true -> catalogApi.requestApi(url.withHttps())
                false -> {
                    // The method string is read only when a body exists. Lowercasing makes
                    // "DELETE" and "Delete" both match; a null method or any other value goes to
                    // the plain requestApi call.
                    when (method?.lowercase()) {
                        "delete" -> catalogApi.requestDeleteApi(url.withHttps(), body)
                        else -> catalogApi.requestApi(url.withHttps(), body)
                    }
                }
            }
        )
    }
}
