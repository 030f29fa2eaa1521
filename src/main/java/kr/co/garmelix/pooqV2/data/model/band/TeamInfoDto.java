/*
 * Describes one team as five plain strings read from JSON by the SerializedName keys and carried
 * between Android components as a Parcelable. The score is kept as a String, so any arithmetic on
 * it needs parsing first, and a missing key leaves its field null.
 */
package kr.co.garmelix.pooqV2.data.model.band;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TeamInfoDto implements Parcelable {
    @SerializedName("team_code")
    private String teamCode;

    @SerializedName("team_name")
    private String teamName;

    @SerializedName("team_pitcher")
    private String teamPitcher;

    @SerializedName("team_score")
    private String teamScore;

    @SerializedName("team_image")
    private String teamImage;

    public TeamInfoDto() {
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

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

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public void setTeamImage(String teamImage) {
        this.teamImage = teamImage;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamPitcher(String teamPitcher) {
        this.teamPitcher = teamPitcher;
    }

    public void setTeamScore(String teamScore) {
        this.teamScore = teamScore;
    }

    // Parcelable implementation

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five strings go out in this exact order, and the Parcel constructor must read them
        // in the same order; writeString accepts null and readString returns it as null.
        dest.writeString(this.teamCode);
        dest.writeString(this.teamName);
        dest.writeString(this.teamPitcher);
        dest.writeString(this.teamScore);
        dest.writeString(this.teamImage);
    }

    public static final Parcelable.Creator<TeamInfoDto> CREATOR = new Parcelable.Creator<TeamInfoDto>() {
        public TeamInfoDto createFromParcel(Parcel source) {
            return new TeamInfoDto(source);
        }

        public TeamInfoDto[] newArray(int size) {
            return new TeamInfoDto[size];
        }
    };

    /**
     * Mirrors writeToParcel field by field, so a new field has to be added at the same position in
     * both methods.
     */
    public TeamInfoDto(Parcel in) {
        this.teamCode = in.readString();
        this.teamName = in.readString();
        this.teamPitcher = in.readString();
        this.teamScore = in.readString();
        this.teamImage = in.readString();
    }
}
