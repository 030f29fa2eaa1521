/*
 * Gson model for the onairvod object; both durations arrive as strings and callers must parse
 * them.
 */
package com.priterix.data.model.response.streaming

import com.google.gson.annotations.SerializedName

class ResStreamingOnairVod {
    @SerializedName("endtimeduration")
    var endTimeDuration: String? = null

    @SerializedName("qvodduration")
    var qVodDuration: String? = null
}
