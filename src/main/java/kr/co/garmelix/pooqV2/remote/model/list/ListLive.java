/*
 * Gson-mapped live entry whose fields are strings from the annotated JSON keys, except marks,
 * which is a list built from the "livemarks" array.
 */
package kr.co.garmelix.pooqV2.remote.model.list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListLive {

    @SerializedName("type")
    public String type;

    @SerializedName("programid")
    public String programid;

    @SerializedName("channelid")
    public String channelid;

    @SerializedName("channelname")
    public String channelname;

    @SerializedName("license")
    public String license;

    @SerializedName("price")
    public String price;

    @SerializedName("starttime")
    public String starttime;

    @SerializedName("endtime")
    public String endtime;

    @SerializedName("playratio")
    public String playratio;

    @SerializedName("title")
    public String title;

    @SerializedName("image")
    public String image;

    @SerializedName("tvimage")
    public String tvimage;

    @SerializedName("targetage")
    public String targetage;

    @SerializedName("livemarks")
    public List<String> marks;

    /**
     * This field has no annotation and package access, so Gson fills it from a key literally named
     * "count" if one is present and otherwise leaves it at 0. Only classes in this package can
     * read it.
     */
    int count;
}
