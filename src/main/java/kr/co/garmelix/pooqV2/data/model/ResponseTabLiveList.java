/*
 * Holds a Gson-mapped response that lists live broadcasts. The top level carries a genre id and
 * title, a total count and a page count, all as strings, plus a list of Item entries. Each Item is
 * one broadcast with its times, channel, title, marks, license, price, and the channel and program
 * ids used for playback. Both constructors hand the code and message to ResponseBase, and the
 * single-string one always passes 550. toString prints the whole tree, calling Item.toString for
 * each entry.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 편성표 조회 모델
 */
public class ResponseTabLiveList extends ResponseBase {

    /**
     * Passes the result code and message to ResponseBase; the list starts empty through its field
     * initializer.
     */
    public ResponseTabLiveList(int code, String msg) {
        super(code, msg);
    }

    /**
     * Returns the held list itself rather than a copy, so callers that add or remove entries
     * change this response.
     */
    public ArrayList<Item> getList() {
        return list;
    }

    /**
     * Replaces the list reference as given; a null argument is stored as is and later reaches
     * getList and toString.
     */
    public void setList(ArrayList<Item> list) {
        this.list = list;
    }

    /**
     * 장르코드
     */
    @SerializedName("genreid")
    public String genreId;

    /**
     * 장르명
     */
    @SerializedName("genretitle")
    public String genreTitle;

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

    @Override
    public String toString() {
        // count and pageCount are printed as quoted raw strings, while list goes through
        // ArrayList.toString, which joins each Item.toString inside brackets, e.g.
        // "list=[Item{...}, Item{...}]", or prints "null" if the list was set to null.
        return "ResponseTabLiveList{" +
                "genreId='" + genreId + '\'' +
                ", genreTitle='" + genreTitle + '\'' +
                ", count='" + count + '\'' +
                ", pageCount='" + pageCount + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * 방송정보 리스트
     */
    @SerializedName("list")
    private ArrayList<Item> list = new ArrayList<>();

    /**
     * Static nested, so an Item can be built without an enclosing response, for example a view row
     * made with new Item(itemType).
     */
    public static class Item {

        public Item() {
        }

        /**
         * Sets only itemType; genreId and genreTitle stay empty strings and every mapped field
         * stays null.
         */
        public Item(int itemType) {
            this.itemType = itemType;
        }

        /* 뷰아이템 타입 */
        public int itemType = 0;
        /**
         * Like itemType, genreId and genreTitle here carry no SerializedName annotation and start
         * empty; they belong to the row and are separate from the response-level genre fields of
         * the same names.
         */
        public String genreId = "";
        public String genreTitle = "";

        /**
         * 편성표 이미지
         */
        @SerializedName("image")
        public String image;

        /**
         * 방송종료시간
         */
        @SerializedName("endtime")
        public String endTime;

        /**
         * 방송시작시간
         */
        @SerializedName("starttime")
        public String startTime;

        /**
         * 상태값
         * 0: 무료(배너없음)
         * 1: 유료(빨강)
         */
        @SerializedName("livemarks")
        public String[] marks;

        /**
         * 채널명
         */
        @SerializedName("channelname")
        public String channelName;

        /**
         * 방송명
         */
        @SerializedName("title")
        public String title;

        /**
         * 콘텐츠 타입
         * 'BR'
         * licensename 없는값.
         */
        @SerializedName("type")
        public String type;

        /**
         * 시청률값
         */
        @SerializedName("playratio")
        public String playRatio;

        /**
         * 시청가능연령
         */
        @SerializedName("targetage")
        public String targetAge;

        /**
         * 방송국 이미지 URL
         */
        @SerializedName("tvimage")
        public String tvImage;

        /**
         * licensename 없는값.
         * 콘텐츠 타입
         * N:Live Normal
         * R:Radio
         * S:SOD
         */
        @SerializedName("license")
        public String license;

        /**
         * 스트리밍여부
         * 1:콘텐츠 유료  플레이 불가
         */
        @SerializedName("price")
        public String price;

        /**
         * 재생용 파라메터
         */

        /**
         * 채널ID
         */
        @SerializedName("channelid")
        public String channelId;

        /**
         * 프로그램ID
         */
        @SerializedName("programid")
        public String programId;

        @Override
        public String toString() {
            // marks goes through Arrays.toString, which prints "null" for a missing array and text
            // like "[0, 1]" otherwise, where plain concatenation would print only the array's
            // identity.
            return "Item{" +
                    "itemType=" + itemType +
                    ", genreId='" + genreId + '\'' +
                    ", genreTitle='" + genreTitle + '\'' +
                    ", image='" + image + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", marks=" + Arrays.toString(marks) +
                    ", channelName='" + channelName + '\'' +
                    ", title='" + title + '\'' +
                    ", type='" + type + '\'' +
                    ", playRatio='" + playRatio + '\'' +
                    ", targetAge='" + targetAge + '\'' +
                    ", tvImage='" + tvImage + '\'' +
                    ", license='" + license + '\'' +
                    ", price='" + price + '\'' +
                    ", channelId='" + channelId + '\'' +
                    ", programId='" + programId + '\'' +
                    '}';
        }
    }

    /**
     * Fixes the result code at 550 and keeps only the given message.
     */
    public ResponseTabLiveList(String msg) {
        super(550, msg);
    }

}
