/*
 * Holds one team's standing row as Gson reads it from JSON. Every value, even the counts, is a
 * nullable String, so callers must parse numbers themselves.
 */
package com.quarania.wvbusiness.data.model.band

import com.google.gson.annotations.SerializedName

/**
 * Each property defaults to null, so a key missing from the JSON stays null.
 */
data class BaseballTeamRankModelDTO(
    @SerializedName("rank")
    val rank: String? = null,

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("game")
    val game: String? = null,

    @SerializedName("win")
    val win: String? = null,

    @SerializedName("lose")
    val lose: String? = null,

    @SerializedName("draw")
    val draw: String? = null,

    @SerializedName("gap")
    val gap: String? = null,

    @SerializedName("wra")
    val wra: String? = null,
)
