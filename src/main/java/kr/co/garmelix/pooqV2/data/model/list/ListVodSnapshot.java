/*
 * Gson target for one snapshot entry, holding content and program ids, titles and playstarttime as
 * raw JSON strings.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import com.google.gson.annotations.SerializedName;

public class ListVodSnapshot
{
    @SerializedName("contentid")
    public String contentid;

    @SerializedName("playstarttime")
    public String playstarttime;

    @SerializedName("programid")
    public String programid;

    @SerializedName("programtitle")
    public String programtitle;

    @SerializedName("episodetitle")
    public String episodetitle;
}
