/*
 * Holds a Gson-mapped VOD list response: count, next-page-group flag and page count as strings,
 * all private behind getters and setters. It also holds a list of Item entries with program,
 * channel, content, episode, release and price data. addBottomEmpty adds a blank trailing entry
 * flagged isBottom, used as spacing below the list. The one-argument constructor fixes the code at
 * 550.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 다시보기 리스트 모델
 */
public class ResponseTabVodList extends ResponseBase {

    public ResponseTabVodList(int code, String msg) {
        super(code, msg);
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Returns the raw isnextpagegroup string unchanged; it is never turned into a boolean, so
     * callers compare its text themselves.
     */
    public String getIsnextpagegroup() {
        return isNextPageGroup;
    }

    public void setIsnextpagegroup(String isnextpagegroup) {
        this.isNextPageGroup = isnextpagegroup;
    }

    /**
     * Returns the held list itself; addBottomEmpty adds to this same list.
     */
    public ArrayList<Item> getList() {
        return list;
    }

    public void setList(ArrayList<Item> list) {
        this.list = list;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Builds an Item with all mapped fields null and isBottom true, then appends it through
     * getList so it follows every mapped entry; each call adds one more.
     */
    public void addBottomEmpty() {
        Item item = new Item();
        item.isBottom = true;
        getList().add(item);
    }

    /**
     * 리스트카운트
     */
    @SerializedName("count")
    private String count;

    /**
     * 다음페이지 유무
     */
    @SerializedName("isnextpagegroup")
    private String isNextPageGroup;

    /**
     * 리스트배열
     */
    @SerializedName("list")
    private ArrayList<Item> list = new ArrayList<>();

    /**
     * 페이지 수
     */
    @SerializedName("pagecount")
    private String pageCount;

    /**
     * Fixes the result code at 550 and keeps only the message.
     */
    public ResponseTabVodList(String msg) {
        super(550, msg);
    }

    /**
     * Inner, non-static class; each instance keeps a reference to the enclosing response, which
     * lets addBottomEmpty create one with new Item().
     */
    public class Item {

        /**
         * 프로그램타입
         */
        @SerializedName("type")
        public String type;

        /**
         * 프로그램아이디
         */
        @SerializedName("programid")
        public String programId;

        /**
         * 채널명
         */
        @SerializedName("channelname")
        public String channelName;

        /**
         * 프로그램 타이틀
         */
        @SerializedName("programtitle")
        public String programTitle;

        /**
         * 타겟 시청 연령
         */
        @SerializedName("targetage")
        public String targetAge;

        /**
         * 프로그램가격
         */
        @SerializedName("price")
        public String price;

        /**
         * 컨텐츠아이디
         */
        @SerializedName("contentid")
        public String contentId;

        /**
         * 이미지
         */
        @SerializedName("image")
        public String image;

        /**
         * 에피소드번호
         */
        @SerializedName("episodenumber")
        public String episodenumber;

        /**
         * 에피소드 타이틀
         */
        @SerializedName("episodetitle")
        public String episodeTitle;

        /**
         * 방영일
         */
        @SerializedName("releaseweekday")
        public String releaseWeekday;

        /**
         * 방영일
         */
        @SerializedName("releasedate")
        public String releaseDate;

        /**
         * 업데이트 날짜
         */
        @SerializedName("update")
        public String update;

        /**
         * 하단 여백을 주기 위해 사용
         */
        public boolean isBottom = false;
    }

}
