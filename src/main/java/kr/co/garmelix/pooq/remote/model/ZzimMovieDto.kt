package kr.co.garmelix.pooq.remote.model

import com.google.gson.u.c

/**
 * marks holds untyped elements, so check each element's type before use.
 */
data class ZzimMovieDto(
    @c("alarm")
    val alarm: String = "",
    @c("image")
    val image: String = "",
    @c("marks")
    val marks: List<Any> = listOf(),
    @c("movieid")
    val movieid: String = "",
    @c("targetage")
    val targetage: String = "",
    @c("title")
    val title: String = "",
    @c("zzim")
    val zzim: String = ""
)
