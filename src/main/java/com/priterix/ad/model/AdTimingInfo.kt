/*
 * Gson fills the annotated string fields from JSON keys of the same names, and the three Long
 * fields are plain properties that callers set afterwards.
 */
package com.priterix.ad.model

import com.google.gson.annotations.SerializedName

class AdTimingInfo {
    @SerializedName("programId") val programId: String? = null
    @SerializedName("programName") private val programName: String? = null
    @SerializedName("section") val section: String? = null
    @SerializedName("sectionType") var sectionType: String? = null
    @SerializedName("mediaTime") var mediaTime: String? = null
    @SerializedName("startTime") var startTime: String? = null
    @SerializedName("stopTime") var stopTime: String? = null

    /**
     * All three start at -1 rather than 0 until something assigns them.
     */
    var startOffset: Long = -1L
    var stopOffset: Long = -1L
    var elapsedTime: Long = -1L
}
