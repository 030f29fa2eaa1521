/*
 * Models a paged list of clip entries decoded by Gson. Each Item carries clip, program, channel
 * and episode identifiers, titles, image, play time, release date and view count, all as strings.
 * The outer object holds the item list plus page and total counts, also kept as strings. Status
 * and error message are handed to ResponseBase by the constructors.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseTabTvcutList extends ResponseBase {

    public ResponseTabTvcutList(int status, String errorMessage) {
        super(status, errorMessage);
    }

    /**
     * Shortcut for an error response: it passes status code 550 with the given message to
     * ResponseBase.
     */
    public ResponseTabTvcutList(String errorMessage) {
        super(550, errorMessage);
    }

    /**
     * Non-static inner class, so building one outside Gson needs an enclosing ResponseTabTvcutList
     * instance.
     */
    public class Item {

        @SerializedName("contentid")
        public String contentId;
        @SerializedName("clipid")
        public String clipId;

        @SerializedName("programid")
        public String programId;
        @SerializedName("image")
        public String image;
        @SerializedName("cliptitle")
        public String clipTitle;

        @SerializedName("episodenumber")
        public String episodeNumber;



        @SerializedName("playtimetext")
        public String playTimeText;

        @SerializedName("channelid")
        public String channelId;

        @SerializedName("releasedate")
        public String releaseDate;

        @SerializedName("playtime")
        public String playTime;

        @SerializedName("episodetitle")
        public String eposodeTitle;

        @SerializedName("programtitle")
        public String programTitle;

        @SerializedName("releaseweekday")
        public String releaseWeekday;

        @SerializedName("viewcount")
        public String viewCount;
    }

    /**
     * Instances built through the constructors start with an empty list. getList hands out this
     * same list object, so changes a caller makes show up here, and setList replaces the reference
     * outright.
     */
    @SerializedName("list")
    private ArrayList<Item> list = new ArrayList<Item>();

    @SerializedName("pagecount")
    public String pageCount;


    @SerializedName("count")
    public String count;

    /**
     * Counts stay as the strings received, so callers that need numbers must parse them and handle
     * null or non-numeric text.
     */
    public String getCount() {
        return count;
    }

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
