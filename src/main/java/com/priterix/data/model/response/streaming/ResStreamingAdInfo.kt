/*
 * Describes one ad slot of a streaming response; ResStreaming uses it for both its prerollad and
 * midroll keys. Gson fills each field from its key. Every value, including counts and times, stays
 * a nullable String, so absent keys read as null and numbers must be parsed by the caller.
 */
package com.priterix.data.model.response.streaming

import com.google.gson.annotations.SerializedName

class ResStreamingAdInfo {
    @SerializedName("site")
    var site: String? = null

    @SerializedName("customkeyword")
    var customKeyword: String? = null

    @SerializedName("cpid")
    var cpId: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("media")
    var media: String? = null

    /**
     * Unlike the other keys in this class, this key is camel-case. Gson matches keys
     * case-sensitively, so a payload that sends videologurl would leave this field null.
     */
    @SerializedName("videologUrl")
    var videoLogUrl: String? = null

    @SerializedName("adtype")
    var adType: String? = null

    @SerializedName("adlink")
    var adLink: String? = null

    @SerializedName("category")
    var category: String? = null

    @SerializedName("ispay")
    var isPay: String? = null

    @SerializedName("programid")
    var programId: String? = null

    @SerializedName("clipid")
    var clipId: String? = null

    @SerializedName("channelid")
    var channelId: String? = null

    @SerializedName("contentnumber")
    var contentNumber: String? = null

    @SerializedName("vodtype")
    var vodType: String? = null

    @SerializedName("age")
    var age: String? = null

    @SerializedName("targetnation")
    var targetNation: String? = null

    @SerializedName("isonair")
    var isOnair: String? = null

    @SerializedName("like")
    var like: String? = null

    /**
     * The playcount, like and time fields are kept as text. A JSON number here still deserializes
     * as its string form, so 1200 becomes "1200".
     */
    @SerializedName("playcount")
    var playCount: String? = null

    @SerializedName("starttime")
    var startTime: String? = null

    @SerializedName("endtime")
    var endTime: String? = null

    @SerializedName("playtime")
    var playTime: String? = null

    @SerializedName("firstplay")
    var firstPlay: String? = null

    @SerializedName("gender")
    var gender: String? = null

    @SerializedName("adcompanytype")
    var adCompanyType: String? = null

    @SerializedName("logapiversion")
    var logApiVersion: String? = null

    @SerializedName("adapiversion")
    var adApiVersion: String? = null

    @SerializedName("requesttime")
    var requestTime: String? = null

    @SerializedName("referrer")
    var referrer: String? = null

    @SerializedName("broaddate")
    var broadDate: String? = null

    @SerializedName("section")
    var section: String? = null
}
