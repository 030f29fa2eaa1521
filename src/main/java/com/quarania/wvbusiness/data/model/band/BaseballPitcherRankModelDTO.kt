/*
 * Holds three pitcher leaderboards for total wins, earned run average and strikeouts, reusing the
 * personal rank entry, and an absent key leaves its list null.
 */
package com.quarania.wvbusiness.data.model.band

import com.google.gson.annotations.SerializedName

data class BaseballPitcherRankModelDTO(
    @SerializedName(value = "total_win_counter") val totalWinCounter: List<BaseballPersonalRankModelDTO>? = null,
    @SerializedName(value = "earned_run_average") val earnedRunAverage: List<BaseballPersonalRankModelDTO>? = null,
    @SerializedName(value = "strike_out") val strikeOut: List<BaseballPersonalRankModelDTO>? = null
)
