/*
 * Pairs a URL and a tracking value with an integer sec, storing all three exactly as set.
 */
package kr.co.garmelix.pooqV2.presentation.playback.advertisement.model;

public class TrackRequestModel {
    /**
     * A primitive int, so unlike the two strings it can never be null; an unset value reads as 0.
     */
    private int sec;
    private String trackingValue;
    private String url;

    public int getSec() {
        return sec;
    }

    public String getTrackingValue() {
        return this.trackingValue;
    }

    public String getUrl() {
        return this.url;
    }

    public void setSec(int sec) {
        this.sec = sec;
    }

    public void setTrackingValue(String trackingValue) {
        this.trackingValue = trackingValue;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
