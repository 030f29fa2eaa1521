/*
 * Holds one baseball game's scoreboard as Gson fills it from JSON: venue, date and time, each
 * side's team code, name, image, leftTeamPitcher/leftTeamPname style fields and score, plus out,
 * inning, base1 to base3, state and the game and service ids, all kept as strings. The same object
 * can also move between Android components as a Parcelable, where the Parcel constructor and
 * writeToParcel must handle the 28 string fields in one identical order. Accessors are plain
 * get/set pairs with no checks, so any field may be null when its key is absent from the JSON or a
 * null was parcelled. A separate isSelected flag sits beside the decoded data and is left out of
 * the parcel.
 */
package kr.co.garmelix.pooqV2.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements both Serializable and Parcelable; Java serialization includes isSelected as an
 * ordinary non-transient field, unlike the parcel path, which skips it.
 */
public class ResponseStadium implements Serializable, Parcelable {
    /**
     * Android unmarshals Parcelable objects through this exact public static field;
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array whose
     * slots are all null for the framework to fill.
     */
    public static final Creator<ResponseStadium> CREATOR = new Creator<ResponseStadium>() {
        public ResponseStadium createFromParcel(Parcel source) {
            return new ResponseStadium(source);
        }

        public ResponseStadium[] newArray(int size) {
            return new ResponseStadium[size];
        }
    };
    @Expose
    private boolean isSelected = false;
    @Expose
    @SerializedName("gamePlace")
    private String gamePlace;
    @SerializedName("gameDate")
    @Expose
    private String gameDate;
    @SerializedName("gameTime")
    @Expose
    private String gameTime;
    @SerializedName("leftTeamImg")
    @Expose
    private String leftTeamImg;
    @SerializedName("leftTeamPitcher")
    @Expose
    private String leftTeamPitcher;
    @SerializedName("leftTeamPname")
    @Expose
    private String leftTeamPname;
    /**
     * Scores, like out and inning below, arrive as strings; any arithmetic or comparison needs
     * parsing by the caller, who must handle null or non-numeric text.
     */
    @SerializedName("leftTeamScore")
    @Expose
    private String leftTeamScore;
    @SerializedName("leftTeamName")
    @Expose
    private String leftTeamName;
    @SerializedName("leftTeamCd")
    @Expose
    private String leftTeamCd;
    @SerializedName("rightTeamImg")
    @Expose
    private String rightTeamImg;
    @SerializedName("rightTeamPitcher")
    @Expose
    private String rightTeamPitcher;
    @SerializedName("rightTeamPname")
    @Expose
    private String rightTeamPname;
    @SerializedName("rightTeamScore")
    @Expose
    private String rightTeamScore;
    @SerializedName("rightTeamName")
    @Expose
    private String rightTeamName;
    @SerializedName("rightTeamCd")
    @Expose
    private String rightTeamCd;
    @SerializedName("out")
    @Expose
    private String out;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("base1")
    @Expose
    private String base1;
    @SerializedName("base2")
    @Expose
    private String base2;
    @SerializedName("base3")
    @Expose
    private String base3;
    @SerializedName("serviceId")
    @Expose
    private String serviceId;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("leftTeamPbGb")
    @Expose
    private String leftTeamPbGb;
    @SerializedName("rightTeamPbGb")
    @Expose
    private String rightTeamPbGb;
    @SerializedName("inning")
    @Expose
    private String inning;
    @SerializedName("gameId")
    @Expose
    private String gameId;
    @SerializedName("recordYn")
    @Expose
    private String recordYn;
    @SerializedName("baseballResultUse")
    @Expose
    private String baseballResultUse;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; parcel values carry no
     * names, so a read added, removed or moved without the matching write shifts every later
     * field. For example, one extra read inserted after gamePlace would leave gameDate holding the
     * gameTime value and so on down the list, with the last read running past the data.
     */
    public ResponseStadium(Parcel in) {
        this.gamePlace = in.readString();
        this.gameDate = in.readString();
        this.gameTime = in.readString();
        this.leftTeamImg = in.readString();
        this.leftTeamPitcher = in.readString();
        this.leftTeamPname = in.readString();
        this.leftTeamScore = in.readString();
        this.leftTeamName = in.readString();
        this.leftTeamCd = in.readString();
        this.rightTeamImg = in.readString();
        this.rightTeamPitcher = in.readString();
        this.rightTeamPname = in.readString();
        this.rightTeamScore = in.readString();
        this.rightTeamName = in.readString();
        this.rightTeamCd = in.readString();
        this.out = in.readString();
        this.state = in.readString();
        this.base1 = in.readString();
        this.base2 = in.readString();
        this.base3 = in.readString();
        this.serviceId = in.readString();
        this.startTime = in.readString();
        this.leftTeamPbGb = in.readString();
        this.rightTeamPbGb = in.readString();
        this.inning = in.readString();
        this.gameId = in.readString();
        this.recordYn = in.readString();
        this.baseballResultUse = in.readString();
    }

    public String getBase1() {
        return this.base1;
    }

    public String getBase2() {
        return this.base2;
    }

    public String getBase3() {
        return this.base3;
    }

    public String getBaseballResultUse() {
        return this.baseballResultUse;
    }

    public String getGameDate() {
        return this.gameDate;
    }

    public String getGameId() {
        return this.gameId;
    }

    public String getGamePlace() {
        return this.gamePlace;
    }

    public String getGameTime() {
        return this.gameTime;
    }

