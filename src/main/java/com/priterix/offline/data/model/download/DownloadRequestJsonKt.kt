/*
 * Rebuilds a DownloadRequestData from the key layout that toJsonObject writes.
 */
package com.priterix.offline.data.model.download

import com.google.gson.Gson
import com.google.gson.JsonObject

@Suppress("UNCHECKED_CAST")
fun JsonObject.toDownloadRequestData(): DownloadRequestData {
    // Every key except credential and requestTime must be present, or reading it throws.
    val id = this["id"].asString
    val contentId = this["contentId"].asString
    val contentName = this["contentName"].asString
    val quality = this["quality"].asString
    val playUrl = this["url"].asString
    val gson = Gson()
    // header arrives as a JSON string and is parsed a second time. The cast is unchecked, so
    // values that are not strings are not converted.
    val header = gson.fromJson(this["header"].asString, Map::class.java) as Map<String, String>
    val rentalPeriodSec = this["rentalPeriod"].asInt
    val credential = this["credential"]?.asString
    val apiKey = this["apikey"].asString
    // objects without a "requestTime" key carry the request time under "apikey"
    val requestTime = (this["requestTime"] ?: this["apikey"]).asLong

    return DownloadRequestData(
        id, contentId, contentName, quality, playUrl, header, rentalPeriodSec, credential, apiKey, requestTime,
    )
}
