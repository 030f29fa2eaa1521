/*
 * Gson fills this from one element of an ad's brand_ad array. It reads an image URL, the image
 * width and height, four position values, click-through and click-tracking URLs, and viewstart and
 * viewend values. Every value, including sizes and positions, is kept as a String, so a caller
 * that lays out the image or times its display must parse them and handle null or non-numeric
 * text. A key absent from the JSON leaves its field null, and nothing here supplies defaults or
 * checks that the positions and sizes are consistent.
 */
package kr.co.garmelix.pooqV2.presentation.playback.advertisement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrandAdResponseModel {

    @SerializedName("imageHeight")
    @Expose
    private String imageHeight;

    /**
     * topPos, rightPos, bottomPos and leftPos are four independent strings, and no code here
     * requires any of them to be present.
     */
    @SerializedName("topPos")
    @Expose
    private String topPos;

    @SerializedName("clickTracking")
    @Expose
    private String clickTracking;

    @SerializedName("rightPos")
    @Expose
    private String rightPos;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    @SerializedName("bottomPos")
    @Expose
    private String bottomPos;

    @SerializedName("leftPos")
    @Expose
    private String leftPos;

    @SerializedName("clickThrough")
    @Expose
    private String clickThrough;

    /**
     * viewstart and viewend are stored verbatim; their unit and format are not interpreted here.
     */
    @SerializedName("viewstart")
    @Expose
    private String viewstart;

    @SerializedName("viewend")
    @Expose
    private String viewend;

    @SerializedName("imageWidth")
    @Expose
    private String imageWidth;

    public String getBottomPos() {
        return bottomPos;
    }

    public String getClickThrough() {
        return clickThrough;
    }

    public String getClickTracking() {
        return clickTracking;
    }

    public String getImageHeight() {
        return imageHeight;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public String getLeftPos() {
        return leftPos;
    }

    public String getRightPos() {
        return rightPos;
    }

    public String getTopPos() {
        return topPos;
    }

    public String getViewend() {
        return viewend;
    }

    public String getViewstart() {
        return viewstart;
    }

    public void setBottomPos(String bottomPos) {
        this.bottomPos = bottomPos;
    }

    public void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
    }

    public void setClickTracking(String clickTracking) {
        this.clickTracking = clickTracking;
    }

    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setLeftPos(String leftPos) {
        this.leftPos = leftPos;
    }

    public void setRightPos(String rightPos) {
        this.rightPos = rightPos;
    }

    public void setTopPos(String topPos) {
        this.topPos = topPos;
    }

    public void setViewend(String viewend) {
        this.viewend = viewend;
    }

    public void setViewstart(String viewstart) {
        this.viewstart = viewstart;
    }
}
