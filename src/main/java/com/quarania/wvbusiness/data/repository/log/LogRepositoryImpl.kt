/*
 * Forwards each LogRepository call to a LogRemoteDataSource, adding the providers this instance
 * holds. The userDefaultsProvider goes with every call. apiHeader and apiQuery go only with click,
 * display and UI-event logs, and for click logs only when the caller's flags ask for them. No
 * method returns a result, so any delivery outcome stays inside the data source.
 */
package com.quarania.wvbusiness.data.repository.log

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.log.LogDataSource
import com.quarania.wvbusiness.data.datasource.log.remote.LogRemoteDataSource
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.TelephonyNetworkProperty
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery
import com.quarania.wvbusiness.data.network.provier.QuaraniaTelephonyNetworkNetworkProperty
import com.quarania.wvbusiness.data.network.provier.QuaraniaUserDefaultsProvider
import com.quarania.wvbusiness.domain.repository.log.LogRepository

/**
 * Defaults build the Quarania providers, so callers and tests can supply their own header, query,
 * telephony and user-defaults sources.
 */
class LogRepositoryImpl(
    val apiHeader: ApiHeader = QuaraniaApiHeader(),
    val apiQuery: ApiQuery = QuaraniaApiQuery(),
    val telephonyNetworkProperty: TelephonyNetworkProperty = QuaraniaTelephonyNetworkNetworkProperty(),
    val userDefaultsProvider: UserDefaultsProvider = QuaraniaUserDefaultsProvider(),
) : LogRepository {

    /**
     * Created here rather than injected, so only the four constructor providers can be swapped by
     * callers or tests.
     */
    private val logDataSource: LogDataSource = LogRemoteDataSource()

    override fun sendHaystackLog(uri: String, body: JsonObject) {
        logDataSource.sendHaystackLog(
            uri = uri,
            body = body,
            userDefaultsProvider = userDefaultsProvider
        )
    }

    override fun sendOnClickLog(
        uri: String,
        addCommonParams: Boolean,
        addCredential: Boolean,
        body: JsonObject
    ) {
        // The two flags work independently; for example, addCredential=true with
        // addCommonParams=false passes apiHeader and a null apiQuery.
        logDataSource.sendOnClickLog(
            uri = uri,
            body = body,
            apiHeader = if (addCredential) apiHeader else null,
            apiQuery = if (addCommonParams) apiQuery else null,
            userDefaultsProvider = userDefaultsProvider
        )
    }

    /**
     * Display logs always pass both header and query, with no flags to drop either.
     */
    override fun sendOnDisplayLog(uri: String, body: JsonObject) {
        logDataSource.sendOnDisplayLog(
            uri = uri,
            body = body,
            apiHeader = apiHeader,
            apiQuery = apiQuery,
            userDefaultsProvider = userDefaultsProvider
        )
    }

    /**
     * Bookmark events pass a query string instead of a JSON body, with no header or query
     * provider.
     */
    override fun sendUIEventBookmarkLog(uri: String, query: String) {
        logDataSource.sendUIEventBookmarkLog(
            uri = uri,
            query = query,
            userDefaultsProvider = userDefaultsProvider,
        )
    }

    /**
     * Sends the same set of providers as display logs.
     */
    override fun sendUIEventLog(uri: String, body: JsonObject) {
        logDataSource.sendUIEventLog(
            uri = uri,
            body = body,
            apiHeader = apiHeader,
            apiQuery = apiQuery,
            userDefaultsProvider = userDefaultsProvider,
        )
    }
}
