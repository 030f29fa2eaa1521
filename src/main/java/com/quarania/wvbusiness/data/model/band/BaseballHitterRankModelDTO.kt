/*
 * Holds three hitter leaderboards for batting average, home runs and runs batted in, each a list
 * of personal rank entries, and a missing key yields null rather than an empty list.
 */
package com.quarania.wvbusiness.data.model.band

import com.google.gson.annotations.SerializedName

data class BaseballHitterRankModelDTO(
    @SerializedName(value = "batting_average") val battingAverage: List<BaseballPersonalRankModelDTO>? = null,
    @SerializedName(value = "home_run") val homeRun: List<BaseballPersonalRankModelDTO>? = null,
    @SerializedName(value = "run_batted_in") val runBattedIn: List<BaseballPersonalRankModelDTO>? = null,
)
