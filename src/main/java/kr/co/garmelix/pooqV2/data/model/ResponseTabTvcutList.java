/*
 * Holds a Gson-mapped list of clips: count and page count as strings, plus a list of Item entries.
 * Each Item names a program, episode, channel, content and clip, with release weekday and date,
 * view count and play time. Getters and setters wrap the three top-level fields, although count
 * and pageCount are also public. The one-argument constructor fixes the code at 550.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 다시보기 리스트 모델
 */
public class ResponseTabTvcutList extends ResponseBase {

    public ResponseTabTvcutList(int code, String msg) {
        super(code, msg);
    }

    /**
     * count and pageCount stay as the strings received, so callers parse them to numbers
     * themselves.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Returns the held list, not a copy; it starts empty when the response is built through a
     * constructor.
     */
    public ArrayList<Item> getList() {
        return list;
    }

    /**
     * Stores the reference as given, null included.
     */
    public void setList(ArrayList<Item> list) {
        this.list = list;
    }

    /**
     * 전채수
     */
    @SerializedName("count")
    public String count;

    /**
     * 페이지수
     */
    @SerializedName("pagecount")
    public String pageCount;

    /**
     * 리스트
     */
    @SerializedName("list")
    private ArrayList<Item> list = new ArrayList<>();

    /**
     * Fixes the result code at 550 and keeps only the message.
     */
    public ResponseTabTvcutList(String msg) {
        super(550, msg);
    }

    /**
     * Inner, non-static class with no constructor of its own, so each Item is tied to an enclosing
     * response and every field starts null until mapped.
     */
    public class Item {

        /**
         * 이미지
         */
        @SerializedName("image")
        public String image;

        /**
         * 프로그램id
         */
        @SerializedName("programid")
        public String programId;

        /**
         * 프로그램 타이틀
         */
        @SerializedName("programtitle")
        public String programTitle;

        /**
         * 에피소드  넘버
         */
        @SerializedName("episodenumber")
        public String episodeNumber;

        /**
         * 에피소드  타이틀
         */
        @SerializedName("episodetitle")
        public String eposodeTitle;

        /**
         * 주간 방영일 (O: 일, 1:월)
         */
        @SerializedName("releaseweekday")
        public String releaseWeekday;

        /**
         * 방영일자(YYYY.MM.DD)
         */
        @SerializedName("releasedate")
        public String releaseDate;

        /**
         * 시청수
         */
        @SerializedName("viewcount")
        public String viewCount;

        /**
         * 채널 Id
         */
        @SerializedName("channelid")
        public String channelId;

        /**
         * 컨텐츠Id
         */
        @SerializedName("contentid")
        public String contentId;

        /**
         * 클립Id
         */
        @SerializedName("clipid")
        public String clipId;

        /**
         * 클립 타이틀
         */
        @SerializedName("cliptitle")
        public String clipTitle;

        /**
         * 재생시간
         */
        @SerializedName("playtime")
        public String playTime;

        /**
         * 재생 시간
         */
        @SerializedName("playtimetext")
        public String playTimeText;
    }
}
