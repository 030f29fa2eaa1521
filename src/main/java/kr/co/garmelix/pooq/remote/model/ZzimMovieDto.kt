/*
 * Holds one movie entry as Gson parses it; the string fields default to empty when the JSON omits
 * them.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class ZzimMovieDto(
    @SerializedName("alarm")
    val alarm: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("marks")
    val marks: List<Any> = listOf(),
    @SerializedName("movieid")
    val movieid: String = "",
    @SerializedName("targetage")
    val targetage: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("zzim")
    val zzim: String = ""
)
