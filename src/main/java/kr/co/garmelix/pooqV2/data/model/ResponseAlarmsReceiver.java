/*
 * Gson model of alarm-receive settings: eight string toggles, one per alarm kind such as live,
 * coupon or event, each with a getter and setter. The message-only constructor fixes the code at
 * 999.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

public class ResponseAlarmsReceiver extends ResponseBase {
    public ResponseAlarmsReceiver(int _code, String _message) {
        super(_code, _message);
    }

    public ResponseAlarmsReceiver(String _message) {
        super(999, _message);
    }

    /**
     * Each toggle starts as "y" when the object is built through a constructor; a key present in
     * the answer replaces it.
     */
    @SerializedName("live")
    private String live = "y";

    @SerializedName("upload")
    private String upload = "y";

    @SerializedName("movie")
    private String movie = "y";

    @SerializedName("coupon")
    private String coupon = "y";

    @SerializedName("coin")
    private String coin = "y";

    @SerializedName("event")
    private String event = "y";

    @SerializedName("myview")
    private String myview = "y";

    @SerializedName("popular")
    private String popular = "y";

    public String getCoin() {
        return coin;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getEvent() {
        return event;
    }

    public String getLive() {
        return live;
    }

    public String getMovie() {
        return movie;
    }

    public String getMyview() {
        return myview;
    }

    public String getPopular() {
        return popular;
    }

    public String getUpload() {
        return upload;
    }

    /**
     * Setters take any string, null included; nothing limits values to "y" or "n".
     */
    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public void setMovie(String movie) {
        this.movie = movie;
    }

    public void setMyview(String myview) {
        this.myview = myview;
    }

    public void setPopular(String popular) {
        this.popular = popular;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    /**
     * Lists all eight toggles quoted in field order, e.g. ResponseAlarmsReceiver{live='y',
     * upload='n', ...}, with null shown as 'null'.
     */
    @Override
    public String toString() {
        return "ResponseAlarmsReceiver{" +
                "live='" + live + '\'' +
                ", upload='" + upload + '\'' +
                ", movie='" + movie + '\'' +
                ", coupon='" + coupon + '\'' +
                ", coin='" + coin + '\'' +
                ", event='" + event + '\'' +
                ", myview='" + myview + '\'' +
                ", popular='" + popular + '\'' +
                '}';
    }
}
