package kr.co.garmelix.pooq.remote.model

import com.google.gson.u.c

/**
 * Every field is a non-null string defaulting to empty, including targetage.
 */
data class ZzimLiveDto(
    @c("channelid")
    val channelid: String = "",
    @c("channelname")
    val channelname: String = "",
    @c("image")
    val image: String = "",
    @c("targetage")
    val targetage: String = "",
    @c("zzim")
    val zzim: String = ""
)
