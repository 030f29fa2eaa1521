package kr.co.garmelix.pooqV2.cloverfield.api.data.band;

import com.google.gson.u.c;

/**
 * Read-only team info with getters only. Scores and codes stay strings, with no numeric checks.
 */
public class TeamInfoDto {
    @c("team_code")
    private String teamCode;
    @c("team_image")
    private String teamImage;
    @c("team_name")
    private String teamName;
    @c("team_pitcher")
    private String teamPitcher;
    /**
     * The score is a string, so compare it only after parsing, and handle a null or non-numeric
     * value.
     */
    @c("team_score")
    private String teamScore;

    public String getTeamCode() {
        return teamCode;
    }

    public String getTeamImage() {
        return teamImage;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamPitcher() {
        return teamPitcher;
    }

    public String getTeamScore() {
        return teamScore;
    }
}
