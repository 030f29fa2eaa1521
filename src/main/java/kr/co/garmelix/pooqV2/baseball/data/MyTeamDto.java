/*
 * Read-only Gson target for the user's team settings. It holds the cheering team's code and name,
 * the interest team's code, and four push setting strings for each of the two team kinds. The
 * class has only getters, so values come solely from deserialization, and any key absent from the
 * JSON leaves its getter returning null.
 */
package kr.co.garmelix.pooqV2.baseball.data;

import com.google.gson.annotations.SerializedName;

public class MyTeamDto {

    /**
     * The yn values stay strings exactly as received. Nothing here parses them into booleans, so
     * callers compare the text themselves.
     */
    @SerializedName("cheering_push_yn")
    private String cheeringPushYn;

    @SerializedName("cheering_game_start_push_yn")
    private String cheeringGameStartPushYn;

    @SerializedName("cheering_score_push_yn")
    private String cheeringScorePushYn;

    @SerializedName("cheering_clip_push_yn")
    private String cheeringClipPushYn;

    @SerializedName("interest_team_push_yn")
    private String interestTeamPushYn;

    @SerializedName("interest_game_start_push_yn")
    private String interestGameStartPushYn;

    @SerializedName("interest_score_push_yn")
    private String interestScorePushYn;

    @SerializedName("interest_clip_push_yn")
    private String interestClipPushYn;

    @SerializedName("cheering_team_code")
    private String cheeringTeamCode;            // 응원팀 ( 팀코드 )

    @SerializedName("cheering_team_name")
    private String cheeringTeamName;            // 응원팀 ( 팀이름 )

    /**
     * Unlike the cheering team, the interest team has only its code read here, and no name.
     */
    @SerializedName("interest_team_code")
    private String interestTeamCode;            // 관심팀 ( 팀코드 )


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
