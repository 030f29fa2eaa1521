/*
 * Decodes one event's details with Gson: id, title, gift, banner image, description, play time,
 * announcement date, start and end dates, background colour and status, all as strings. The fields
 * are public and also have getters and setters, so code may read or change them either way. The
 * class implements Serializable, so a whole instance can be written and read with Java object
 * serialization.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape, and adding or
 * removing a member changes it. ResponseBase's own state is serialized only if ResponseBase itself
 * implements Serializable.
 */
public class ResponsePlayerDetailEvent extends ResponseBase implements Serializable {
    @SerializedName("eventid")
    public String eventid;
    @SerializedName("eventtitle")
    public String eventtitle;
    @SuppressWarnings("unused")
    @SerializedName("gift")
    public String gift;
    @SerializedName("bannerimage")
    public String bannerimage;
    @SuppressWarnings("unused")
    @SerializedName("description")
    public String description;
    @SuppressWarnings("unused")
    @SerializedName("playtime")
    public String playtime;
    @SuppressWarnings("unused")
    @SerializedName("announcementdate")
    public String announcementdate;
    /**
     * Start and end dates are kept as the server's text; nothing here parses them or checks that
     * start comes before end.
     */
    @SerializedName("startdate")
    public String startdate;
    @SerializedName("enddate")
    public String enddate;
    /**
     * Background colour is a raw string and is not checked against any format.
     */
    @SerializedName("bgcolor")
    public String bgcolor;

    /**
     * Status is free text; this class defines no set of allowed values.
     */
    @SerializedName("status")
    public String status;

    public ResponsePlayerDetailEvent(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    /**
     * Fixes the error code at 999.
     */
    public ResponsePlayerDetailEvent(String errorMessage) {
        super(999, errorMessage);
    }

    public String getAnnouncementdate() {
        return announcementdate;
    }

    public String getBannerimage() {
        return bannerimage;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getDescription() {
        return description;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getEventid() {
        return eventid;
    }

    public String getEventtitle() {
        return eventtitle;
    }

    public String getGift() {
        return gift;
    }

    public String getPlaytime() {
        return playtime;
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

    public void setBannerimage(String bannerimage) {
        this.bannerimage = bannerimage;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public void setEventtitle(String eventtitle) {
        this.eventtitle = eventtitle;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setStatus() {
        this.status = status;
    }

    /**
     * Stores the given status string, which may be null.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Prints all eleven event fields in declaration order, each in single quotes.
     */
    @Override
    public String toString() {
        return "ResponseEventID{" +
                "eventid='" + eventid + '\'' +
                ", eventtitle='" + eventtitle + '\'' +
                ", gift='" + gift + '\'' +
                ", bannerimage='" + bannerimage + '\'' +
                ", description='" + description + '\'' +
                ", playtime='" + playtime + '\'' +
                ", announcementdate='" + announcementdate + '\'' +
                ", startdate='" + startdate + '\'' +
                ", enddate='" + enddate + '\'' +
                ", bgcolor='" + bgcolor + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
