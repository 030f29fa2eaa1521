/*
 * Gson-mapped push notification settings: app push and service push states, each with its agree
 * date string, on top of ResponseBase's code and description. isEventPush and isServicePush turn
 * each state string into a boolean that is true unless the state is exactly "n".
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

public class ResponsePushInfo extends ResponseBase {

    @SerializedName("apppush")
    public String apppush;
    @SerializedName("apppush_agreedate")
    public String apppush_agreedate;
    @SerializedName("servicepush")
    public String servicepush;
    @SerializedName("servicepush_agreedate")
    public String servicepush_agreedate;

    public ResponsePushInfo(int code, String desc) {
        super(code, desc);
    }

    public ResponsePushInfo(String desc) {
        // This description-only constructor uses code 550 rather than the 999 used by the sibling
        // response classes.
        super(550, desc);
    }

    /**
     * Calls ResponseBase's no-argument constructor and leaves every field null, so both
     * isEventPush and isServicePush return true on such an instance.
     */
    public ResponsePushInfo() {
    }

    public String getApppush() {
        return apppush;
    }

    public void setApppush(String apppush) {
        this.apppush = apppush;
    }

    public String getApppush_agreedate() {
        return apppush_agreedate;
    }

    public void setApppush_agreedate(String apppush_agreedate) {
        this.apppush_agreedate = apppush_agreedate;
    }

    public String getServicepush() {
        return servicepush;
    }

    public void setServicepush(String servicepush) {
        this.servicepush = servicepush;
    }

    public String getServicepush_agreedate() {
        return servicepush_agreedate;
    }

    public void setServicepush_agreedate(String servicepush_agreedate) {
        this.servicepush_agreedate = servicepush_agreedate;
    }

    public boolean isEventPush() {
        String state = getApppush();
        // Only the exact lowercase "n" yields false, and null, "y", "N" or any other text yields
        // true. Calling equals on the literal avoids a NullPointerException when the state is
        // null.
        return !"n".equals(state);
    }

    public boolean isServicePush() {
        String state = getServicepush();
        // Applies the same rule to servicepush: "n" gives false, null gives true.
        return !"n".equals(state);
    }

    @Override
    public String toString() {
        return "ResponsePushInfo{" +
                "apppush='" + apppush + '\'' +
                ", apppush_agreedate='" + apppush_agreedate + '\'' +
                ", servicepush='" + servicepush + '\'' +
                ", servicepush_agreedate='" + servicepush_agreedate + '\'' +
                '}';
    }
}
