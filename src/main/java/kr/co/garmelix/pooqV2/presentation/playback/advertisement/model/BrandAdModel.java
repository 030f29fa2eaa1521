package kr.co.garmelix.pooqV2.presentation.playback.advertisement.model;

/**
 * One brand ad image shown over the pre-roll (PreRollAdPlayView.setBrandAdInfo): shown from
 * viewStart to viewEnd (seconds); left/right/top/bottom are margins and width/height the size, all
 * in percent of the video view, -1 where a side is unset.
 */
public class BrandAdModel {
    private String imageUrl;
    private int viewStart;
    private int viewEnd;
    private int left = -1;
    private int right = -1;
    private int top = -1;
    private int bottom = -1;
    private int width;
    private int height;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getViewStart() {
        return viewStart;
    }

    public int getViewEnd() {
        return viewEnd;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
