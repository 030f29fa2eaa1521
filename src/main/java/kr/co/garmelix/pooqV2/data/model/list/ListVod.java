/*
 * Gson target for one VOD episode entry in a list response. Every field, including episode number,
 * play time and price, is the raw JSON string, so any arithmetic or formatting falls to the
 * caller.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import com.google.gson.annotations.SerializedName;

public class ListVod
{
    @SerializedName("contentid")
    public String contentid;

    @SerializedName("image")
    public String image;

    @SerializedName("programid")
    public String programid;

    @SerializedName("programtitle")
    public String programtitle;

    @SerializedName("episodenumber")
    public String episodenumber;

    @SerializedName("episodetitle")
    public String episodetitle;

    @SerializedName("targetage")
    public String targetage;

    @SerializedName("releasedate")
    public String releasedate;

    @SerializedName("channelname")
    public String channelname;

    @SerializedName("playtime")
    public String playtime;

    @SerializedName("price")
    public String price;

    @SerializedName("type")
    public String type;

    @SerializedName("update")
    public String update;

    /**
     * Holds whatever string the isonairvod key carries; no boolean conversion happens here.
     */
    @SerializedName("isonairvod")
    public String isonairvod;

    @SerializedName("releaseweekday")
    public String releaseweekday;
}
