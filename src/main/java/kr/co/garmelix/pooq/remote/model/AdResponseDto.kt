/*
 * Maps the JSON body of an ad response onto data classes for Gson. The top level holds a list of
 * ads, a response string and a uidCookie value. Each ad nests a skip rule, a set of tracking
 * strings and optional brand overlays. Every field carries @SerializedName for its JSON key and
 * @Expose, so a Gson built to require @Expose still maps it. The classes hold no logic, and
 * numeric-looking values such as duration, offsets and pixel positions stay strings for the reader
 * to parse.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor, and an absent key
 * leaves an empty list or empty string.
 */
data class AdResponseDto(
    @Expose
    @SerializedName("ads")
    var ads: List<Ad> = listOf(),
    @Expose
    @SerializedName("response")
    var response: String = "",
    @Expose
    @SerializedName("uidCookie")
    var uidCookie: String = ""
) {
    /**
     * house, trackingUrl, impression, progressOffset and progressUrl have no default, so building
     * an Ad in code needs all five and Kotlin emits no no-arg constructor for it; brandAd is the
     * only nullable field.
     */
    data class Ad(
        @Expose
        @SerializedName("content_url")
        var contentUrl: String = "",
        @Expose
        @SerializedName("duration")
        var duration: String = "",
        @Expose
        @SerializedName("skip")
        var skip: Skip = Skip(),
        @Expose
        @SerializedName("house")
        var house: String,
        @Expose
        @SerializedName("tracking_url")
        var trackingUrl: TrackingModel,
        @Expose
        @SerializedName("impression")
        var impression: String,
        @Expose
        @SerializedName("progress_offset")
        var progressOffset: String,
        @Expose
        @SerializedName("progress_url")
        var progressUrl: String,
        @Expose
        @SerializedName("brand_ad")
        var brandAd: List<BrandAd>? = emptyList(),
    )

    /**
     * offset stays "0" when the key is absent, since all-default parameters give Gson a no-arg
     * constructor to use.
     */
    data class Skip(
        @Expose
        @SerializedName("offset")
        var offset: String = "0"
    )

    /**
     * All eleven fields are strings defaulting to empty, covering view window, edge positions,
     * image size, image URL and click targets.
     */
    data class BrandAd(
        @Expose
        @SerializedName("viewstart")
        var viewstart: String = "",
        @Expose
        @SerializedName("viewend")
        var viewend: String = "",
        @Expose
        @SerializedName("topPos")
        var topPos: String = "",
        @Expose
        @SerializedName("bottomPos")
        var bottomPos: String = "",
        @Expose
        @SerializedName("leftPos")
        var leftPos: String = "",
        @Expose
        @SerializedName("rightPos")
        var rightPos: String = "",
        @Expose
        @SerializedName("imageWidth")
        var imageWidth: String = "",

        @Expose
        @SerializedName("imageHeight")
        var imageHeight: String = "",

        @Expose
        @SerializedName("imageUrl")
        var imageUrl: String = "",

        @Expose
        @SerializedName("clickThrough")
        var clickThrough: String = "",

        @Expose
        @SerializedName("clickTracking")
        var clickTracking : String = "",
    )

    /**
     * Holds one string per playback event key, such as start, quartiles, mid_point, skip and
     * complete, each empty unless the JSON sets it.
     */
    data class TrackingModel(
        @Expose
        @SerializedName("firstQuartile")
        var firstQuartile: String = "",
        @Expose
        @SerializedName("start")
        var start: String = "",
        @Expose
        @SerializedName("thirdQuartile")
        var thirdQuartile: String = "",
        @Expose
        @SerializedName("skip")
        var skip: String = "",
        @Expose
        @SerializedName("complete")
        var complete: String = "",
        @Expose
        @SerializedName("click")
        var click: String = "",
        @Expose
        @SerializedName("mid_point")
        var midPoint: String = "",
        @Expose
        @SerializedName("fifteenSeconds")
        var fifteenSeconds: String = "",
        @Expose
        @SerializedName("thirtySeconds")
        var thirtySeconds: String = "",
        @Expose
        @SerializedName("clickLog")
        var clickLog: String = ""
    )
}
