/*
 * Sends log entries by building a Retrofit-style client for each call. The client's base URL is
 * the target uri plus a trailing slash, and the same uri is then passed to the LogApi method. Each
 * call is handed to chain, and its result is dropped. The header and query reach the client only
 * in the click, display and UI-event calls. The provider is read only by the bookmark call.
 */
package com.quarania.wvbusiness.data.datasource.log.remote

import android.util.Base64
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.log.LogDataSource
import com.quarania.wvbusiness.data.network.api.log.LogApi
import com.quarania.wvbusiness.data.network.client.NetworkClient
import com.quarania.wvbusiness.data.network.client.chain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider

class LogRemoteDataSource: LogDataSource {

    override fun sendHaystackLog(
        uri: String,
        body: JsonObject,
        userDefaultsProvider: UserDefaultsProvider
    ) {
        // No header or query is given to the client here. The provider parameter is not read.
        chain(NetworkClient.provideNetworkClient("${uri}/").create(LogApi::class.java).sendHaystackLog(uri, body))
    }

    override fun sendOnClickLog(
        uri: String,
        body: JsonObject,
        apiHeader: ApiHeader?,
        apiQuery: ApiQuery?,
        userDefaultsProvider: UserDefaultsProvider
    ) {
        // apiHeader and apiQuery may be null here, and are passed to the client as they are.
        chain(NetworkClient.provideNetworkClient("${uri}/", apiHeader, apiQuery).create(LogApi::class.java).sendOnClickLog(uri, body))
    }

    override fun sendOnDisplayLog(
        uri: String,
        body: JsonObject,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
        userDefaultsProvider: UserDefaultsProvider
    ) {
        chain(NetworkClient.provideNetworkClient("${uri}/", apiHeader, apiQuery).create(LogApi::class.java).sendOnDisplayLog(uri, body))
    }

    override fun sendUIEventBookmarkLog(
        uri: String,
        query: String,
        userDefaultsProvider: UserDefaultsProvider
    ) {
        // The query is Base64-encoded with the DEFAULT flags, which wrap long output and add a
        // trailing newline. For example, "ab" becomes "YWI=\n". The value stored under
        // "credential" is passed along with it.
        chain(NetworkClient.provideNetworkClient("${uri}/")
            .create(LogApi::class.java)
            .sendUIEventBookmarkLog(
                uri,
                Base64.encodeToString(query.toByteArray(), Base64.DEFAULT),
                userDefaultsProvider.getString("credential")
            )
        )
    }

    override fun sendUIEventLog(
        uri: String,
        body: JsonObject,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
        userDefaultsProvider: UserDefaultsProvider
    ) {
        chain(NetworkClient.provideNetworkClient("${uri}/", apiHeader, apiQuery).create(LogApi::class.java).sendUIEventLog(uri, body))
    }
}
