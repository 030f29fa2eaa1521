/*
 * Holds ad tag metadata mapped by Gson, where each annotated string field takes the JSON key of
 * the same name. The type and three millisecond fields start with the defaults 0 and -1.
 */
package com.priterix.ad.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class AdIdTagMeta {
    @SerializedName("mediaTime")
    var mediaTime : String? = null
    @SerializedName("startTime")
    var startTime : String? = null
    @SerializedName("stopTime")
    var stopTime : String? = null

    @SerializedName("programId")
    var programId : String? = null
    @SerializedName("programName")
    var programName : String? = null
    @SerializedName("section")
    var section : String? = null
    @SerializedName("sectionType")
    var sectionType : String? = null

    var type = 0
    /**
     * Each Ms field starts at -1, which no elapsed millisecond count can equal, so it marks a time
     * not yet set.
     */
    var mediaTimeMs = -1L
    var startTimeMs = -1L
    var stopTimeMs = -1L
}
