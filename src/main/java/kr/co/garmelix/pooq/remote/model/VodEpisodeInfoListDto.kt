/*
 * Carries one VOD episode entry as Gson deserializes it. Each property takes the value of the
 * lowercase JSON key named in its @SerializedName. Every value is held as a String, including
 * numeric-looking ones such as price, episode number and target age, so callers parse them if they
 * need numbers.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

/**
 * playTime, viewRatio and viewTime are the only mutable properties and the only ones with an
 * empty-string default, so Kotlin callers can omit them at construction and fill them in later.
 */
data class VodEpisodeInfoListDto(
    @SerializedName("channelname")
    val channelName: String,
    @SerializedName("contentid")
    val contentId: String,
    @SerializedName("downloadable")
    val downloadable: String,
    @SerializedName("episodeactors")
    val episodeActors: String,
    @SerializedName("episodenumber")
    val episodeNumber: String,
    @SerializedName("episodetitle")
    val episodeTitle: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("playtime")
    var playTime: String = "",
    @SerializedName("price")
    val price: String,
    @SerializedName("programid")
    val programId: String,
    @SerializedName("programtitle")
    val programTitle: String,
    @SerializedName("releasedate")
    val releaseDate: String,
    @SerializedName("releaseweekday")
    val releaseWeekday: String,
    @SerializedName("synopsis")
    val synopsis: String,
    @SerializedName("targetage")
    val targetAge: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("update")
    val update: String,
    @SerializedName("viewratio")
    var viewRatio: String = "",
    @SerializedName("viewtime")
    var viewTime: String = ""
)
