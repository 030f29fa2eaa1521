/*
 * Gson-mapped VOD entry from a list response: content, program and episode identifiers and titles,
 * channel, dates, price, playtime, image and age rating, each a string read from its annotated
 * JSON key.
 */
package kr.co.garmelix.pooqV2.remote.model.list;

import com.google.gson.annotations.SerializedName;

public class ListVod {
    @SerializedName("contentid")
    public String contentid;

    @SerializedName("type")
    public String type;

    @SerializedName("programid")
    public String programid;

    @SerializedName("programtitle")
    public String programtitle;

    @SerializedName("episodetitle")
    public String episodetitle;

    @SerializedName("episodenumber")
    public String episodenumber;

    /**
     * Kept as the raw string from the response; nothing here parses it as a flag, so callers
     * compare the text themselves.
     */
    @SerializedName("isonairvod")
    public String isonairvod;

    @SerializedName("channelname")
    public String channelname;

    @SerializedName("update")
    public String update;

    @SerializedName("releaseweekday")
    public String releaseweekday;

    @SerializedName("price")
    public String price;

    @SerializedName("playtime")
    public String playtime;

    @SerializedName("image")
    public String image;

    @SerializedName("releasedate")
    public String releasedate;

    @SerializedName("targetage")
    public String targetage;

}
