/*
 * Gson maps pitcher leaderboards into this holder as three lists of PersonalRankDto, read from
 * earned_run_average, strike_out and total_win_counter.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.band;

import kr.co.garmelix.pooqV2.data.model.band.PersonalRankDto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PitcherRankDto {
    /**
     * Each list stays null when its key is absent. The setters replace a whole list reference, and
     * the getters hand back that same list object, so changes made through it are visible here.
     */
    @SerializedName("earned_run_average")
    private List<PersonalRankDto> earnedRunAverage;
    @SerializedName("strike_out")
    private List<PersonalRankDto> strikeOut;
    @SerializedName("total_win_counter")
    private List<PersonalRankDto> totalWinCounter;

    public List<PersonalRankDto> getEarnedRunAverage() {
        return earnedRunAverage;
    }

    public List<PersonalRankDto> getStrikeOut() {
        return strikeOut;
    }

    public List<PersonalRankDto> getTotalWinCounter() {
        return totalWinCounter;
    }

    public void setEarnedRunAverage(List<PersonalRankDto> earnedRunAverage) {
        this.earnedRunAverage = earnedRunAverage;
    }

    public void setStrikeOut(List<PersonalRankDto> strikeOut) {
        this.strikeOut = strikeOut;
    }

    public void setTotalWinCounter(List<PersonalRankDto> totalWinCounter) {
        this.totalWinCounter = totalWinCounter;
    }
}
