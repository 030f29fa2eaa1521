/*
 * Gson model of one channel's schedule: channel id, name and image plus paged Item rows, each one
 * program slot with times, rating, license, marks and preorder data. getIspreorder gates the
 * preorder flag on the preorder link being a valid URL.
 */
package kr.co.garmelix.pooqV2.data.model;

import android.webkit.URLUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseChannelsID extends ResponseBase implements Serializable {
    /**
     * Item is an inner class, so serializing one also serializes its enclosing ResponseChannelsID
     * through the hidden outer reference; both types must stay Serializable.
     */
    public class Item implements Serializable{
        @SerializedName("channelid")
        public String channelId;

        @SerializedName("programid")
        public String programid;

        @SerializedName("channelname")
        public String channelName;

        @SerializedName("title")
        public String title;

        @SerializedName("targetage")
        public String targetage;

        @SerializedName("image")
        public String image;

        @SerializedName("channelimage")
        public String channelimage;

        @SerializedName("starttime")
        public String starttime;

        @SerializedName("endtime")
        public String endtime;

        @SerializedName("license")
        public String license;

        /**
         * The livemarks JSON array maps to a String array, null when absent.
         */
        @SerializedName("livemarks")
        public String[] marks;

        @SerializedName("genre")
        public String genre;

        @SerializedName("scheduleid")
        public String scheduleid;

        @SerializedName("timemachine")
        public String timemachine;

        @SerializedName("playratio")
        public String playratio;

        @SerializedName("now")
        public String now;

        @SerializedName("alarm")
        public String alarm;

        @SerializedName("preorderlink")
        public String preorderlink;

        //예약구매 가능여부 확인
        public String getIspreorder(){
            // Gives ispreorder only when preorderlink is non-null and URLUtil accepts it; e.g. a
            // null link or "abc" yields "n" even if ispreorder is "y". With a valid link, an
            // absent ispreorder comes back null.
            if(preorderlink!=null && URLUtil.isValidUrl(preorderlink)){
                return ispreorder;
            }else{
                return "n";
            }
        }
        /**
         * Public, so reading it directly skips the link check in getIspreorder.
         */
        @SerializedName("ispreorder")
        public String ispreorder;

    }

    @SerializedName("channelid")
    public String channelId;

    @SerializedName("channelname")
    public String channelName;

    @SerializedName("count")
    private int count;

    @SerializedName("pagecount")
    private int pageCount;

    @SerializedName("channelimage")
    public String channelImage;

    /**
     * Public and starts empty; callers may replace it directly or through setList.
     */
    @SerializedName("list")
    public ArrayList<Item> list = new ArrayList<Item>();

    public int getCount() {
        return count;
    }

    public ArrayList<Item> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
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
     * Gson builds the answer through this one, so the field defaults (result code 200, empty
     * list) stand for the keys an answer leaves out.
     */
    public ResponseChannelsID() {
    }

    public ResponseChannelsID(int _code, String _message) {
        super(_code, _message);
    }

    /**
     * Builds an instance with code 999 and the given message.
     */
    public ResponseChannelsID(String _message) {
        super(999, _message);
    }
}
