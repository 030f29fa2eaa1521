/*
 * Holds the body of a streaming response as Gson maps it. Each field is bound to the exact,
 * case-sensitive JSON key in its @SerializedName, and any key the payload lacks leaves the field
 * at null. Nested objects are parsed into the sibling ResStreaming* classes, and the subtitles
 * array is parsed into a list. Every scalar is a String, so numbers and flags arrive as text and
 * callers must null-check and parse them before use.
 */
package com.priterix.data.model.response.streaming

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class ResStreaming {
    @SerializedName("quality")
    var quality: String? = null

    @SerializedName("play")
    var play: String? = null

    @SerializedName("playid")
    var playId: String? = null

    /**
     * The playtime, nexttriggerseconds, previewtime and shiftduration values are typed String.
     * Gson's string adapter also accepts a JSON number for them and keeps its text, so both "90"
     * and 90 in the payload give "90" here.
     */
    @SerializedName("playtime")
    var playTime: String? = null

    @SerializedName("drmtype")
    var drmType: String? = null

    @SerializedName("ismultiview")
    var isMultiview: String? = null

    @SerializedName("multiviewtype")
    var multiviewType: String? = null

    @SerializedName("isvr")
    var isVr: String? = null

    @SerializedName("vrtype")
    var vrType: String? = null

    @SerializedName("authtype")
    var authType: String? = null

    @SerializedName("playurl")
    var playUrl: String? = null

    /**
     * Gson fills this with a java.util.ArrayList of ResStreamingSubtitles. An absent key leaves it
     * null, while an empty JSON array gives an empty list, so callers must handle both cases.
     */
    @SerializedName("subtitles")
    var subtitles: ArrayList<ResStreamingSubtitles>? = null

    @SerializedName("marketing")
    var marketing: ResStreamingMarketing? = null

    @SerializedName("bookmarkextra")
    var bookmarkExtra: ResStreamingBookmarkextra? = null

    @SerializedName("qualities")
    var qualities: ResStreamingQualities? = null

    @SerializedName("pricetype")
    var priceType: String? = null

    @SerializedName("awscookie")
    var awsCookie: String? = null

    @SerializedName("tlsurl")
    var tlsUrl: String? = null

    @SerializedName("hlsurl")
    var hlsUrl: String? = null

    @SerializedName("drm")
    var drm: ResStreamingDrm? = null

    @SerializedName("chargedtype")
    var chargedType: String? = null

    @SerializedName("etcurl")
    var etcUrl: String? = null

    @SerializedName("shiftduration")
    var shiftDuration: String? = null

    @SerializedName("from")
    var from: String? = null

    @SerializedName("extraitem")
    var extraItem: String? = null

    @SerializedName("resultcode")
    var resultCode: String? = null

    @SerializedName("country")
    var country: String? = null

    @SerializedName("mediatype")
    var mediaType: String? = null

    @SerializedName("liveurl")
    var liveUrl: String? = null

    @SerializedName("postscreen")
    var postScreen: String? = null

    @SerializedName("nexttriggerseconds")
    var nextTriggerSeconds: String? = null

    @SerializedName("resultoptional")
    var resultOptional: String? = null

    @SerializedName("previewtime")
    var previewTime: String? = null

    @SerializedName("preview")
    var preview: ResStreamingPreview? = null

    @SerializedName("concurrencygroup")
    var concurrencyGroup: String? = null

    @SerializedName("version")
    var version: String? = null

    @SerializedName("errormessage")
    var errorMessage: String? = null

    /**
     * The preroll and midroll keys share ResStreamingAdInfo, so both ad slots are read with the
     * same field set; note that the key midroll lands in midrollAd.
     */
    @SerializedName("prerollad")
    var prerollAd: ResStreamingAdInfo? = null

    @SerializedName("midroll")
    var midrollAd: ResStreamingAdInfo? = null

    @SerializedName("naverad")
    var naverAd: ResStreamingNaverAdInfo? = null

    @SerializedName("debug")
    var debug: ResStreamingDebug? = null

    @SerializedName("onairvod")
    var onairvod: ResStreamingOnairVod? = null

    @SerializedName("issue")
    var issue: String? = null

    @SerializedName("resultmessage")
    var resultMessage: String? = null
}
