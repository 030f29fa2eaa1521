/*
 * Gson target for one clip entry in a list response; each field holds the raw string from the
 * matching JSON key.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ListClip
{
    @SerializedName("image")
    public String image;

    @SerializedName("clipid")
    public String clipid;

    @SerializedName("cliptitle")
    public String cliptitle;

    @SerializedName("programtitle")
    public String programtitle;

    @SerializedName("viewcount")
    public String viewcount;

    @SerializedName("targetage")
    public String targetage;

    @SerializedName("playtimetext")
    public String playtimetext;

    @SerializedName("releasedate")
    public String releasedate;

    @SerializedName("releaseweekday")
    public String releaseweekday;

    @SerializedName("playtime")
    public String playtime;

    /**
     * Returns "0" when viewcount is null or empty, so a missing or blank count still displays; any
     * other text passes through unchanged.
     */
    public String getViewcount() {
        if(TextUtils.isEmpty(viewcount)) return "0";
        return viewcount;
    }
}
