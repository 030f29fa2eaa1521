/*
 * Gson target for one event entry in a list response, with every field kept as the raw JSON
 * string, including startdate and edndate, which are not parsed into dates here.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import com.google.gson.annotations.SerializedName;

public class ListEvent
{
    @SerializedName("eventid")
    public String eventid;

    @SerializedName("eventcategory")
    public String eventcategory;

    @SerializedName("eventtitle")
    public String eventtitle;

    @SerializedName("image")
    public String image;

    @SerializedName("description")
    public String description;

    @SerializedName("startdate")
    public String startdate;

    @SerializedName("edndate")
    public String edndate;

    @SerializedName("status")
    public String status;

    @SerializedName("eventnoticeid")
    public String eventnoticeid;
}
