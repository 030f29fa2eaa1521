/*
 * Declares the calls that send log entries to a remote endpoint. Each call takes the endpoint uri
 * and a user-defaults provider. Most also take a JSON body. Every method returns Unit, so callers
 * get no result or error back.
 */
package com.quarania.wvbusiness.data.datasource.log

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider

interface LogDataSource {
    fun sendHaystackLog(uri: String, body: JsonObject, userDefaultsProvider: UserDefaultsProvider)
    /**
     * The header and query are nullable only here. In sendOnDisplayLog and sendUIEventLog they are
     * required.
     */
    fun sendOnClickLog(
        uri: String,
        body: JsonObject,
        apiHeader: ApiHeader?,
        apiQuery: ApiQuery?,
        userDefaultsProvider: UserDefaultsProvider
    )
    fun sendOnDisplayLog(
        uri: String,
        body: JsonObject,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
        userDefaultsProvider: UserDefaultsProvider
    )
    /**
     * Takes a raw query string instead of a JSON body, and has no header or query parameters.
     */
    fun sendUIEventBookmarkLog(uri: String, query: String, userDefaultsProvider: UserDefaultsProvider)
    fun sendUIEventLog(
        uri: String,
        body: JsonObject,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
        userDefaultsProvider: UserDefaultsProvider
    )
}
