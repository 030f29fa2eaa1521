/*
 * Maps a clip brand page: a list of brand channels, a list of sub-channels, a channel-info block
 * with banners, and a current-time string, all read from JSON keys. ResponseClipBrandBanner is
 * nested inside ChannelInfo, so banners are reached through channeInfo.getBannerList() rather than
 * from this class directly. The message-only constructor passes code 550, not the 999 used by the
 * channel responses.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The three inner classes are non-static, so each instance holds a reference to its enclosing
 * object; they are Serializable like the outer class.
 */
public class ResponseClipBrand extends ResponseBase implements Serializable {
    @SerializedName("channellist")
    private ArrayList<ResponseClipBrandChannel> channelList = new ArrayList<>();
    /**
     * channeInfo has no initializer, so it is null unless the JSON has "channelinfo" or code
     * assigns it. Read it with a null check.
     */
    @SerializedName("channelinfo")
    public ChannelInfo channeInfo;
    /**
     * currenttime is kept as the raw string from JSON; nothing here parses it.
     */
    @SerializedName("currenttime")
    public String currenttime;
    @SerializedName("subchannellist")
    private ArrayList<ResponseClipBrandSubChannel> subChannelList = new ArrayList<>();

    public ResponseClipBrand(String message) {
        super(550, message);
    }

    public ResponseClipBrand(int code, String message) {
        super(code, message);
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

    public class ResponseClipBrandChannel implements Serializable {
        @SerializedName("brandid")
        public String brandId = "";
        @SerializedName("cpid")
        public String cpId = "";
        @SerializedName("cpname")
        public String cpName = "";
        @SerializedName("image")
        public String image = "";

        public ResponseClipBrandChannel() {
        }
    }

    public class ResponseClipBrandSubChannel implements Serializable {
        @SerializedName("brandcode")
        public String brandCode = "";
        @SerializedName("brandname")
        public String brandName = "";
        @SerializedName("page")
        public String page = "";
        @SerializedName("section")
        public String section = "";

        public ResponseClipBrandSubChannel() {
        }
    }

    public class ChannelInfo implements Serializable {
        @SerializedName("backimage")
        public String backImage;
        /**
         * banner is private behind getBannerList and setBannerList, whose names differ from the
         * JSON key "banner".
         */
        @SerializedName("banner")
        private ArrayList<ResponseClipBrandBanner> banner = new ArrayList<>();
        @SerializedName("channelimage")
        public String channelimage;
        @SerializedName("channellink")
        public String channellink;
        @SerializedName("channeltext")
        public String channeltext;
        @SerializedName("channeltitle1")
        public String channeltitle1;
        @SerializedName("channeltitle2")
        public String channeltitle2;

        public ChannelInfo() {
        }

        public ArrayList<ResponseClipBrandBanner> getBannerList() {
            return this.banner;
        }

        public void setBannerList(ArrayList<ResponseClipBrandBanner> bannerList) {
            this.banner = bannerList;
        }

        /**
         * Creating a banner in Java takes a ChannelInfo instance, for example info.new
         * ResponseClipBrandBanner(), because this is an inner class of ChannelInfo.
         */
        public class ResponseClipBrandBanner implements Serializable {
            @SerializedName("bannerimage")
            public String bannerImage;
            @SerializedName("bannerlink")
            public String bannerLink;

            public ResponseClipBrandBanner() {
            }
        }
    }
}
