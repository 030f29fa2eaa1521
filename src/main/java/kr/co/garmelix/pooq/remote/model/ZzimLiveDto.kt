/*
 * Holds one channel entry as Gson parses it, with every field a string that defaults to empty when
 * the JSON omits it.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class ZzimLiveDto(
    @SerializedName("channelid")
    val channelid: String = "",
    @SerializedName("channelname")
    val channelname: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("targetage")
    val targetage: String = "",
    @SerializedName("zzim")
    val zzim: String = ""
)
