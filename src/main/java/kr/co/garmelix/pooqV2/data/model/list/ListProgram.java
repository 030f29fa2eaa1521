/*
 * Gson target for one program entry; every field, including exact and agetag, is kept as the raw
 * JSON string.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import com.google.gson.annotations.SerializedName;

public class ListProgram
{
    @SerializedName("channelid")
    public String channelid;

    @SerializedName("programid")
    public String programid;

    @SerializedName("programsynopsis")
    public String programsynopsis;

    @SerializedName("channelname")
    public String channelname;

    @SerializedName("agetag")
    public String agetag;

    @SerializedName("programtitle")
    public String programtitle;

    @SerializedName("exact")
    public String exact;

    @SerializedName("image")
    public String image;
}
