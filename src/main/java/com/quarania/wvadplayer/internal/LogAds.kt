/*
 * Builds the ads array of a log entry: a pre entry at break 0 when hasPreRoll is set, then one per
 * break point, e.g. true with [300, 600] gives pre 0, mid 300, mid 600.
 */
package com.quarania.wvadplayer.internal

import com.google.gson.JsonArray
import com.google.gson.JsonObject

data class LogAds(
    val hasPreRoll: Boolean,
    val breakList: List<Int>
) {
    fun makeAd(breakPoint: Int): JsonObject {
        return JsonObject().apply {
            if (breakPoint == 0) {
                addProperty("ad_position","pre")
            } else {
                addProperty("ad_position","mid")
            }
            addProperty("ad_break", breakPoint)
        }
    }

    fun toJson(): JsonArray {
        return JsonArray().apply {
            if (hasPreRoll) add(makeAd(0))
            breakList.forEach { breakPoint ->
                add(makeAd(breakPoint))
            }
        }
    }
}
