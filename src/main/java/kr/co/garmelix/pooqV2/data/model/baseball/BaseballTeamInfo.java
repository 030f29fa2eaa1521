/*
 * Describes one sports team with image, names, sports_gb and code taken from JSON, plus two
 * boolean flags that carry no SerializedName key and are changed through setters. As a Parcelable,
 * writeToParcel and the private Parcel constructor share one field order, with the strings first
 * and each flag stored as one byte.
 */
package kr.co.garmelix.pooqV2.data.model.baseball;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseballTeamInfo implements Parcelable {
    /**
     * The JSON key "img_4" fills teamImg, so the key and the field name differ.
     */
    @SerializedName("img_4")
    private String teamImg;
    @SerializedName("team_name_full")
    private String teamNameFull;
    @SerializedName("team_name_short")
    private String teamNameShort;
    @SerializedName("sports_gb")
    private String sportsGb;
    @SerializedName("team_name")
    private String teamName;
    @SerializedName("team_code")
    private String teamCode;
    /**
     * Unlike the other fields these have no SerializedName key; they start false and change
     * through their setters or the parcel.
     */
    private boolean isCheeringTeam;
    private boolean isInterestTeam;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSportsGb() {
        return sportsGb;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public String getTeamImg() {
        return teamImg;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamNameFull() {
        return teamNameFull;
    }

    public String getTeamNameShort() {
        return teamNameShort;
    }

    public boolean isCheeringTeam() {
        return isCheeringTeam;
    }

    public boolean isInterestTeam() {
        return isInterestTeam;
    }

    public void setCheeringTeam(boolean cheeringTeam) {
        isCheeringTeam = cheeringTeam;
    }

    public void setInterestTeam(boolean interestTeam) {
        isInterestTeam = interestTeam;
    }

    public void setSportsGb(String sportsGb) {
        this.sportsGb = sportsGb;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public void setTeamImg(String teamImg) {
        this.teamImg = teamImg;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamNameFull(String teamNameFull) {
        this.teamNameFull = teamNameFull;
    }

    public void setTeamNameShort(String teamNameShort) {
        this.teamNameShort = teamNameShort;
    }

    // Parcelable implementation

    public static final Parcelable.Creator<BaseballTeamInfo> CREATOR = new Parcelable.Creator<BaseballTeamInfo>() {
        // Android calls this to rebuild an instance, and it is the only route to the private
        // Parcel constructor.
        public BaseballTeamInfo createFromParcel(Parcel source) {
            return new BaseballTeamInfo(source);
        }

        public BaseballTeamInfo[] newArray(int size) {
            return new BaseballTeamInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.teamImg);
        dest.writeString(this.teamNameFull);
        dest.writeString(this.teamNameShort);
        dest.writeString(this.sportsGb);
        dest.writeString(this.teamName);
        dest.writeString(this.teamCode);
        // Each flag becomes one byte, 1 for true and 0 for false; the constructor turns any
        // nonzero byte back into true.
        dest.writeByte((byte) (this.isCheeringTeam ? 1 : 0));
        dest.writeByte((byte) (this.isInterestTeam ? 1 : 0));
    }

    /**
     * Private, so outside this class instances come from a parcel only through CREATOR; declaring
     * it also removes the implicit no-argument constructor. Reads must follow the write order,
     * strings first and the two flag bytes last.
     */
    private BaseballTeamInfo(Parcel in) {
        this.teamImg = in.readString();
        this.teamNameFull = in.readString();
        this.teamNameShort = in.readString();
        this.sportsGb = in.readString();
        this.teamName = in.readString();
        this.teamCode = in.readString();
        this.isCheeringTeam = in.readByte() != 0;
        this.isInterestTeam = in.readByte() != 0;
    }
}
