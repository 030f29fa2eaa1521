/*
 * Holds the parsed reply for a brand's clip content: three clip lists (main, popular and new) that
 * share one row type. Each row keeps its values as strings, and the playtimetext key lands in
 * playTime. The one-argument constructor hands ResponseBase the fixed code 550.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseClipBrandContent extends ResponseBase implements Serializable {

    /**
     * Starts as an empty list when built through a constructor. The setters below replace the list
     * reference without copying it.
     */
    @SerializedName("mainlist")
    private ArrayList<List> mainList = new ArrayList<>();

    @SerializedName("popularlist")
    private ArrayList<List> popularList = new ArrayList<>();

    @SerializedName("newlist")
    private ArrayList<List> newList = new ArrayList<>();

    public ResponseClipBrandContent(String message) {
        super(550, message);
    }

    public ArrayList<List> getMainList() {
        return this.mainList;
    }

    public ArrayList<List> getNewList() {
        return this.newList;
    }

    public ArrayList<List> getPopularList() {
        return this.popularList;
    }

    public void setMainList(ArrayList<List> mainList) {
        this.mainList = mainList;
    }

    public void setNewList(ArrayList<List> newList) {
        this.newList = newList;
    }

    public void setPopularList(ArrayList<List> popularList) {
        this.popularList = popularList;
    }

    public ResponseClipBrandContent(int resultCode, String message) {
        super(resultCode, message);
    }

    /**
     * Because this inner class is named List and java.util.List is not imported, ArrayList<List>
     * in this file means a list of these clip rows.
     */
    public class List implements Serializable {
        @SerializedName("image")
        public String image = "";
        @SerializedName("clipid")
        public String clipId = "";
        @SerializedName("programtitle")
        public String programTitle = "";
        @SerializedName("cliptitle")
        public String clipTitle = "";
        @SerializedName("viewcount")
        public String viewCount = "";
        /**
         * The JSON key is playtimetext, but the field is named playTime, so callers must read
         * playTime.
         */
        @SerializedName("playtimetext")
        public String playTime = "";
        @SerializedName("currenttime")
        public String currentTime = "";
    }
}
