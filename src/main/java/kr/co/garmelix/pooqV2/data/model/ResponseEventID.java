/*
 * Holds one event record that Gson decodes from JSON. Each @SerializedName binds a lowercase key
 * to the public String field of the same name. Every value, including dates and status, stays a
 * raw string, and nothing here parses or checks it. The two constructors only pass a result code
 * and message to ResponseBase. The getters, setters and toString read or write the same fields
 * Gson fills, so a value written by either path is seen by the other.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets an instance go through Java serialization; the fields declared here are all
 * Strings, so they add nothing that blocks it.
 */
public class ResponseEventID extends ResponseBase implements Serializable {


    /**
     * These fields are public as well as reachable through accessors, so callers may bypass the
     * setters; Gson writes them directly by reflection, not through the setters.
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
    @SerializedName("eventnoticeid")
    public String eventnoticeid;
    @SerializedName("eventcategory")
    public String eventcategory;

    /**
     * Gives ResponseBase the fixed code 999 with the given message, so every message-only response
     * shares that one code.
     */
    public ResponseEventID(String msg) {
        super(999, msg);
    }

    /**
     * Passes both code and message through unchanged; the event fields stay null until Gson or a
     * setter fills them.
     */
    public ResponseEventID(int code, String msg) {
        super(code, msg);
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

    /**
     * Lists only the fields declared in this class, not inherited ones, each wrapped in single
     * quotes. A null prints as 'null', so eventid "E1" with no title gives
     * ResponseEventID{eventid='E1', eventtitle='null', ...}.
     */
    @Override
    public String toString() {
        return "ResponseEventID{" +
                "eventid='" + eventid + '\'' +
                ", eventtitle='" + eventtitle + '\'' +
                ", description='" + description + '\'' +
                ", gift='" + gift + '\'' +
                ", announcementdate='" + announcementdate + '\'' +
                ", startdate='" + startdate + '\'' +
                ", enddate='" + enddate + '\'' +
                ", programid='" + programid + '\'' +
                ", listimage='" + listimage + '\'' +
                ", detailimage='" + detailimage + '\'' +
                ", status='" + status + '\'' +
                ", eventnoticeid='" + eventnoticeid + '\'' +
                ", eventcategory='" + eventcategory + '\'' +
                '}';
    }
}
