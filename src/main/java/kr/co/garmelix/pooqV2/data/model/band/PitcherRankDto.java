/*
 * Groups three ranking lists of PersonalRankDto entries, filled from JSON by the SerializedName
 * keys and moved between Android components as a Parcelable. Each list goes through the typed-list
 * calls, so PersonalRankDto must itself be Parcelable and expose the CREATOR used when reading.
 * The parcel order is totalWinCounter, earnedRunAverage, strikeOut, which differs from the getter
 * order.
 */
package kr.co.garmelix.pooqV2.data.model.band;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PitcherRankDto implements Parcelable {
    @SerializedName("total_win_counter")
    private List<PersonalRankDto> totalWinCounter;

    @SerializedName("earned_run_average")
    private List<PersonalRankDto> earnedRunAverage;

    @SerializedName("strike_out")
    private List<PersonalRankDto> strikeOut;

    public PitcherRankDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    // Parcelable implement

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores a length and then each element's own fields, with no class names;
        // a null list is stored so that it reads back as null.
        dest.writeTypedList(this.totalWinCounter);
        dest.writeTypedList(this.earnedRunAverage);
        dest.writeTypedList(this.strikeOut);
    }

    public static final Parcelable.Creator<PitcherRankDto> CREATOR = new Parcelable.Creator<PitcherRankDto>() {
        public PitcherRankDto createFromParcel(Parcel source) {
            return new PitcherRankDto(source);
        }

        public PitcherRankDto[] newArray(int size) {
            return new PitcherRankDto[size];
        }
    };

    public PitcherRankDto(Parcel in) {
        // createTypedArrayList returns a new ArrayList, so whatever List type was written comes
        // back as an ArrayList.
        this.totalWinCounter = in.createTypedArrayList(PersonalRankDto.CREATOR);
        this.earnedRunAverage = in.createTypedArrayList(PersonalRankDto.CREATOR);
        this.strikeOut = in.createTypedArrayList(PersonalRankDto.CREATOR);
    }

}
