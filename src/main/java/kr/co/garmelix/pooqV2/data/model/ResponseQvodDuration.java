/*
 * Holds two duration values, endtimeduration and duration, as raw strings mapped by Gson. It
 * implements Serializable rather than extending ResponseBase, so it carries no response code or
 * message.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseQvodDuration implements java.io.Serializable {
    @SerializedName("endtimeduration")
    @Expose
    private String endtimeduration;
    @SerializedName("duration")
    @Expose
    private String duration;

    /**
     * Returned exactly as sent; no parsing or unit handling happens here.
     */
    public String getDuration() {
        return duration;
    }

    public String getEndtimeduration() {
        return endtimeduration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEndtimeduration(String endtimeduration) {
        this.endtimeduration = endtimeduration;
    }

}
