/*
 * Gson model of one clip entry: six string fields read from the JSON keys named in
 * @SerializedName, with a getter and setter for each.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClipList {
    @Expose
    @SerializedName("clipid")
    private String clipid;
    @Expose
    @SerializedName("cliptitle")
    private String cliptitle;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("playtimetext")
    private String playtimetext;
    @Expose
    @SerializedName("programtitle")
    private String programtitle;
    /**
     * The count arrives and stays as text; parse it before any arithmetic, and note that
     * Integer.parseInt throws on a null or non-numeric value.
     */
    @Expose
    @SerializedName("viewcount")
    private String viewcount;

    public String getClipid() {
        return clipid;
    }

    public String getCliptitle() {
        return cliptitle;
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

    public String getViewcount() {
        return viewcount;
    }

    public void setClipid(String clipid) {
        this.clipid = clipid;
    }

    public void setCliptitle(String cliptitle) {
        this.cliptitle = cliptitle;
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

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }
}
