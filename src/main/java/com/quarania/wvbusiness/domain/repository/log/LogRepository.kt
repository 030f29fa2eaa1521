/*
 * Declares log senders for display, click, Haystack and UI events; every method returns Unit, so
 * callers get no result or error back.
 */
package com.quarania.wvbusiness.domain.repository.log

import com.google.gson.JsonObject

interface LogRepository {

    /**
     * onDisplay 로그
     */
    fun sendOnDisplayLog(
        uri: String,
        body: JsonObject
    )

    /**
     * onClick 로그
     */
    fun sendOnClickLog(
        uri: String,
        addCommonParams: Boolean = true,
        addCredential: Boolean = true,
        body: JsonObject
    )

    /**
     * HayStack 로그
     */
    fun sendHaystackLog(uri: String, body: JsonObject)

    /**
     * UI 이벤트 로그
     */
    fun sendUIEventLog(uri: String, body: JsonObject)
    /**
     * Unlike the other senders, takes a query string instead of a JsonObject body.
     */
    fun sendUIEventBookmarkLog(uri: String, query: String)
}
