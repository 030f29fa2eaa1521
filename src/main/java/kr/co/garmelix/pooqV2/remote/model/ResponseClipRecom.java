package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.u.a;
import com.google.gson.u.c;

import java.util.ArrayList;

/**
 * list starts empty. getList hands back that list object, not a copy.
 */
public class ResponseClipRecom extends ResponseBase {
    @c("currenttime")
    public String currentTime;
    @a
    @c("popularlist")
    private ArrayList<List> list = new ArrayList<>();

    /**
     * The message-only constructor passes 550, like the other clip responses.
     */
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
     * Within this class, List names this nested type, not java.util.List. Unlike the sibling clip
     * types, its fields are private and read only through the getters below.
     */
    public class List {
        @a
        @c("clipid")
        private String clipid;
        @a
        @c("cliptitle")
        private String cliptitle;
        @a
        @c("image")
        private String image;
        @a
        @c("playtimetext")
        private String playtimetext;
        @a
        @c("programtitle")
        private String programtitle;
        @a
        @c("viewcount")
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
