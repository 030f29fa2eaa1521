package kr.co.garmelix.pooqV2.remote.model;

import android.webkit.URLUtil;

import com.google.gson.u.c;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Item is a non-static inner class, so every Item keeps a reference to the ResponseChannelsID it
 * was created in.
 */
public class ResponseChannelsID extends ResponseBase implements Serializable {
    @c("channelid")
    public String channelId;
    @c("channelimage")
    public String channelImage;
    @c("channelname")
    public String channelName;
    @c("count")
    private int count;
    @c("list")
    public ArrayList<Item> list = new ArrayList<>();
    @c("pagecount")
    private int pageCount;

    /**
     * The message-only constructor always passes code 999. Use the two-argument form to pass any
     * other code.
     */
    public ResponseChannelsID(String message) {
        super(999, message);
    }

    public ResponseChannelsID(int code, String message) {
        super(code, message);
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Returns the live list rather than a copy. The list starts empty, so it is null only after
     * setList(null).
     */
    public ArrayList<Item> getList() {
        return this.list;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(ArrayList<Item> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public class Item implements Serializable {
        @c("alarm")
        public String alarm;
        @c("channelid")
        public String channelId;
        @c("channelname")
        public String channelName;
        @c("channelimage")
        public String channelimage;
        @c("endtime")
        public String endtime;
        @c("genre")
        public String genre;
        @c("image")
        public String image;
        @c("ispreorder")
        public String ispreorder;
        @c("license")
        public String license;
        @c("livemarks")
        public String[] marks;
        @c("now")
        public String now;
        @c("playratio")
        public String playratio;
        @c("preorderlink")
        public String preorderlink;
        @c("programid")
        public String programid;
        @c("scheduleid")
        public String scheduleid;
        @c("starttime")
        public String starttime;
        @c("targetage")
        public String targetage;
        @c("timemachine")
        public String timemachine;
        @c("title")
        public String title;

        public Item() {
        }

        // Pre-order is only offered when a valid pre-order link is present.
        public String getIspreorder() {
            String link = this.preorderlink;
            // A null link is checked before isValidUrl is called. The stored ispreorder, even if
            // null, is returned only when the link is a valid URL. Otherwise the result is always
            // "n".
            return (link == null || !URLUtil.isValidUrl(link)) ? "n" : this.ispreorder;
        }
    }
}
