/*
 * Gson maps hitter leaderboards into this holder as three lists of PersonalRankDto, read from
 * batting_average, home_run and run_batted_in.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.band;

import kr.co.garmelix.pooqV2.data.model.band.PersonalRankDto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HitterRankDto {
    /**
     * Each list stays null when its key is missing, so callers see null rather than an empty list.
     * List order is kept exactly as it appears in the JSON array.
     */
    @SerializedName("batting_average")
    private List<PersonalRankDto> battingAverage;
    @SerializedName("home_run")
    private List<PersonalRankDto> homeRun;
    @SerializedName("run_batted_in")
    private List<PersonalRankDto> runBattedIn;

    public List<PersonalRankDto> getBattingAverage() {
        return battingAverage;
    }

    public List<PersonalRankDto> getHomeRun() {
        return homeRun;
    }

    public List<PersonalRankDto> getRunBattedIn() {
        return runBattedIn;
    }

    public void setBattingAverage(List<PersonalRankDto> battingAverage) {
        this.battingAverage = battingAverage;
    }

    public void setHomeRun(List<PersonalRankDto> homeRun) {
        this.homeRun = homeRun;
    }

    public void setRunBattedIn(List<PersonalRankDto> runBattedIn) {
        this.runBattedIn = runBattedIn;
    }
}
