/*
 * Carries baseball push settings that Gson reads from JSON: a cheering team with name and code, an
 * interest team with code only, and for each team an overall push flag plus game-start, score and
 * clip flags.
 */
package com.quarania.wvbusiness.data.model.setting

import com.google.gson.annotations.SerializedName

/**
 * Every default is null, so Kotlin adds a no-arg constructor and Gson leaves absent keys null; the
 * yn flags stay raw Strings and are not parsed here.
 */
data class BaseballSettingModelDTO(
    @SerializedName("debug_result_message") val debugResultMessage: String? = null,
    @SerializedName("cheering_team_name") val cheeringTeamName: String? = null,
    @SerializedName("cheering_team_code") val cheeringTeamCode: String? = null,
    @SerializedName("cheering_push_yn") val cheeringPushYn: String? = null,
    @SerializedName("cheering_game_start_push_yn") val cheeringGameStartPushYn: String? = null,
    @SerializedName("cheering_score_push_yn") val cheeringScorePushYn: String? = null,
    @SerializedName("cheering_clip_push_yn") val cheeringClipPushYn: String? = null,
    @SerializedName("interest_team_code") val interestTeamCode: String? = null,
    @SerializedName("interest_team_push_yn") val interestTeamPushYn: String? = null,
    @SerializedName("interest_game_start_push_yn") val interestGameStartPushYn: String? = null,
    @SerializedName("interest_score_push_yn") val interestScorePushYn: String? = null,
    @SerializedName("interest_clip_push_yn") val interestClipPushYn: String? = null
)
