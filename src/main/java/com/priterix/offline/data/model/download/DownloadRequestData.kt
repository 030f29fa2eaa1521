package com.priterix.offline.data.model.download

import com.google.gson.Gson
import com.google.gson.JsonObject

data class DownloadRequestData(
    val downloadId: String,
    val contentId: String,
    val contentName: String,
    val quality: String,
    val playUrl: String,
    val header: Map<String, String>,
    val rentalPeriodSec: Int,
    val credential: String?,
    val apiKey: String,
    val requestTIme: Long,
) {
    /**
     * Some keys differ from the property names: playUrl becomes url, rentalPeriodSec becomes
     * rentalPeriod and apiKey becomes apikey. header is written as a JSON string rather than a
     * nested object, and a null credential becomes a JSON null.
     */
    fun toJsonObject(): JsonObject {
        val gson = Gson()
        val ret = JsonObject()

        ret.addProperty("id", downloadId)
        ret.addProperty("contentId", contentId)
        ret.addProperty("contentName", contentName)
        ret.addProperty("quality", quality)
        ret.addProperty("url", playUrl)
        ret.addProperty("header", gson.toJson(header))
        ret.addProperty("rentalPeriod", rentalPeriodSec)
        ret.addProperty("credential", credential)
        ret.addProperty("apikey", apiKey)
        ret.addProperty("requestTime", requestTIme)

        return ret
    }
}
