/*
 * Describes one section of a multi-section screen: JSON display attributes such as cell type,
 * colours, icon, title and count, plus public fields that callers fill while showing it. Its event
 * getters scan eventList for a type name, cache the first match and return it on later calls.
 * isShowCount turns the isvsbcount string into a boolean.
 */
package kr.co.garmelix.pooqV2.data.model.multisection;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kr.co.garmelix.pooqV2.data.model.band.BandJsonDto;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;

public class MultiSectionListDto {

	private String note = "";
	private String type = "";
	@SerializedName("force_refresh")
	private String forceRefresh = "";
	@SerializedName("cell_type")
	private String cellType = "";
	@SerializedName("content_type")
	private String contentType = "";
	@SerializedName("bg_color")
	private String bgColor = "";
	@SerializedName("bg_image")
	private String bgImage = "";
	private String icon = "";
	private String title = "";
	private String count = "";
	/**
	 * No JSON key or default, so it stays 0 unless setIndex is called.
	 */
	private int index;

	/**
	 * Public fields below are not read from this JSON key set by name mapping; callers set them
	 * and this class only stores them.
	 */
	public BandJsonDto mBandJsonDto = null;
	public List<CelllistDto> mCellList = null;

	/**
	 * Caches for the event getters; null means "not found yet", so a miss repeats the scan on each
	 * call.
	 */
	private EventListDto mOnViewMoreEvent;
	private EventListDto mOnMoveTabEvent;
	private EventListDto mOnDisplayEvent;
	private EventListDto mOnContentEvent;

	/**
	 * Matched by its own name "isvsbcount" in the JSON; it has no getter and is read only by
	 * isShowCount.
	 */
	private String isvsbcount = "";
	/**
	 * Holds a saved state as a Parcelable; it stays null until a caller stores one.
	 */
	public Parcelable mBandScrollState = null;

	public boolean isDisplayedCellList = false;
	public boolean isSearchList = false;
	public boolean isHiddenBand = false;
	public String emptyText = "";

	/**
	 * This section uses the key "eventlist", while TopbuttonlistDto uses "event_list".
	 */
	@SerializedName("eventlist")
	private List<EventListDto> eventList;

	public String getBgColor() {
		return bgColor;
	}

	public String getBgImage() {
		return bgImage;
	}

	public String getCellType() {
		return cellType;
	}

	public String getContentType() {
		return contentType;
	}

	public String getCount() {
		return count;
	}

	public List<EventListDto> getEventList() {
		return eventList;
	}

	public String getForceRefresh() {
		return forceRefresh;
	}

	public String getIcon() {
		return icon;
	}

	public int getIndex() {
		return index;
	}

	public String getNote() {
		return note;
	}

	public EventListDto getOnContentEvent() {
		// Unlike the three getters below, this match is case-sensitive: only exactly "on-content"
		// is found.
		if (mOnContentEvent == null && eventList != null) {
			for (EventListDto eventListDto : eventList) {
				if (eventListDto.getType().equals("on-content")) {
					mOnContentEvent = eventListDto;
					break;
				}
			}
		}
		return mOnContentEvent;
	}

	public EventListDto getOnDisplay() {
		if (mOnDisplayEvent == null && eventList != null) {
			for (EventListDto eventListDto : eventList) {
				// equalsIgnoreCase lets "On-Display" or "ON-DISPLAY" match as well as
				// "on-display".
				if (eventListDto.getType().equalsIgnoreCase("on-display")) {
					mOnDisplayEvent = eventListDto;
					break;
				}
			}
		}
		return mOnDisplayEvent;
	}

	public EventListDto getOnMoveTabEvent() {
		if (mOnMoveTabEvent == null && eventList != null) {
			for (EventListDto eventListDto : eventList) {
				if (eventListDto.getType().equalsIgnoreCase("on-movetab")) {
					mOnMoveTabEvent = eventListDto;
					break;
				}
			}
		}
		return mOnMoveTabEvent;
	}

	public EventListDto getOnViewMoreEvent() {
		if (mOnViewMoreEvent == null && eventList != null) {
			for (EventListDto eventListDto : eventList) {
				if (eventListDto.getType().equalsIgnoreCase("on-viewmore")) {
					mOnViewMoreEvent = eventListDto;
					break;
				}
			}
		}
		return mOnViewMoreEvent;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public void setBgImage(String bgImage) {
		this.bgImage = bgImage;
	}

	public void setCellType(String cellType) {
		this.cellType = cellType;
	}

	public void setEventList(List<EventListDto> eventList) {
		this.eventList = eventList;
	}

	public void setForceRefresh(String forceRefresh) {
		this.forceRefresh = forceRefresh;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isShowCount() {
		boolean result = false;
		// True only for "y" or "Y"; the default "" and any other value give false.
		if (isvsbcount.equalsIgnoreCase("y")) {
			result = true;
		}
		return result;
	}

	@Override
	public String toString() {
		return "MultiSectionListDto{" +
				"type='" + type + '\'' +
				", index=" + index +
				", cellType='" + cellType + '\'' +
				", title='" + title + '\'' +
				'}';
	}
}
