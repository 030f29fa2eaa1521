/*
 * Describes one event as read from JSON by Gson: id, title, gift, banner image, description, play
 * time, announcement, start and end dates, status and background color, all kept as strings. The
 * class also implements Serializable, so the whole object can go through Java serialization. The
 * constructors hand the result code and message to ResponseBase.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponsePlayerDetailEvent extends ResponseBase implements Serializable {
	/**
	 * Fields are public and also have getters and setters, so code may read or write them either
	 * way; a direct write skips the setter.
	 */
	@SerializedName("eventid")
	public String eventid;
	@SerializedName("eventtitle")
	public String eventtitle;
	@SerializedName("gift")
	public String gift;
	@SerializedName("bannerimage")
	public String bannerimage;
	@SerializedName("description")
	public String description;
	@SerializedName("playtime")
	public String playtime;
	@SerializedName("announcementdate")
	public String announcementdate;
	@SerializedName("startdate")
	public String startdate;
	@SerializedName("enddate")
	public String enddate;
	/**
	 * Status is kept as free text, and no set of allowed values is checked here.
	 */
	@SerializedName("status")
	public String status;
	@SerializedName("bgcolor")
	public String bgcolor;

	/**
	 * Passes the fixed code 999 along with the message.
	 */
	public ResponsePlayerDetailEvent(String resultmessage) {
		super(999, resultmessage);
	}

	public ResponsePlayerDetailEvent(int resultcode, String resultmessage) {
		super(resultcode, resultmessage);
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

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Builds a one-line text of every field for logs. Dates and colors are printed exactly as
	 * received, and a null field shows as 'null'.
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
