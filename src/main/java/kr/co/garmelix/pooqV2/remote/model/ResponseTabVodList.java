package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseTabVodList extends ResponseBase {



    public ResponseTabVodList(int status, String errorMessage) {
        super(status, errorMessage);
    }

    /**
     * Always reports status 550 with the given message.
     */
    public ResponseTabVodList(String errorMessage) {
        super(550, errorMessage);
    }

    public class Item {


        /*
            contentid       콘텐츠id
            programid       프로그램id
            episodenumber	회차정보 회차 또는 개별 콘텐츠 실 방영일
            targetage       시청등급
            type            타입(* video, clip)
            image           이미지
            price           가격
            programtitle    프로그램명
            episodetitle    회차명 (EPI문자열 제거)
            releasedate     방영일
            releaseweekday  요일
            channelname     채널명
            update          업데이트상태
         */

        public boolean isBottom = false;
        @SerializedName("contentid")
        public String contentId;  // 콘텐츠id

        @SerializedName("programid")
        public String programId;  // 프로그램id

        @SerializedName("episodenumber")
        public String episodenumber;  //회차정보 회차 또는 개별 콘텐츠 실 방영일

        @SerializedName("targetage")
        public String targetAge; // 시청등급

        @SerializedName("type")
        public String type; // 타입(* video, clip)

        @SerializedName("image")
        public String image; // 이미지

        @SerializedName("price")
        public String price; // 가격

        @SerializedName("programtitle")
        public String programTitle; // 프로그램명

        @SerializedName("episodetitle")
        public String episodeTitle; // 회차명 (EPI문자열 제거)

        @SerializedName("releasedate")
        public String releaseDate; // 방영일

        @SerializedName("releaseweekday")
        public String releaseWeekday; // 요일

        @SerializedName("channelname")
        public String channelName; // 채널명

        @SerializedName("update")
        public String update; // 업데이트상태

    }


    @SerializedName("list")
    private ArrayList<Item> list = new ArrayList<Item>();

    @SerializedName("pagecount")
    private String pageCount;


    @SerializedName("count")
    private String count;

    @SerializedName("isnextpagegroup")
    private String isNextPageGroup;

    public String getCount() {
        return count;
    }

    public String getIsnextpagegroup() {
        return isNextPageGroup;
    }

    /**
     * Returns the live list, so addBottomEmpty and callers share the same items.
     */
    public ArrayList<Item> getList() {
        return list;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setIsnextpagegroup(String isnextpagegroup) {
        this.isNextPageGroup = isnextpagegroup;
    }

    public void setList(ArrayList<Item> list) {
        this.list = list;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Appends a placeholder Item after the current items, with isBottom set and every data field
     * null. Requires list to be non-null, so it throws after setList(null). Each call adds another
     * placeholder.
     */
    public void addBottomEmpty() {
        Item vo = new Item();
        vo.isBottom = true;
        getList().add(vo);
    }

}
