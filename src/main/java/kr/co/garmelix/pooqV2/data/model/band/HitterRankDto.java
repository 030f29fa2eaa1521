/*
 * Holds three lists of personal rankings (home runs, batting average, runs batted in) parsed by
 * Gson and carried as a Parcelable. It sits inside CelllistDto's hitter-rank field.
 */
package kr.co.garmelix.pooqV2.data.model.band;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HitterRankDto implements Parcelable {
    @SerializedName("home_run")
    private List<PersonalRankDto> homeRun;

    @SerializedName("batting_average")
    private List<PersonalRankDto> battingAverage;

    @SerializedName("run_batted_in")
    private List<PersonalRankDto> runBattedIn;

    public HitterRankDto() {
    }

    /**
     * The read order is battingAverage, homeRun, runBattedIn, which differs from the field order
     * and must match writeToParcel. A null list written by the sender comes back as null.
     */
    public HitterRankDto(Parcel in) {
        battingAverage = in.createTypedArrayList(PersonalRankDto.CREATOR);
        homeRun = in.createTypedArrayList(PersonalRankDto.CREATOR);
        runBattedIn = in.createTypedArrayList(PersonalRankDto.CREATOR);
    }

    public static final Creator<HitterRankDto> CREATOR = new Creator<HitterRankDto>() {
        @Override
        public HitterRankDto createFromParcel(Parcel in) {
            return new HitterRankDto(in);
        }

        @Override
        public HitterRankDto[] newArray(int size) {
            return new HitterRankDto[size];
        }
    };

    public List<PersonalRankDto> getHomeRun() {
        return homeRun;
    }

    public void setHomeRun(List<PersonalRankDto> homeRun) {
        this.homeRun = homeRun;
    }

    public List<PersonalRankDto> getBattingAverage() {
        return battingAverage;
    }

    public void setBattingAverage(List<PersonalRankDto> battingAverage) {
        this.battingAverage = battingAverage;
    }

    public List<PersonalRankDto> getRunBattedIn() {
        return runBattedIn;
    }

    public void setRunBattedIn(List<PersonalRankDto> runBattedIn) {
        this.runBattedIn = runBattedIn;
    }

    /**
     * Writes the lists in the same order the Parcel constructor reads them; changing this order
     * would swap the lists on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(battingAverage);
        parcel.writeTypedList(homeRun);
        parcel.writeTypedList(runBattedIn);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
