/*
 * Packs one ad log event into JSON with its type, ad URL, event and an ads array derived from the
 * URL's quarter and _r query values.
 */
package com.quarania.wvadplayer.internal

import android.net.Uri
import com.google.gson.JsonObject
import java.net.URLDecoder

internal data class LogContainer(
    val type: String,
    val logEvent: LogEvent,
    val adUrl: String?,
) {
    private fun getQuarterValuesFromUrl(url: String): List<Int> {
        return try {
            val uri = Uri.parse(url)
            val quarterValue = uri.getQueryParameter("quarter")

            if (quarterValue.isNullOrEmpty()) {
                emptyList()
            } else {
                val decodedValue = URLDecoder.decode(quarterValue, "UTF-8")

                // "10|20|x" gives [10, 20]; parts that are not integers are dropped.
                decodedValue.split("|").mapNotNull { it.toIntOrNull() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    private fun hasPreRoll(url: String): Boolean {
        return try {
            val uri = Uri.parse(url)
            val rValue = uri.getQueryParameter("_r")
            // A missing or empty _r, or a parse failure, counts as a pre-roll; otherwise only a
            // decoded value of "0" does.
            if (rValue.isNullOrEmpty()) {
                true
            } else {
                val decodedValue = URLDecoder.decode(rValue, "UTF-8")
                decodedValue == '0'.toString()
            }
        } catch (e: Exception) {
            true
        }
    }

    fun toJson(): JsonObject? {
        // No URL means no log object, and callers then send nothing.
        if (adUrl == null) return null
        val logAds = LogAds(hasPreRoll(adUrl), getQuarterValuesFromUrl(adUrl))

        return JsonObject().apply {
            addProperty("type", type)
            addProperty("ad_url", adUrl)
            add("event", logEvent.toJson())
            add("ads", logAds.toJson())
        }
    }
}
