/*
 * Gson target for one live-channel entry: identifiers, times, ratio and price are kept as raw JSON
 * strings, while livemarks arrives as a list of strings.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListLive
{
    @SerializedName("channelid")
    public String channelid;

    @SerializedName("programid")
    public String programid;

    @SerializedName("title")
    public String title;

    @SerializedName("type")
    public String type;

    @SerializedName("channelname")
    public String channelname;

    @SerializedName("tvimage")
    public String tvimage;

    @SerializedName("targetage")
    public String targetage;

    @SerializedName("starttime")
    public String starttime;

    @SerializedName("endtime")
    public String endtime;

    @SerializedName("playratio")
    public String playratio;

    /**
     * The JSON key livemarks lands in a field called marks; Gson matches on the annotation, so
     * renaming the field leaves parsing unchanged.
     */
    @SerializedName("livemarks")
    public List<String> marks;

    @SerializedName("license")
    public String license;

    @SerializedName("price")
    public String price;

    @SerializedName("image")
    public String image;

    int count;
}
