/*
 * Holds one section of a multi-section response: display fields read from JSON keys, an event
 * list, and public fields for band data and view state. Four lookup getters each search the event
 * list for the first event of one type and cache it in a private field, so later calls skip the
 * search. isShowCount turns the visibility string into a boolean.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;

import kr.co.garmelix.pooq.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.BandJsonDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.CelllistDto;

/**
 * class  : MultiSectionListDto
 */
public class MultiSectionListDto {

    private String note = "";                   // 공지 메시지
    private String type = "";                   // 타입
    /**
     * An int, so it reads 0 when the key is absent.
     */
    private int index;                       // 페이징을 위한 인덱스
    @SerializedName("force_refresh")
    private String forceRefresh = "";        // 강제 갱신 여부
    @SerializedName("cell_type")
    private String cellType = "";            // cell 타입
    @SerializedName("bg_color")
    private String bgColor = "";             // cell 배경색 (밴드)
    @SerializedName("bg_image")
    private String bgImage = "";             // cell 배경 이미지 (밴드)
    private String icon = "";                   // cell 타이틀 좌측 아이콘
    private String title = "";                  // cell 타이틀
    private String count = "";                  // count 존재할경우
    /**
     * Has no setter and is read only through isShowCount.
     */
    private String isvsbcount = "";            // count 표시 여부(밴드)

    @SerializedName("eventlist")
    private List<EventListDto> eventList;


    /**
     * 밴드 관련 데이터
     */
    public BandJsonDto mBandJsonDto = null;
    /**
     * This class only gives these public fields their defaults; other code reads and writes them
     * directly.
     */
    public List<CelllistDto> mCellList = null;
    public Parcelable mBandScrollState = null;
    public boolean isDisplayedCellList = false;// 화면에 보였는지?
    public boolean isSearchList = false;                // 검색 리스트 여부

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getCellType() {
        return cellType;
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

    private EventListDto mOnContentEvent;

    /**
     * Compares the type with case-sensitive equals, unlike the other three lookups, which ignore
     * case. The first match in list order wins when types repeat.
     */
    public EventListDto getOnContentEvent() {
        // A cached hit is returned even after setEventList replaces the list. A miss leaves the
        // field null, so every call scans the list again.
        if (mOnContentEvent == null) {
            if (eventList != null) {
                Iterator<EventListDto> it = eventList.iterator();
                while (it.hasNext()) {
                    EventListDto events = it.next();
                    if (events.getType().equals("on-content")) {
                        mOnContentEvent = events;
                        return events;
                    }
                }
            }
        }
        return mOnContentEvent;
    }

    private EventListDto mOnDisplayEvent;

    public EventListDto getOnDisplay() {
        if (mOnDisplayEvent == null) {
            if (eventList != null) {
                Iterator<EventListDto> it = eventList.iterator();
                while (it.hasNext()) {
                    EventListDto events = it.next();
                    // Ignores case, so "ON-DISPLAY" also matches.
                    if (events.getType().equalsIgnoreCase("on-display")) {
                        mOnDisplayEvent = events;
                        return events;
                    }
                }
            }
        }
        return mOnDisplayEvent;
    }

    /**
     * Same cached search for the "on-movetab" type, ignoring case. Its cache field is declared
     * below, which Java allows.
     */
    public EventListDto getOnMoveTabEvent() {
        if (mOnMoveTabEvent == null) {
            if (eventList != null) {
                Iterator<EventListDto> it = eventList.iterator();
                while (it.hasNext()) {
                    EventListDto events = it.next();
                    if (events.getType().equalsIgnoreCase("on-movetab")) {
                        mOnMoveTabEvent = events;
                        return events;
                    }
                }
            }
        }
        return mOnMoveTabEvent;
    }

    private EventListDto mOnMoveTabEvent;

    /**
     * 밴드 더보기 이벤트
     */
    private EventListDto mOnViewMoreEvent;

    /**
     * Same cached search for the "on-viewmore" type, ignoring case.
     */
    public EventListDto getOnViewMoreEvent() {
        if (mOnViewMoreEvent == null) {
            if (eventList != null) {
                Iterator<EventListDto> it = eventList.iterator();
                while (it.hasNext()) {
                    EventListDto events = it.next();
                    if (events.getType().equalsIgnoreCase("on-viewmore")) {
                        mOnViewMoreEvent = events;
                        return events;
                    }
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

    public boolean isShowCount() {
        // True only for "y" or "Y"; the default empty string gives false.
        return isvsbcount.equalsIgnoreCase("y");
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

    /**
     * Replacing the list does not clear events already cached by the lookup getters.
     */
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

    @Override
    public String toString() {
        // Prints only type, index, cellType and title.
        return "MultiSectionListDto{" +
                "type='" + type + '\'' +
                ", index=" + index +
                ", cellType='" + cellType + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
