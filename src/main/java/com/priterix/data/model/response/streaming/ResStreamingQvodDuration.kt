/*
 * Gson model holding a duration and an end-time duration as raw strings, with no parsing or unit
 * conversion.
 */
package com.priterix.data.model.response.streaming

import com.google.gson.annotations.SerializedName

class ResStreamingQvodDuration {
    @SerializedName("duration")
    var duration: String? = null
    @SerializedName("endtimeduration")
    var endTimeDuration: String? = null
}
