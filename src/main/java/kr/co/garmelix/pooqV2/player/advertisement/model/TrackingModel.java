/*
 * Maps an ad's tracking_url JSON object using Gson, with one string per reporting event. The
 * events are start, impression, skip, fifteen and thirty seconds, the three quartile points,
 * completion, click and click log. Each getter returns the raw string for its event, or null when
 * the JSON leaves that key out. Nothing here orders the events or checks their format.
 */
package kr.co.garmelix.pooqV2.player.advertisement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingModel {

    @Expose
    @SerializedName("start")
    private String start;

    @Expose
    @SerializedName("impression")
    private String impression;

    /**
     * This skip is a plain string, while Ad's own "skip" key maps to a SkipModel. The same key
     * name carries different types at the two levels.
     */
    @Expose
    @SerializedName("skip")
    private String skip;

    /**
     * fifteenSeconds and thirtySeconds are separate keys. Both may be null, for example when a
     * response only sends quartile events.
     */
    @Expose
    @SerializedName("fifteenSeconds")
    private String fifteenSeconds;

    @Expose
    @SerializedName("thirtySeconds")
    private String thirtySeconds;

    @Expose
    @SerializedName("firstQuartile")
    private String firstQuartile;

    @Expose
    @SerializedName("mid_point")
    private String midPoint;

    @Expose
    @SerializedName("thirdQuartile")
    private String thirdQuartile;

    @Expose
    @SerializedName("complete")
    private String complete;

    @Expose
    @SerializedName("click")
    private String click;

    @Expose
    @SerializedName("clickLog")
    private String clickLog;

    /**
     * The no-argument constructor leaves every event string null until Gson or a setter fills it
     * in.
     */
    public TrackingModel() {
    }

    public String getClick() {
        return click;
    }

    public String getClickLog() {
        return clickLog;
    }

    public String getComplete() {
        return complete;
    }

    public String getFifteenSeconds() {
        return fifteenSeconds;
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
        return thirtySeconds;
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