    public String getInning() {
        return this.inning;
    }

    public String getLeftTeamCd() {
        return this.leftTeamCd;
    }

    public String getLeftTeamImg() {
        return this.leftTeamImg;
    }

    public String getLeftTeamName() {
        return this.leftTeamName;
    }

    public String getLeftTeamPbGb() {
        return this.leftTeamPbGb;
    }

    public String getLeftTeamPitcher() {
        return this.leftTeamPitcher;
    }

    public String getLeftTeamPname() {
        return this.leftTeamPname;
    }

    public String getLeftTeamScore() {
        return this.leftTeamScore;
    }

    public String getOut() {
        return this.out;
    }

    public String getRecordYn() {
        return this.recordYn;
    }

    public String getRightTeamCd() {
        return this.rightTeamCd;
    }

    public String getRightTeamImg() {
        return this.rightTeamImg;
    }

    public String getRightTeamName() {
        return this.rightTeamName;
    }

    public String getRightTeamPbGb() {
        return this.rightTeamPbGb;
    }

    public String getRightTeamPitcher() {
        return this.rightTeamPitcher;
    }

    public String getRightTeamPname() {
        return this.rightTeamPname;
    }

    public String getRightTeamScore() {
        return this.rightTeamScore;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getState() {
        return this.state;
    }

    /**
     * Returns only the in-memory flag set through setSelected or the isSelected JSON key; it never
     * reflects any of the decoded game fields.
     */
    public boolean isSelected() {
        return this.isSelected;
    }

    public void setBase1(String base1) {
        this.base1 = base1;
    }

    public void setBase2(String base2) {
        this.base2 = base2;
    }

    public void setBase3(String base3) {
        this.base3 = base3;
    }

    public void setBaseballResultUse(String baseballResultUse) {
        this.baseballResultUse = baseballResultUse;
    }

    public void setGameDate(String gameDate) {
        this.gameDate = gameDate;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGamePlace(String gamePlace) {
        this.gamePlace = gamePlace;
    }

    public void setGameTime(String gameTime) {
        this.gameTime = gameTime;
    }

    public void setInning(String inning) {
        this.inning = inning;
    }

    public void setLeftTeamCd(String leftTeamCd) {
        this.leftTeamCd = leftTeamCd;
    }

    public void setLeftTeamImg(String leftTeamImg) {
        this.leftTeamImg = leftTeamImg;
    }

    public void setLeftTeamName(String leftTeamName) {
        this.leftTeamName = leftTeamName;
    }

    public void setLeftTeamPbGb(String leftTeamPbGb) {
        this.leftTeamPbGb = leftTeamPbGb;
    }

    public void setLeftTeamPitcher(String leftTeamPitcher) {
        this.leftTeamPitcher = leftTeamPitcher;
    }

    public void setLeftTeamPname(String leftTeamPname) {
        this.leftTeamPname = leftTeamPname;
    }

    public void setLeftTeamScore(String leftTeamScore) {
        this.leftTeamScore = leftTeamScore;
    }

    public void setOut(String out) {
        this.out = out;
    }

    public void setRecordYn(String recordYn) {
        this.recordYn = recordYn;
    }

    public void setRightTeamCd(String rightTeamCd) {
        this.rightTeamCd = rightTeamCd;
    }

    public void setRightTeamImg(String rightTeamImg) {
        this.rightTeamImg = rightTeamImg;
    }

    public void setRightTeamName(String rightTeamName) {
        this.rightTeamName = rightTeamName;
    }

    public void setRightTeamPbGb(String rightTeamPbGb) {
        this.rightTeamPbGb = rightTeamPbGb;
    }

    public void setRightTeamPitcher(String rightTeamPitcher) {
        this.rightTeamPitcher = rightTeamPitcher;
    }

    public void setRightTeamPname(String rightTeamPname) {
        this.rightTeamPname = rightTeamPname;
    }

    public void setRightTeamScore(String rightTeamScore) {
        this.rightTeamScore = rightTeamScore;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Zero means the parcel content holds no file descriptors, which fits since only strings are
     * written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 28 strings in the order the Parcel constructor reads them; the flags argument is
     * ignored, and a null field is written as null, which readString hands back as null on the
     * other side. Adding a field means adding it here and in the constructor at the same position.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gamePlace);
        dest.writeString(this.gameDate);
        dest.writeString(this.gameTime);
        dest.writeString(this.leftTeamImg);
        dest.writeString(this.leftTeamPitcher);
        dest.writeString(this.leftTeamPname);
        dest.writeString(this.leftTeamScore);
        dest.writeString(this.leftTeamName);
        dest.writeString(this.leftTeamCd);
        dest.writeString(this.rightTeamImg);
        dest.writeString(this.rightTeamPitcher);
        dest.writeString(this.rightTeamPname);
        dest.writeString(this.rightTeamScore);
        dest.writeString(this.rightTeamName);
        dest.writeString(this.rightTeamCd);
        dest.writeString(this.out);
        dest.writeString(this.state);
        dest.writeString(this.base1);
        dest.writeString(this.base2);
        dest.writeString(this.base3);
        dest.writeString(this.serviceId);
        dest.writeString(this.startTime);
        dest.writeString(this.leftTeamPbGb);
        dest.writeString(this.rightTeamPbGb);
        dest.writeString(this.inning);
        dest.writeString(this.gameId);
        dest.writeString(this.recordYn);
        dest.writeString(this.baseballResultUse);
    }
}
