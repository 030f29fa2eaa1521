/*
 * Holds one tournament entry that Gson reads from snake_case keys. Dates, prize, rounds and
 * statuses stay raw nullable strings, so callers must parse or compare them themselves. The nested
 * cta object carries the game's action details.
 */
package com.quarania.wvbusiness.data.model.golf

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson calls. A
 * missing is_canceled therefore leaves isCanceled false, while other missing keys stay null.
 */
data class GolfMatchTourGameModelDTO(
    @SerializedName("club") val club: String? = null,
    @SerializedName("end_date") val endDate: String? = null,
    @SerializedName("game_code") val gameCode: String? = null,
    @SerializedName("game_detail_url") val gameDetailUrl: String? = null,
    @SerializedName("game_status") val gameStatus: String? = null,
    @SerializedName("game_title") val gameTitle: String? = null,
    @SerializedName("prize") val prize: String? = null,
    @SerializedName("total_round") val totalRound: String? = null,
    @SerializedName("round") val round: String? = null,
    @SerializedName("round_status") val roundStatus: String? = null,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("win_year") val winYear: String? = null,
    @SerializedName("winner_name") val winnerName: String? = null,
    @SerializedName("alarm_status") val alarmStatus: String? = null,
    @SerializedName("cta") val cta: GolfMatchTourGameCtaModelDTO? = null,
    @SerializedName("is_canceled") val isCanceled: Boolean = false
)
