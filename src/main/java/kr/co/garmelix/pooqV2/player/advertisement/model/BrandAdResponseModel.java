/*
 * Maps one brand_ad JSON entry using Gson. It holds four position edges, a view window given by
 * viewstart and viewend, an image URL with its width and height, and click-tracking and
 * click-through URLs. Every field is kept as a string, including the ones that look numeric. Each
 * getter returns what Gson stored, or null for a missing key. No method checks that the positions
 * or the view window agree with each other.
 */
package kr.co.garmelix.pooqV2.player.advertisement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrandAdResponseModel {

    /**
     * Position values are strings. Before using them as coordinates, a caller must parse them and
     * handle null or non-numeric text.
     */
    @Expose
    @SerializedName("topPos")
    private String topPos;

    @Expose
    @SerializedName("leftPos")
    private String leftPos;

    @Expose
    @SerializedName("bottomPos")
    private String bottomPos;

    @Expose
    @SerializedName("rightPos")
    private String rightPos;

    /**
     * viewstart and viewend are stored separately with no ordering check. A viewend earlier than
     * viewstart is accepted as is.
     */
    @Expose
    @SerializedName("viewstart")
    private String viewstart;

    @Expose
    @SerializedName("viewend")
    private String viewend;

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * Image size is also kept as strings, so "320" and "320px" are both stored without complaint.
     */
    @Expose
    @SerializedName("imageWidth")
    private String imageWidth;

    @Expose
    @SerializedName("imageHeight")
    private String imageHeight;

    /**
     * clickTracking and clickThrough are distinct keys stored as separate strings. Nothing here
     * links one to the other.
     */
    @Expose
    @SerializedName("clickTracking")
    private String clickTracking;

    @Expose
    @SerializedName("clickThrough")
    private String clickThrough;

    /**
     * The explicit no-argument constructor lets an empty instance be created first, with fields
     * filled afterwards by Gson or by setters.
     */
    public BrandAdResponseModel() {
    }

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
