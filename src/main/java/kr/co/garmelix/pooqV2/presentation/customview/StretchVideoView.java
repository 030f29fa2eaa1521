/*
 * Measures a video view in one of three scale modes from the stored video size and screen width.
 * ORIGINAL fits the video inside the available space and keeps its aspect ratio. FULL_WIDTH_SCREEN
 * uses the screen width and takes the height from the video's ratio. ZOOM keeps the available
 * width and, for a video narrower than that, takes the height from the video's ratio.
 */
package kr.co.garmelix.pooqV2.presentation.customview;

import android.view.View;
import android.widget.VideoView;

public class StretchVideoView extends VideoView {

    public enum ScaleMode {
        ORIGINAL,
        FULL_WIDTH_SCREEN,
        ZOOM
    }

    private ScaleMode scaleMode;
    private int videoWidth;
    private int videoHeight;
    private int screenWidth;

    protected StretchVideoView() {
        super(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the size the spec allows, and the video size only when the spec
        // is unspecified.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);

        if (scaleMode == ScaleMode.ORIGINAL) {
            if (videoWidth > 0 && videoHeight > 0) {
                // Example: a 1920x1080 video in a 1000x1000 space gives 1920000 > 1080000, so the
                // height becomes 1000*1080/1920 = 562 and the width stays 1000.
                if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                } else if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                }
            }
        } else if (scaleMode == ScaleMode.FULL_WIDTH_SCREEN) {
            width = screenWidth;
            if (videoHeight > 0) {
                height = width * videoHeight / videoWidth;
            } else {
                // Without a video height, uses 9/16 of the width. A screen width of 1080 gives
                // 607.
                height = width * 9 / 16;
            }
        } else if (scaleMode == ScaleMode.ZOOM) {
            if (videoWidth > 0 && videoHeight > 0) {
                // Example: a 640x360 video with a width of 1280 gets a height of 360*1280/640 =
                // 720; a video at least as wide as the space keeps the height from the spec.
                if (videoWidth < width) {
                    height = videoHeight * width / videoWidth;
                }
            }
        }

        setMeasuredDimension(width, height);
    }
}
