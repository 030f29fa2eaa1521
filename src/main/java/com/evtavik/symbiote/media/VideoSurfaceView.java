/*
 * SurfaceView that sizes itself to fit a video's aspect ratio under one of three scaling modes.
 * The setters store the source size, mode or orientation and request a layout, and onMeasure then
 * computes the size. In the aspect-preserving paths, onMeasure also sets the surface buffer to the
 * measured size through the holder.
 */
package com.evtavik.symbiote.media;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.evtavik.symbiote.Log;

public class VideoSurfaceView extends SurfaceView {
    private static final String TAG = "VideoSurfaceView";

    /**
     * Scaling modes: keep the whole frame visible, fill the view ignoring aspect, or keep the
     * aspect and fill the view by overflowing.
     */
    public static final int SCALING_NORMAL = 0;
    public static final int SCALING_FIT_TO_SCREEN = 1;
    public static final int SCALING_CROP_TO_FIT = 2;

    private int mScalingMode = SCALING_NORMAL;
    /**
     * Stored and triggers a relayout on change, but onMeasure does not read it.
     */
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    private int mVideoSourceWidth;
    private int mVideoSourceHeight;

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getScalingMode() {
        return mScalingMode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With a default of 0, each dimension is the spec size for AT_MOST or EXACTLY, and 0 when
        // UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);

        if (mScalingMode == SCALING_FIT_TO_SCREEN) {
            setMeasuredDimension(width, height);
            return;
        }

        // Until the source size is known, fill the available space; this also avoids dividing by a
        // zero height.
        if (mVideoSourceWidth == 0 || mVideoSourceHeight == 0) {
            setMeasuredDimension(width, height);
            return;
        }

        float videoRatio = mVideoSourceWidth / (float) mVideoSourceHeight;
        int fitWidth;

        // Example, view 1920x1080 and video 1440x1080: 1.333 > 1, so fitWidth = 1080*1.333 = 1440.
        // Normal mode gives 1440x1080; crop mode gives 1920x(1080*1920/1440) = 1920x1440. With
        // view 1080x1920 and video 1920x1080 in normal mode, height becomes 607 and width 1080.
        if (width / (float) mVideoSourceWidth > height / (float) mVideoSourceHeight || mScalingMode == SCALING_CROP_TO_FIT) {
            fitWidth = (int) (height * videoRatio);
        } else {
            height = (int) (width / videoRatio);
            fitWidth = width;
        }

        if (mScalingMode == SCALING_CROP_TO_FIT && fitWidth < width) {
            // stretch to the full view width and scale the height by the same factor
            height = (int)(height * (width / (float)fitWidth));
        } else {
            width = fitWidth;
        }

        // Matches the surface buffer to the measured size so frames are rendered at that size.
        getHolder().setFixedSize(width, height);

        setMeasuredDimension(width, height);
    }

    public void setOrientation(int orientation) {
        // Only a real change triggers a relayout.
        boolean orientationChanged = (mOrientation != orientation);
        mOrientation = orientation;

        if (orientationChanged) {
            requestLayout();
        }
    }

    public void setScalingMode(int mode) {
        Log.d(TAG, "setScalingMode() " + mode);
        boolean scalingModeChanged = (mScalingMode != mode);
        mScalingMode = mode;

        if (scalingModeChanged) {
            requestLayout();
        }
    }

    /**
     * Always requests a layout, even when the size is unchanged.
     */
    public void setVideoSourceSize(int width, int height) {
        Log.d(TAG, "setVideoSourceSize() " + width + "/" + height);
        mVideoSourceWidth = width;
        mVideoSourceHeight = height;

        requestLayout();
    }
}
