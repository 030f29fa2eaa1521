/*
 * Pairs an episode count string with an optional episode list.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

/**
 * list is nullable and defaults to null.
 */
data class VodEpisodeInfoDto (
    @SerializedName("count")
    val count: String,
    @SerializedName("list")
    var list: List<VodEpisodeInfoListDto>? = null
)
