/*
 * Holds an ad response as Gson fills it: a list of AdItem entries, each with a content URL, timing
 * strings and nested tracking, brand-image and skip objects, plus top-level message, error,
 * response and cookie strings. Keys missing from the JSON leave each field at its initial value.
 */
package com.priterix.data.model.response.ad

import com.google.gson.annotations.SerializedName

class ResAdInfo {

    @SerializedName("ads")
    var ads : MutableList<AdItem>? = null

    /**
     * These three have no annotation, so Gson matches them by field name, and they stay 0 and
     * empty when those keys are absent.
     */
    var adType = 0
    var vendor = ""
    var sectionType = ""

    @SerializedName("message")
    var message : String? = null

    @SerializedName("error")
    var error : String? = null

    @SerializedName("response")
    var response : String? = null

    @SerializedName("uidCookie")
    var uidCookie : String? = null

    class AdItem {

        @SerializedName("content_url")
        var contentUrl : String? = null

        @SerializedName("duration")
        var duration : String? = null

        @SerializedName("impression")
        var impression : String? = null

        @SerializedName("progress_offset")
        var progressOffset : String? = null

        @SerializedName("progress_url")
        var progressUrl : String? = null

        @SerializedName("house")
        var house : String? = null

        @SerializedName("tracking_url")
        var trackingInfo : ResAdTrackingInfo? = null

        @SerializedName("brand_ad")
        var brandAd : List<ResBrandAdInfo>? = null

        @SerializedName("skip")
        var skip : ResAdSkipInfo? = null
    }
}
