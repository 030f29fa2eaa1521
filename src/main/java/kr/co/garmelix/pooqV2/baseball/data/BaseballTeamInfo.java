/*
 * Holds one team's display data, which Gson decodes from the JSON keys named in the annotations,
 * plus two local flags that mark the team as the user's cheering team or as an interest team. The
 * object can pass between Android components as a Parcelable. writeToParcel flattens the six
 * strings and the two flags, and CREATOR rebuilds an instance through the private Parcel
 * constructor, which reads them back in the same order.
 */
package kr.co.garmelix.pooqV2.baseball.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseballTeamInfo implements Parcelable {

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

    private boolean isCheeringTeam;         // 응원팀
    private boolean isInterestTeam;         // 관심팀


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


    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and bytes, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor. Reordering,
        // adding or removing a field here without the same change there shifts every later value.
        dest.writeString(this.teamImg);
        dest.writeString(this.teamNameFull);
        dest.writeString(this.teamNameShort);
        dest.writeString(this.sportsGb);
        dest.writeString(this.teamName);
        dest.writeString(this.teamCode);
        // Each flag becomes one byte, 1 for true and 0 for false. The constructor turns any
        // nonzero byte back into true.
        dest.writeByte(this.isCheeringTeam ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isInterestTeam ? (byte) 1 : (byte) 0);
    }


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

    /**
     * Required by the Parcelable contract: the platform looks up this static field to recreate
     * single instances and arrays when unparcelling.
     */
    public static final Parcelable.Creator<BaseballTeamInfo> CREATOR = new Parcelable.Creator<BaseballTeamInfo>() {
        @Override
        public BaseballTeamInfo createFromParcel(Parcel source) {
            return new BaseballTeamInfo(source);
        }

        @Override
        public BaseballTeamInfo[] newArray(int size) {
            return new BaseballTeamInfo[size];
        }
    };


}
