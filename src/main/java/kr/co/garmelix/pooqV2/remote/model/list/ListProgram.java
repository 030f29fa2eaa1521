/*
 * Gson-mapped program entry: ids, titles, channel name, image, synopsis and the "agetag" and
 * "exact" values all arrive as strings from the annotated keys, and any key missing from the JSON
 * leaves its field null.
 */
package kr.co.garmelix.pooqV2.remote.model.list;

import com.google.gson.annotations.SerializedName;

public class ListProgram {

    @SerializedName("agetag")
    public String agetag;
    @SerializedName("channelname")
    public String channelname;
    @SerializedName("exact")
    public String exact;
    @SerializedName("programtitle")
    public String programtitle;
    @SerializedName("image")
    public String image;
    @SerializedName("programid")
    public String programid;
    @SerializedName("programsynopsis")
    public String programsynopsis;
    @SerializedName("channelid")
    public String channelid;
}
