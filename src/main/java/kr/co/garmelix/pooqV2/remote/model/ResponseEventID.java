/*
 * Carries the details of one event as Gson reads them from the JSON keys named in each annotation:
 * identifiers, title, description, gift, announcement, start and end dates, images, status and
 * category. It extends ResponseBase, so the same object also holds the result code and message
 * that both constructors pass up. Fields are public and also have getters and setters, so they can
 * be read or written either way. toString prints every event field on one line for logging.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 이벤트 정보
 */

public class ResponseEventID extends ResponseBase implements Serializable {

    /**
     * All values, dates included, stay as the raw strings from the server; nothing here parses or
     * validates them.
     */
    @SerializedName("eventid")
    public String eventid;

    @SerializedName("eventtitle")
    public String eventtitle;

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

    @SerializedName("programid")
    public String programid;

    @SerializedName("listimage")
    public String listimage;

    @SerializedName("detailimage")
    public String detailimage;

    @SerializedName("status")
    public String status;

    /**
     * ResponseEventNoticeID has the same eventnoticeid and eventid keys, so an event and its
     * notice can be matched on either.
     */
    @SerializedName("eventnoticeid")
    public String eventnoticeid;

    @SerializedName("eventcategory")
    public String eventcategory;

    /**
     * Builds an error result with the fixed code 999 and the given message, leaving every event
     * field null.
     */
    public ResponseEventID(String errMsg) {
        super(999, errMsg);
    }

    /**
     * Lets the caller choose the result code; the event fields still start null.
     */
    public ResponseEventID(int code, String errMsg) {
        super(code, errMsg);
    }

    public String getAnnouncementdate() {
        return announcementdate;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailimage() {
        return detailimage;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getEventcategory() {
        return eventcategory;
    }

    public String getEventid() {
        return eventid;
    }

    public String getEventnoticeid() {
        return eventnoticeid;
    }

    public String getEventtitle() {
        return eventtitle;
    }

    public String getGift() {
        return gift;
    }

    public String getListimage() {
        return listimage;
    }

    public String getProgramid() {
        return programid;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getStatus() {
        return status;
    }

    public void setAnnouncementdate(String announcementdate) {
        this.announcementdate = announcementdate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailimage(String detailimage) {
        this.detailimage = detailimage;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setEventcategory(String eventcategory) {
        this.eventcategory = eventcategory;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public void setEventnoticeid(String eventnoticeid) {
        this.eventnoticeid = eventnoticeid;
    }

    public void setEventtitle(String eventtitle) {
        this.eventtitle = eventtitle;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public void setListimage(String listimage) {
        this.listimage = listimage;
    }

    public void setProgramid(String programid) {
        this.programid = programid;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, and a null field prints as 'null'. The code and
        // message held by ResponseBase are not included.
        StringBuilder sb = new StringBuilder();
        sb.append("ResponseEventID{");
        sb.append("eventid='").append(eventid).append('\'');
        sb.append(", eventtitle='").append(eventtitle).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", gift='").append(gift).append('\'');
        sb.append(", announcementdate='").append(announcementdate).append('\'');
        sb.append(", startdate='").append(startdate).append('\'');
        sb.append(", enddate='").append(enddate).append('\'');
        sb.append(", programid='").append(programid).append('\'');
        sb.append(", listimage='").append(listimage).append('\'');
        sb.append(", detailimage='").append(detailimage).append('\'');
        sb.append(", status='").append(status).append('\'');
        sb.append(", eventnoticeid='").append(eventnoticeid).append('\'');
        sb.append(", eventcategory='").append(eventcategory).append('\'');
        sb.append('}');
        return sb.toString();
    }


}
