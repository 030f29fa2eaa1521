/*
 * Gson target for an ad item's tracking_url object: one nullable string per playback or click
 * event, each null when the response omits that key.
 */
package com.priterix.data.model.response.ad

import com.google.gson.annotations.SerializedName

class ResAdTrackingInfo {

    /**
     * JSON keys mix snake_case (mid_point) and camelCase (firstQuartile), so each field maps its
     * key explicitly.
     */
    @SerializedName("impression")
    var impression : String? = null

    @SerializedName("click")
    var click : String? = null

    @SerializedName("start")
    var start : String? = null

    @SerializedName("mid_point")
    var midPoint : String? = null

    @SerializedName("firstQuartile")
    var firstQuartile : String? = null

    @SerializedName("thirdQuartile")
    var thirdQuartile : String? = null

    @SerializedName("thirtySeconds")
    var thirtySeconds : String? = null

    @SerializedName("complete")
    var complete : String? = null

    @SerializedName("skip")
    var skip : String? = null

    @SerializedName("fifteenSeconds")
    var fifteenSeconds : String? = null

    @SerializedName("clickLog")
    var clickLog : String? = null
}
