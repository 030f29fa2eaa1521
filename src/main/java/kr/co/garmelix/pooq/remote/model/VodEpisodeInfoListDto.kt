package kr.co.garmelix.pooq.remote.model

import com.google.gson.u.c

/**
 * Every field, numeric ones like price, episode number and view ratio included, is a String.
 * playTime, viewRatio and viewTime are mutable and default to empty, so constructor calls may omit
 * them.
 */
data class VodEpisodeInfoListDto(
    @c("channelname")
    val channelName: String,
    @c("contentid")
    val contentId: String,
    @c("downloadable")
    val downloadable: String,
    @c("episodeactors")
    val episodeActors: String,
    @c("episodenumber")
    val episodeNumber: String,
    @c("episodetitle")
    val episodeTitle: String,
    @c("image")
    val image: String,
    @c("playtime")
    var playTime: String = "",
    @c("price")
    val price: String,
    @c("programid")
    val programId: String,
    @c("programtitle")
    val programTitle: String,
    @c("releasedate")
    val releaseDate: String,
    @c("releaseweekday")
    val releaseWeekday: String,
    @c("synopsis")
    val synopsis: String,
    @c("targetage")
    val targetAge: String,
    @c("type")
    val type: String,
    @c("update")
    val update: String,
    @c("viewratio")
    var viewRatio: String = "",
    @c("viewtime")
    var viewTime: String = ""
)
