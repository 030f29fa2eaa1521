/*
 * Read-only view of a cheering team and an interest team with their Yn push settings, bound to
 * JSON keys by SerializedName. It has getters but no setters or constructor logic, so code outside
 * it can read the values but not change them.
 */
package kr.co.garmelix.pooqV2.data.model.baseball;

import com.google.gson.annotations.SerializedName;

public class MyTeamDto {
    @SerializedName("cheering_clip_push_yn")
    private String cheeringClipPushYn;

    @SerializedName("cheering_game_start_push_yn")
    private String cheeringGameStartPushYn;

    @SerializedName("cheering_push_yn")
    private String cheeringPushYn;

    @SerializedName("cheering_score_push_yn")
    private String cheeringScorePushYn;

    /**
     * Only the cheering side has a team name; the interest side has a team code but no name field.
     */
    @SerializedName("cheering_team_code")
    private String cheeringTeamCode;

    @SerializedName("cheering_team_name")
    private String cheeringTeamName;

    @SerializedName("interest_clip_push_yn")
    private String interestClipPushYn;

    @SerializedName("interest_game_start_push_yn")
    private String interestGameStartPushYn;

    @SerializedName("interest_score_push_yn")
    private String interestScorePushYn;

    @SerializedName("interest_team_code")
    private String interestTeamCode;

    /**
     * The interest push switch sits under "interest_team_push_yn" while the cheering one sits
     * under "cheering_push_yn", so the two key names do not follow one pattern.
     */
    @SerializedName("interest_team_push_yn")
    private String interestTeamPushYn;

    public String getCheeringClipPushYn() {
        return cheeringClipPushYn;
    }

    public String getCheeringGameStartPushYn() {
        return cheeringGameStartPushYn;
    }

    public String getCheeringPushYn() {
        return cheeringPushYn;
    }

    public String getCheeringScorePushYn() {
        return cheeringScorePushYn;
    }

    public String getCheeringTeamCode() {
        return cheeringTeamCode;
    }

    public String getCheeringTeamName() {
        return cheeringTeamName;
    }

    public String getInterestClipPushYn() {
        return interestClipPushYn;
    }

    public String getInterestGameStartPushYn() {
        return interestGameStartPushYn;
    }

    public String getInterestScorePushYn() {
        return interestScorePushYn;
    }

    public String getInterestTeamCode() {
        return interestTeamCode;
    }

    public String getInterestTeamPushYn() {
        return interestTeamPushYn;
    }
}
