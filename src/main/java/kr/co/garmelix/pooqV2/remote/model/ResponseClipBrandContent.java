/*
 * Holds three clip lists for a brand (new, main and popular), each read from its own JSON key into
 * the same inner List type. Getters hand back the stored lists themselves, and setters swap them
 * out whole. One constructor passes code 550, the other any code.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseClipBrandContent extends ResponseBase implements Serializable {
    @SerializedName("newlist")
    private ArrayList<List> newList = new ArrayList<>();
    @SerializedName("mainlist")
    private ArrayList<List> mainList = new ArrayList<>();
    @SerializedName("popularlist")
    private ArrayList<List> popularList = new ArrayList<>();

    public ResponseClipBrandContent(String message) {
        super(550, message);
    }

    public ResponseClipBrandContent(int code, String message) {
        super(code, message);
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

    /**
     * List here is this file's inner class, not java.util.List, which this file does not import.
     * The ArrayList<List> fields above therefore hold clip entries of this type.
     */
    public class List implements Serializable {
        @SerializedName("clipid")
        public String clipId = "";
        @SerializedName("cliptitle")
        public String clipTitle = "";
        @SerializedName("currenttime")
        public String currentTime = "";
        @SerializedName("image")
        public String image = "";
        /**
         * The field holds the JSON playtimetext value as a string, despite its shorter name.
         */
        @SerializedName("playtimetext")
        public String playTime = "";
        @SerializedName("programtitle")
        public String programTitle = "";
        @SerializedName("viewcount")
        public String viewCount = "";

        public List() {
        }
    }
}
