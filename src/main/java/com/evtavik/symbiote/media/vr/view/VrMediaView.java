/*
 * Plays video through the VR sphere view instead of a flat video view. initializeVideoLayout adds
 * a full-size VrGLSurfaceView, and once the player is prepared it asks that view for a Surface
 * sized to the video and gives it to the player. setVrType must be called before onPrepared to
 * affect the sphere shape. The host must forward onPause and onResume so sensor tracking stops and
 * restarts.
 */
package com.evtavik.symbiote.media.vr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evtavik.symbiote.Log;
import com.evtavik.symbiote.media.HttpMediaView;

public class VrMediaView extends HttpMediaView {
    private static final String TAG = "VrMediaView";

    private VrGLSurfaceView mVrGLSurfaceView;
    private int mVrType;

    public VrMediaView(Context context) {
        super(context);
    }

    public VrMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VrMediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initializeVideoLayout(Context context, ViewGroup parent) {
        Log.d(TAG, "initializeVideoLayout()");

        // Created without attributes and centered at full size in the parent.
        mVrGLSurfaceView = new VrGLSurfaceView(context, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        parent.addView(mVrGLSurfaceView, lp);
    }

    public void onPause() {
        Log.d(TAG, "onPause()");
        if (mVrGLSurfaceView != null) {
            mVrGLSurfaceView.onPause();
        }
    }

    @Override
    public void onPrepared() {
        Log.d(TAG, "onPrepared()");
        if (mVrGLSurfaceView != null && mMediaPlayer != null) {
            // Uses whatever mVrType holds, which is 0 if setVrType was never called.
            Surface surface = mVrGLSurfaceView.createDisplay(mVrType, mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
            mMediaPlayer.setSurface(surface);
        }
        // The surface is attached before the base class's prepared handling runs.
        super.onPrepared();
    }

    public void onResume() {
        Log.d(TAG, "onResume()");
        if (mVrGLSurfaceView != null) {
            mVrGLSurfaceView.onResume();
        }
    }

    public void setVrType(final int type) {
        mVrType = type;
    }
}
