/*
 * Gson-mapped pair of duration strings with no ResponseBase status and no parsing or unit
 * conversion.
 */
package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseQvodDuration {

    @Expose
    @SerializedName("duration")
    private String duration;
    /**
     * Stored exactly as received, so callers parse it before doing any arithmetic.
     */
    @Expose
    @SerializedName("endtimeduration")
    private String endtimeduration;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEndtimeduration() {
        return endtimeduration;
    }

    public void setEndtimeduration(String endtimeduration) {
        this.endtimeduration = endtimeduration;
    }

}
