/*
 * Describes one event notice as Gson decodes it: each lowercase JSON key maps to the public String
 * field of the same name. Compared with ResponseEventID it adds content and lacks programid and
 * eventcategory.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * There are no accessors, so readers use the public fields directly.
 */
public class ResponseEventNoticeID extends ResponseBase implements Serializable {

    @SerializedName("eventid")
    public String eventid;
    @SerializedName("eventtitle")
    public String eventtitle;
    @SerializedName("eventnoticeid")
    public String eventnoticeid;
    @SerializedName("description")
    public String description;
    @SerializedName("gift")
    public String gift;
    @SerializedName("announcementdate")
    public String announcementdate;
    @SerializedName("startdate")
    public String startdate;
    @SerializedName("enddate")
    public String enddate;
    @SerializedName("listimage")
    public String listimage;
    @SerializedName("detailimage")
    public String detailimage;
    @SerializedName("status")
    public String status;
    @SerializedName("content")
    public String content;

    public ResponseEventNoticeID(String msg) {
        super(999, msg);
    }

    public ResponseEventNoticeID(int code, String msg) {
        super(code, msg);
    }
}
