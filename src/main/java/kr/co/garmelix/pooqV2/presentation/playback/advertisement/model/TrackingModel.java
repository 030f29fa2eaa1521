/*
 * Gson fills this from the tracking_url object of an ad entry, with one String per playback or
 * user event: start, impression, first quartile, mid point, third quartile, complete, fifteen and
 * thirty seconds, skip, click and clickLog. Each string is kept exactly as received. A key missing
 * from the JSON leaves its field null, so callers must null-check each event value before using
 * it. Nothing here sends requests or decides when an event has been reached.
 */
package kr.co.garmelix.pooqV2.presentation.playback.advertisement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingModel {

    @SerializedName("click")
    @Expose
    private String click;
    @SerializedName("complete")
    @Expose
    private String complete;
    @SerializedName("start")
    @Expose
    private String start;
    @SerializedName("mid_point")
    @Expose
    private String midPoint;
    /**
     * clickLog is a separate key from click, so the two values are read, stored and returned
     * independently.
     */
    @SerializedName("clickLog")
    @Expose
    private String clickLog;
    @SerializedName("firstQuartile")
    @Expose
    private String firstQuartile;
    @SerializedName("fifteenSeconds")
    @Expose
    private String fifteenSeconds;
    @SerializedName("impression")
    @Expose
    private String impression;
    @SerializedName("thirtySeconds")
    @Expose
    private String thirtySeconds;
    @SerializedName("skip")
    @Expose
    private String skip;
    @SerializedName("thirdQuartile")
    @Expose
    private String thirdQuartile;

    public String getClick() {
        return click;
    }

    public String getClickLog() {
        return this.clickLog;
    }

    public String getComplete() {
        return complete;
    }

    public String getFifteenSeconds() {
        return this.fifteenSeconds;
    }

    public String getFirstQuartile() {
        return firstQuartile;
    }

    public String getImpression() {
        return impression;
    }

    public String getMidPoint() {
        return midPoint;
    }

    public String getSkip() {
        return skip;
    }

    public String getStart() {
        return start;
    }

    public String getThirdQuartile() {
        return thirdQuartile;
    }

    public String getThirtySeconds() {
        return this.thirtySeconds;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setClickLog(String clickLog) {
        this.clickLog = clickLog;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public void setFifteenSeconds(String fifteenSeconds) {
        this.fifteenSeconds = fifteenSeconds;
    }

    public void setFirstQuartile(String firstQuartile) {
        this.firstQuartile = firstQuartile;
    }

    public void setMidPoint(String midPoint) {
        this.midPoint = midPoint;
    }

    public void setSkip(String skip) {
        this.skip = skip;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setThirdQuartile(String thirdQuartile) {
        this.thirdQuartile = thirdQuartile;
    }

    public void setThirtySeconds(String thirtySeconds) {
        this.thirtySeconds = thirtySeconds;
    }
}
