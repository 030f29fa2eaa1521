/*
 * Holds one team's side of a game as Gson reads it: code, image, name, pitcher and score. Every
 * value is a string, and there are getters but no setters.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.band;

import com.google.gson.annotations.SerializedName;

public class TeamInfoDto {
    @SerializedName("team_code")
    private String teamCode;
    @SerializedName("team_image")
    private String teamImage;
    @SerializedName("team_name")
    private String teamName;
    @SerializedName("team_pitcher")
    private String teamPitcher;
    /**
     * Score is kept as a string, so callers must parse it before comparing; it stays null when
     * team_score is missing.
     */
    @SerializedName("team_score")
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
