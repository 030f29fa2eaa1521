/*
 * Gson-mapped push notification settings: the app push and service push flags with their agreement
 * dates, all raw strings. isEventPush and isServicePush turn the two flags into booleans.
 */
package kr.co.garmelix.pooqV2.data.model;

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

    /**
     * The message-only form uses the fixed code 550, unlike the 999 used by the other classes'
     * message-only constructors here.
     */
    public ResponsePushInfo(String msg) {
        super(550, msg);
    }

    /**
     * Implicitly calls ResponseBase's no-argument constructor, leaving code and message to that
     * class's defaults.
     */
    public ResponsePushInfo() {
    }

    public ResponsePushInfo(int code, String msg) {
        super(code, msg);
    }

    public String getApppush() {
        return apppush;
    }

    public String getApppush_agreedate() {
        return apppush_agreedate;
    }

    public String getServicepush() {
        return servicepush;
    }

    public String getServicepush_agreedate() {
        return servicepush_agreedate;
    }

    /**
     * True only when apppush is "y" in either case; "n", null or any other value give false,
     * because the literal is the receiver and equalsIgnoreCase(null) returns false.
     */
    public boolean isEventPush() {
        if ("y".equalsIgnoreCase(getApppush()))
            return true;
        else
            return false;
    }

    /**
     * Applies the same "y" rule to servicepush.
     */
    public boolean isServicePush() {
        if ("y".equalsIgnoreCase(getServicepush()))
            return true;
        else
            return false;
    }

    public void setApppush(String apppush) {
        this.apppush = apppush;
    }

    public void setApppush_agreedate(String apppush_agreedate) {
        this.apppush_agreedate = apppush_agreedate;
    }

    public void setServicepush(String servicepush) {
        this.servicepush = servicepush;
    }

    public void setServicepush_agreedate(String servicepush_agreedate) {
        this.servicepush_agreedate = servicepush_agreedate;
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
