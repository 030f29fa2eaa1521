package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.u.c;

import java.util.ArrayList;

/**
 * Paged clip list. The counts arrive as strings and are not parsed here.
 */
public class ResponseTabTvcutList extends ResponseBase {

    public ResponseTabTvcutList(int status, String errorMessage) {
        super(status, errorMessage);
    }

    /**
     * Always reports status 550 with the given message.
     */
    public ResponseTabTvcutList(String errorMessage) {
        super(550, errorMessage);
    }

    public class Item {

        @c("contentid")
        public String contentId;
        @c("clipid")
        public String clipId;

        @c("programid")
        public String programId;
        @c("image")
        public String image;
        @c("cliptitle")
        public String clipTitle;

        @c("episodenumber")
        public String episodeNumber;



        @c("playtimetext")
        public String playTimeText;

        @c("channelid")
        public String channelId;

        @c("releasedate")
        public String releaseDate;

        @c("playtime")
        public String playTime;

        @c("episodetitle")
        public String eposodeTitle;

        @c("programtitle")
        public String programTitle;

        @c("releaseweekday")
        public String releaseWeekday;

        @c("viewcount")
        public String viewCount;
    }

    /**
     * Starts empty, so getList returns a list until setList replaces it.
     */
    @c("list")
    private ArrayList<Item> list = new ArrayList<Item>();

    @c("pagecount")
    public String pageCount;


    @c("count")
    public String count;

    public String getCount() {
        return count;
    }

    /**
     * Returns the live list, not a copy. Callers that add to it change this response.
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

    public void setList(ArrayList<Item> list) {
        this.list = list;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }



}
