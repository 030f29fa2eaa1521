/*
 * Describes one live channel and its current program as decoded by Gson. Alongside it sit optional
 * multiview data, a play type, the available qualities and a nested channel list. Most string
 * fields start as empty strings, and isPreorderLink turns an empty or null preorder-link value
 * into n.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseLiveChannelsID extends ResponseBase implements Serializable {

    public ResponseLiveChannelsID(int code, String message) {
        super(code, message);
    }
    public ResponseLiveChannelsID(String message) {
        super(999, message);
    }



    /**
     * These empty-string initializers run only through the constructors, which both take
     * arguments. Gson builds instances without calling them unless an instance creator is
     * registered, so keys missing from the JSON can still leave null.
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

    @SerializedName("livemarks")
    public String[] livemarks;

    @SerializedName("zzim")
    public String zzim = "";

    @SerializedName("ispreorder")
    public String isPreorder;

    @SerializedName("homeshopping")
    public String homeshopping = "";

    @SerializedName("circleimage")
    public String circleimage;

    @Expose
    public ResponseLiveMultiviews multiviewData;

    @Expose
    public String playType;

    @SerializedName("qualities")
    public ResponseListQualities qualities;

    @SerializedName("liveepgschannellist")
    public ResponseChannelsID liveepgschannellist;

    @SerializedName("ispreorderlink")
    private String ispreorderlink = "n";

    /**
     * TextUtils.isEmpty is true for both null and an empty string, so this returns n in either
     * case and the raw value otherwise; for example, y stays y.
     */
    public String isPreorderLink() {
        if (TextUtils.isEmpty(ispreorderlink))
        {
            return "n";
        }
        else
            return ispreorderlink;
    }

    @SerializedName("preorderlink")
    public String preorderlink = "";


}
