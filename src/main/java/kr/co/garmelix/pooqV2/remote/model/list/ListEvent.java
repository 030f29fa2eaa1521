/*
 * Gson-mapped event entry from a list response; each public string is filled from the JSON key in
 * its annotation and stays null when that key is absent.
 */
package kr.co.garmelix.pooqV2.remote.model.list;

import com.google.gson.annotations.SerializedName;

public class ListEvent {

    @SerializedName("eventid")
    public String eventid;

    @SerializedName("eventnoticeid")
    public String eventnoticeid;

    @SerializedName("eventtitle")
    public String eventtitle;

    @SerializedName("image")
    public String image;

    @SerializedName("startdate")
    public String startdate;

    @SerializedName("edndate")
    public String edndate;

    /**
     * Kept as the raw text from the response; no value is checked or converted here.
     */
    @SerializedName("status")
    public String status;

    @SerializedName("eventcategory")
    public String eventcategory;

    @SerializedName("description")
    public String description;
}
