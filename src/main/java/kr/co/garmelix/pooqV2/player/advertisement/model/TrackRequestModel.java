/*
 * Pairs a time in whole seconds with a tracking value and a URL, held as plain mutable fields with
 * no validation. sec defaults to 0 and the two strings default to null.
 */
package kr.co.garmelix.pooqV2.player.advertisement.model;

public class TrackRequestModel {

    private int sec;
    private String trackingValue;
    private String url;

    public TrackRequestModel() {
    }

    public int getSec() {
        return sec;
    }

    public String getTrackingValue() {
        return trackingValue;
    }

    public String getUrl() {
        return url;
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
