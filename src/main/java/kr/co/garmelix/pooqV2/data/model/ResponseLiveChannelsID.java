/*
 * Holds the details of one live channel reply, most fields as strings that start empty, plus
 * nested qualities, a channel list, live marks and multiview data. Two fields have @Expose and no
 * key name, so Gson maps them by field name, and isPreorderLink turns a missing or empty pre-order
 * link flag into n.
 */
package kr.co.garmelix.pooqV2.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseLiveChannelsID extends ResponseBase implements Serializable {

    /**
     * The empty defaults are set when an instance is built through one of the constructors below.
     */
    @SerializedName("cpid")
    public String cpid = "";
    @SerializedName("channelid")
    public String channelId = "";
    @SerializedName("channelname")
    public String channelName = "";
    @SerializedName("image")
    public String image = "";
    @SerializedName("tvimage")
    public String tvimage = "";
    @SerializedName("type")
    public String type = "";
    @SerializedName("price")
    public String price = "";
    @SerializedName("genretext")
    public String genretext = "";
    @SerializedName("genrevalue")
    public String genrevalue = "";
    @SerializedName("programid")
    public String programid = "";
    @SerializedName("title")
    public String title = "";
    @SerializedName("channelcolor")
    public String channelcolor = "";
    @SerializedName("starttime")
    public String starttime = "";
    @SerializedName("endtime")
    public String endtime = "";
    @SerializedName("playratio")
    public String playratio = "";
    @SerializedName("timemachine")
    public String timemachine = "";
    @SerializedName("license")
    public String license = "";
    @SerializedName("targetage")
    public String targetage = "";
    @SerializedName("zzim")
    public String zzim = "";
    /**
     * Unlike its neighbours, circleimage, livemarks, isPreorder and the nested objects have no
     * default and can be null.
     */
    @SerializedName("circleimage")
    public String circleimage;
    @SerializedName("homeshopping")
    public String homeshopping = "";
    @SerializedName("livemarks")
    public String[] livemarks;
    @SerializedName("liveepgschannellist")
    public ResponseChannelsID liveepgschannellist;
    @SerializedName("qualities")
    public ResponseListQualities qualities;
    @SerializedName("ispreorderlink")
    private String ispreorderlink = "n";
    /**
     * Returns n for a null or empty value, e.g. a reply with an empty ispreorderlink string, and
     * otherwise the value as received.
     */
    public String isPreorderLink() {
        if (TextUtils.isEmpty(ispreorderlink)) {
            return "n";
        } else {
            return ispreorderlink;
        }
    }
    @SerializedName("preorderlink")
    public String preorderlink = "";
    @SerializedName("ispreorder")
    public String isPreorder;

    @Expose
    public String playType;
    @Expose
    public ResponseLiveMultiviews multiviewData;

    public ResponseLiveChannelsID(String resultmessage) {
        super(999, resultmessage);
    }

    public ResponseLiveChannelsID(int resultcode, String resultmessage) {
        super(resultcode, resultmessage);
    }
}
