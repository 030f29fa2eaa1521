/*
 * Holds the parsed list of recommended clips. The popularlist key is read into rows of the inner
 * List class, whose fields are private and reached through getters and setters. The inner class
 * name shadows java.util.List, so ArrayList<List> holds these rows. The one-argument constructor
 * passes ResponseBase the fixed code 550.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseClipRecom extends ResponseBase {
    @Expose
    @SerializedName("popularlist")
    private ArrayList<List> list = new ArrayList<>();

    @SerializedName("currenttime")
    public String currentTime;

    public ResponseClipRecom(String message) {
        super(550, message);
    }

    public ArrayList<List> getList() {
        return this.list;
    }

    public void setList(ArrayList<List> list) {
        this.list = list;
    }

    public ResponseClipRecom(int resultCode, String message) {
        super(resultCode, message);
    }

    public class List {
        @Expose
        @SerializedName("image")
        private String image;

        @Expose
        @SerializedName("clipid")
        private String clipid;

        @Expose
        @SerializedName("playtimetext")
        private String playtimetext;

        @Expose
        @SerializedName("cliptitle")
        private String cliptitle;

        @Expose
        @SerializedName("programtitle")
        private String programtitle;

        @Expose
        @SerializedName("viewcount")
        private String viewcount;

        public String getClipid() {
            return clipid;
        }

        public String getCliptitle() {
            return cliptitle;
        }

        public String getImage() {
            return image;
        }

        public String getPlaytimetext() {
            return playtimetext;
        }

        public String getProgramtitle() {
            return programtitle;
        }

        public String getViewcount() {
            return viewcount;
        }

        public void setClipid(String clipid) {
            this.clipid = clipid;
        }

        public void setCliptitle(String cliptitle) {
            this.cliptitle = cliptitle;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setPlaytimetext(String playtimetext) {
            this.playtimetext = playtimetext;
        }

        public void setProgramtitle(String programtitle) {
            this.programtitle = programtitle;
        }

        public void setViewcount(String viewcount) {
            this.viewcount = viewcount;
        }
    }
}
