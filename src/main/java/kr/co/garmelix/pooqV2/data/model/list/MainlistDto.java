/*
 * Holds one clip row, the element type of all four lists in SmrcontentsDto. Gson fills it from the
 * keys listed below, and a Parcel carries it between Android components. All eight fields are
 * strings, so writeToParcel and the parcel constructor copy them in one fixed order, and CREATOR
 * rebuilds instances from that stream.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * mainlist,newlist,popularlist,clipPopularProgramList
 * "clipid": "C434115",
 * "currenttime": "86612",
 * "cliptitle": "어제보다 오늘이 더 살빠지는 탄산수",
 * "programtitle": "위샵",
 * "viewcount": "7784",
 * "targetage": "전체",
 * "playtimetext": "00:03:02"
 */
public class MainlistDto implements Parcelable {

    @SerializedName("image")
    private String image;

    @SerializedName("clipid")
    private String clipid;

    @SerializedName("programtitle")
    private String programtitle;

    @SerializedName("cliptitle")
    private String cliptitle;

    @SerializedName("viewcount")
    private String viewcount;

    @SerializedName("playtimetext")
    private String playtimetext;

    /**
     * currenttime stays a raw string; nothing here converts it to a number.
     */
    @SerializedName("currenttime")
    private String currenttime;

    @SerializedName("targetage")
    private String targetage;

    /**
     * Reads the eight strings in exactly the order writeToParcel writes them, image through
     * targetage. Every value has the same type, so swapping two lines would not fail; it would
     * quietly put, for example, the clip title into programtitle.
     */
    public MainlistDto(Parcel in) {
        image = in.readString();
        clipid = in.readString();
        programtitle = in.readString();
        cliptitle = in.readString();
        viewcount = in.readString();
        playtimetext = in.readString();
        currenttime = in.readString();
        targetage = in.readString();
    }

    /**
     * Null fields are written as null strings and read back as null, so a partly filled row
     * survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(clipid);
        dest.writeString(programtitle);
        dest.writeString(cliptitle);
        dest.writeString(viewcount);
        dest.writeString(playtimetext);
        dest.writeString(currenttime);
        dest.writeString(targetage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * SmrcontentsDto passes this to createTypedArrayList to rebuild each of its four lists.
     */
    public static final Creator<MainlistDto> CREATOR = new Creator<MainlistDto>() {
        @Override
        public MainlistDto createFromParcel(Parcel in) {
            return new MainlistDto(in);
        }

        @Override
        public MainlistDto[] newArray(int size) {
            return new MainlistDto[size];
        }
    };

    public String getClipid() {
        return clipid;
    }

    public String getCliptitle() {
        return cliptitle;
    }

    public String getCurrenttime() {
        return currenttime;
    }

    public String getImage() {
        return image;
    }

    public String getPlaytimetext() {
        return playtimetext;
    }

    public String getProgramtitle() {
        return programtitle;
    }

    public String getTargetage() {
        return targetage;
    }

    /**
     * Unlike ListClip.getViewcount, this returns the raw value, which may be null or empty.
     */
    public String getViewcount() {
        return viewcount;
    }

    public void setClipid(String clipid) {
        this.clipid = clipid;
    }

    public void setCliptitle(String cliptitle) {
        this.cliptitle = cliptitle;
    }

    public void setCurrenttime(String currenttime) {
        this.currenttime = currenttime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPlaytimetext(String playtimetext) {
        this.playtimetext = playtimetext;
    }

    public void setProgramtitle(String programtitle) {
        this.programtitle = programtitle;
    }

    public void setTargetage(String targetage) {
        this.targetage = targetage;
    }

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }
}
