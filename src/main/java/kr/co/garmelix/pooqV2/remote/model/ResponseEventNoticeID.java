/*
 * Holds one event notice as Gson reads it from JSON: ids linking it to its event, title,
 * description, content, gift, dates, images and status. All of these are public strings with no
 * accessors. Through ResponseBase it also carries a result code and message, and the one-argument
 * constructor sets that code to 999.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 이벤트 공지 정보
 */

public class ResponseEventNoticeID extends ResponseBase implements Serializable {

    @SerializedName("eventnoticeid")
    public String eventnoticeid;

    @SerializedName("eventid")
    public String eventid;

    @SerializedName("eventtitle")
    public String eventtitle;

    @SerializedName("description")
    public String description;

    /**
     * Unlike ResponseEventID, a notice has content but no program id or category.
     */
    @SerializedName("content")
    public String content;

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

    public ResponseEventNoticeID(String errMsg) {
        super(999, errMsg);
    }

    public ResponseEventNoticeID(int code, String errMsg) {
        super(code, errMsg);
    }
}
