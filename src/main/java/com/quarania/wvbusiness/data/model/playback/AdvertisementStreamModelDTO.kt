/*
 * Holds the advertisement request parameters for a playback stream as a Gson-mapped data class,
 * with one nullable string per JSON key. Gson fills each property by matching its @SerializedName
 * key, and @Expose keeps every field when Gson is set to handle only exposed fields.
 */
package com.quarania.wvbusiness.data.model.playback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is String?, so a key missing from the JSON leaves null instead of failing.
 * Numeric-looking values such as playcount or age still arrive as text, because Gson reads a JSON
 * number into a String field. Key matching is case-sensitive, so "videologUrl" must keep its
 * capital U while the other keys are all lowercase.
 */
data class AdvertisementStreamModelDTO(
    @Expose @SerializedName("category") val category: String?,
    @Expose @SerializedName("section") val section: String?,
    @Expose @SerializedName("cpid") val cpId: String?,
    @Expose @SerializedName("programid") val programId: String?,
    @Expose @SerializedName("contentnumber") val contentNumber: String?,
    @Expose @SerializedName("clipid") val clipId: String?,
    @Expose @SerializedName("broaddate") val broadDate: String?,
    @Expose @SerializedName("starttime") val startTime: String?,
    @Expose @SerializedName("endtime") val endTime: String?,
    @Expose @SerializedName("adapiversion") val adApiVersion: String?,
    @Expose @SerializedName("media") val media: String?,
    @Expose @SerializedName("site") val site: String?,
    @Expose @SerializedName("requesttime") val requestTime: String?,
    @Expose @SerializedName("targetnation") val targetNation: String?,
    @Expose @SerializedName("gender") val gender: String?,
    @Expose @SerializedName("age") val age: String?,
    @Expose @SerializedName("isonair") val isOnAir: String?,
    @Expose @SerializedName("ispay") val isPay: String?,
    @Expose @SerializedName("vodtype") val vodType: String?,
    @Expose @SerializedName("playtime") val playTime: String?,
    @Expose @SerializedName("adtype") val adType: String?,
    @Expose @SerializedName("referrer") val referrer: String?,
    @Expose @SerializedName("adlink") val adLink: String?,
    @Expose @SerializedName("customkeyword") val customKeyword: String?,
    @Expose @SerializedName("logapiversion") val logApiVersion: String?,
    @Expose @SerializedName("firstplay") val firstPlay: String?,
    @Expose @SerializedName("channelid") val channelId: String?,
    @Expose @SerializedName("url") val url: String?,
    @Expose @SerializedName("adcompanytype") val adCompanyType: String?,
    @Expose @SerializedName("videologUrl") val videoLogUrl: String?,
    @Expose @SerializedName("playcount") val playCount: String?
)
