/*
 * Holds the popular clip list of a recommendation response plus a current-time string; the JSON
 * key popularlist fills a field named list. Entries use an inner List type whose fields are
 * private and reached through getters and setters. The message-only constructor passes code 550.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseClipRecom extends ResponseBase {
    @SerializedName("currenttime")
    public String currentTime;
    @Expose
    @SerializedName("popularlist")
    private ArrayList<List> list = new ArrayList<>();

    public ResponseClipRecom(String message) {
        super(550, message);
    }

    public ResponseClipRecom(int code, String message) {
        super(code, message);
    }

    public ArrayList<List> getList() {
        return this.list;
    }

    public void setList(ArrayList<List> list) {
        this.list = list;
    }

    /**
     * List is this file's inner class, not java.util.List. Because it is non-static, creating one
     * in Java takes a ResponseClipRecom instance.
     */
    public class List {
        @Expose
        @SerializedName("clipid")
        private String clipid;
        @Expose
        @SerializedName("cliptitle")
        private String cliptitle;
        @Expose
        @SerializedName("image")
        private String image;
        @Expose
        @SerializedName("playtimetext")
        private String playtimetext;
        @Expose
        @SerializedName("programtitle")
        private String programtitle;
        /**
         * viewcount arrives as a string, so counting or sorting by it needs parsing first.
         */
        @Expose
        @SerializedName("viewcount")
        private String viewcount;

        public List() {
        }

        public String getClipid() {
            return this.clipid;
        }

        public String getCliptitle() {
            return this.cliptitle;
        }

        public String getImage() {
            return this.image;
        }

        public String getPlaytimetext() {
            return this.playtimetext;
        }

        public String getProgramtitle() {
            return this.programtitle;
        }

        public String getViewcount() {
            return this.viewcount;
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
