/*
 * Describes one channel (id, image and name) together with a paged list of Item entries for that
 * channel, all mapped from JSON keys by Gson. Each Item carries schedule and program fields,
 * almost all as plain strings. The class and its inner Item are Serializable, so whole instances
 * can be passed wherever Serializable is required. The message-only constructor fixes the code at
 * 999, while the other passes any code through.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import android.webkit.URLUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseChannelsID extends ResponseBase implements Serializable {
    @SerializedName("channelid")
    public String channelId;
    @SerializedName("channelimage")
    public String channelImage;
    @SerializedName("channelname")
    public String channelName;
    @SerializedName("count")
    private int count;
    @SerializedName("list")
    public ArrayList<Item> list = new ArrayList<>();
    @SerializedName("pagecount")
    private int pageCount;

    public ResponseChannelsID(String message) {
        super(999, message);
    }

    public ResponseChannelsID(int code, String message) {
        super(code, message);
    }

    public int getCount() {
        return this.count;
    }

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

    /**
     * Item is a non-static inner class, so code outside this class needs an enclosing
     * ResponseChannelsID instance to create one with new.
     */
    public class Item implements Serializable {
        @SerializedName("alarm")
        public String alarm;
        @SerializedName("channelid")
        public String channelId;
        @SerializedName("channelname")
        public String channelName;
        @SerializedName("channelimage")
        public String channelimage;
        @SerializedName("endtime")
        public String endtime;
        @SerializedName("genre")
        public String genre;
        @SerializedName("image")
        public String image;
        @SerializedName("ispreorder")
        public String ispreorder;
        @SerializedName("license")
        public String license;
        /**
         * The livemarks key holds a JSON array, hence String[] rather than String, and it is null
         * when the key is absent.
         */
        @SerializedName("livemarks")
        public String[] marks;
        @SerializedName("now")
        public String now;
        @SerializedName("playratio")
        public String playratio;
        @SerializedName("preorderlink")
        public String preorderlink;
        @SerializedName("programid")
        public String programid;
        @SerializedName("scheduleid")
        public String scheduleid;
        @SerializedName("starttime")
        public String starttime;
        @SerializedName("targetage")
        public String targetage;
        @SerializedName("timemachine")
        public String timemachine;
        @SerializedName("title")
        public String title;

        public Item() {
        }

        // Pre-order is only offered when a valid pre-order link is present.
        public String getIspreorder() {
            String link = this.preorderlink;
            // A null link, or one that URLUtil.isValidUrl rejects such as "abc", yields "n"
            // whatever ispreorder holds. With a link that starts with an http scheme, the stored
            // ispreorder is returned as is and may itself be null.
            return (link == null || !URLUtil.isValidUrl(link)) ? "n" : this.ispreorder;
        }
    }
}
