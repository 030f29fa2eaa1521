/*
 * Holds the parsed reply for a clip brand screen. Gson fills the top-level fields from lowercase
 * JSON keys, and the nested channel, sub-channel, channel-info and banner classes hold the rows
 * inside that reply. Callers read the channel and sub-channel lists through the getters, and reach
 * the banner list through channeInfo. Both constructors pass a result code and message to
 * ResponseBase; the one-argument form always uses the fixed code 550.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseClipBrand extends ResponseBase implements Serializable {

    @SerializedName("currenttime")
    public String currenttime;

    /**
     * Starts as an empty list when the object is built through either constructor. The setter
     * replaces the reference rather than copying it, so later reads return the caller's list.
     */
    @SerializedName("channellist")
    private ArrayList<ResponseClipBrandChannel> channelList = new ArrayList<>();

    @SerializedName("subchannellist")
    private ArrayList<ResponseClipBrandSubChannel> subChannelList = new ArrayList<>();

    /**
     * Has no initializer, so it stays null unless the reply carries a channelinfo object.
     */
    @SerializedName("channelinfo")
    public ChannelInfo channeInfo;

    public ResponseClipBrand(String message) {
        super(550, message);
    }

    public ArrayList<ResponseClipBrandChannel> getChannelList() {
        return this.channelList;
    }

    public ArrayList<ResponseClipBrandSubChannel> getSubChannelList() {
        return this.subChannelList;
    }

    public void setChannelList(ArrayList<ResponseClipBrandChannel> channelList) {
        this.channelList = channelList;
    }

    public void setSubChannelList(ArrayList<ResponseClipBrandSubChannel> subChannelList) {
        this.subChannelList = subChannelList;
    }

    public ResponseClipBrand(int resultCode, String message) {
        super(resultCode, message);
    }

    public class ChannelInfo implements Serializable {
        @SerializedName("channelimage")
        public String channelimage;
        @SerializedName("channeltitle1")
        public String channeltitle1;
        @SerializedName("channeltitle2")
        public String channeltitle2;
        @SerializedName("channeltext")
        public String channeltext;
        @SerializedName("backimage")
        public String backImage;
        @SerializedName("channellink")
        public String channellink;

        /**
         * Holds the banner rows. getBannerList and setBannerList hand out and store this same list
         * object, not a copy.
         */
        @SerializedName("banner")
        private ArrayList<ResponseClipBrandBanner> banner = new ArrayList<>();

        public ArrayList<ResponseClipBrandBanner> getBannerList() {
            return this.banner;
        }

        public void setBannerList(ArrayList<ResponseClipBrandBanner> banner) {
            this.banner = banner;
        }

        /**
         * One banner, which is an image string paired with a link string.
         */
        public class ResponseClipBrandBanner implements Serializable {
            @SerializedName("bannerimage")
            public String bannerImage;
            @SerializedName("bannerlink")
            public String bannerLink;
        }
    }

    /**
     * One channel entry. Each string defaults to empty, so a freshly constructed row reads ""
     * rather than null.
     */
    public class ResponseClipBrandChannel implements Serializable {
        @SerializedName("image")
        public String image = "";
        @SerializedName("cpname")
        public String cpName = "";
        @SerializedName("cpid")
        public String cpId = "";
        @SerializedName("brandid")
        public String brandId = "";
    }

    /**
     * One sub-channel entry with page, brand name, brand code and section. All four are strings
     * that default to empty.
     */
    public class ResponseClipBrandSubChannel implements Serializable {
        @SerializedName("page")
        public String page = "";

        @SerializedName("brandname")
        public String brandName = "";

        @SerializedName("brandcode")
        public String brandCode = "";

        @SerializedName("section")
        public String section = "";
    }
}
