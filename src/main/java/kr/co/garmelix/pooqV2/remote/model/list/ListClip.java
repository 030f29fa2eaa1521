/*
 * Gson-mapped clip entry from a list response; every field, including numeric ones such as
 * playtime and viewcount, is a string taken from the JSON key in its annotation.
 */
package kr.co.garmelix.pooqV2.remote.model.list;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ListClip {

    @SerializedName("clipid")
    public String clipid;
    @SerializedName("cliptitle")
    public String cliptitle;
    @SerializedName("image")
    public String image;
    @SerializedName("playtime")
    public String playtime;
    @SerializedName("playtimetext")
    public String playtimetext;
    @SerializedName("programtitle")
    public String programtitle;
    @SerializedName("releasedate")
    public String releasedate;
    @SerializedName("releaseweekday")
    public String releaseweekday;
    @SerializedName("targetage")
    public String targetage;
    @SerializedName("viewcount")
    public String viewcount;

    /**
     * A null or empty viewcount becomes "0": for example "" gives "0" and "152" stays "152".
     * Reading the public field directly skips this default.
     */
    public String getViewcount() {
        return TextUtils.isEmpty(viewcount) ? "0" : viewcount;
    }
}
