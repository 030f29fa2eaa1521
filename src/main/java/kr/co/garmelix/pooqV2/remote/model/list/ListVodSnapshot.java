/*
 * Small Gson-mapped VOD record holding content and program ids, titles and a play start time, all
 * as strings from the annotated keys.
 */
package kr.co.garmelix.pooqV2.remote.model.list;

import com.google.gson.annotations.SerializedName;

public class ListVodSnapshot {
    @SerializedName("contentid")
    public String contentid;

    @SerializedName("programid")
    public String programid;

    @SerializedName("playstarttime")
    public String playstarttime;

    @SerializedName("programtitle")
    public String programtitle;

    @SerializedName("episodetitle")
    public String episodetitle;

}
