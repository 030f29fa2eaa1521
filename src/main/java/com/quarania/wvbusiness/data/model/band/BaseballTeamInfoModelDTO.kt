/*
 * Carries one team's code, name, pitcher, score and image as nullable strings read by Gson from
 * snake_case keys, and the score stays text, so arithmetic needs parsing first.
 */
package com.quarania.wvbusiness.data.model.band

import com.google.gson.annotations.SerializedName

data class BaseballTeamInfoModelDTO(
    @SerializedName(value = "team_code") val teamCode: String? = null,
    @SerializedName(value = "team_name") val teamName: String? = null,
    @SerializedName(value = "team_pitcher") val teamPitcher: String? = null,
    @SerializedName(value = "team_score") val teamScore: String? = null,
    @SerializedName(value = "team_image") val teamImage: String? = null,
)
