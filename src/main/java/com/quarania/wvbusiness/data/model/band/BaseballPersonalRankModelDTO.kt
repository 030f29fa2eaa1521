/*
 * Describes one leaderboard row as rank, image, team, name and value, all kept as strings, so
 * numeric use requires parsing.
 */
package com.quarania.wvbusiness.data.model.band

import com.google.gson.annotations.SerializedName

/**
 * Unlike its sibling models this is a plain class, so instances compare by reference.
 */
class BaseballPersonalRankModelDTO(
    @SerializedName(value = "rank") val rank: String? = null,
    @SerializedName(value = "image") val image: String? = null,
    @SerializedName(value = "team") val team: String? = null,
    @SerializedName(value = "name") val name: String? = null,
    @SerializedName(value = "value") val value: String? = null
)
