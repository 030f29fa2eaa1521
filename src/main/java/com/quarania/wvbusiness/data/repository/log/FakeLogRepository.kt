/*
 * Implements LogRepository with methods that each return at once without reading their arguments,
 * so code logging through it sends nothing and sees no error.
 */
package com.quarania.wvbusiness.data.repository.log

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.log.LogDataSource
import com.quarania.wvbusiness.data.datasource.log.remote.LogRemoteDataSource
import com.quarania.wvbusiness.domain.repository.log.LogRepository

class FakeLogRepository : LogRepository {

    private val logDataSource: LogDataSource = LogRemoteDataSource()

    /**
     * Drops uri and body, so no request is built or sent; the other overrides behave the same way.
     */
    override fun sendHaystackLog(uri: String, body: JsonObject) {
        return
    }

    override fun sendOnClickLog(
        uri: String,
        addCommonParams: Boolean,
        addCredential: Boolean,
        body: JsonObject
    ) {
        return
    }

    override fun sendOnDisplayLog(uri: String, body: JsonObject) {
        return
    }

    override fun sendUIEventBookmarkLog(uri: String, query: String) {
        return
    }

    override fun sendUIEventLog(uri: String, body: JsonObject) {
        return
    }
}
