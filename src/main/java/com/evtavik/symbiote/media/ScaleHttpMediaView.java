/*
 * Adds touch-driven scaling to HttpMediaView. Each touch goes first to a ScaleTouchEvent bound to
 * the view's surface, then to a GestureDetector whose listener only logs. While ScaleTouchEvent
 * reports UWV port scaling, the registered OnUiEventListener receives onScaleState(true), and
 * setDefaultUWVScale resets the scale and reports false. setOnUiListener must be called before
 * either path runs, because both call the listener without a null check.
 */
package com.evtavik.symbiote.media;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evtavik.symbiote.media.ui.event.ScaleTouchEvent;

public class ScaleHttpMediaView extends HttpMediaView {
    private static final String TAG = ScaleHttpMediaView.class.getSimpleName();
    public static final float MAX_ZOOM = 8.0f;

    private ScaleTouchEvent mScaleEvent = null;
    /**
     * Every callback logs and returns true. Returning true from onDown makes the detector report
     * the down event as handled, so this view keeps receiving the rest of the gesture.
     */
    private GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onDown(MotionEvent e) {
            Log.d(TAG, "onDown: " + e.toString());
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.d(TAG, "onSingleTapConfirmed: " + e.toString());
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.d(TAG, "onScroll: " + e1.toString() + "," + e2.toString() + "," + distanceX + "," + distanceY);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.d(TAG, "onDoubleTap: " + e.toString());
            return true;
        }
    };

    private GestureDetector mGestureScanner;
    private OnUiEventListener mListener;
    public ScaleHttpMediaView(Context context) {
        super(context);
        initScale();
    }

    public ScaleHttpMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScale();
    }

    public ScaleHttpMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScale();
    }

    /**
     * Runs from every constructor after super, so getSurfaceView() is read once the parent
     * constructor has finished. Calling it again replaces the scale handler and the detector with
     * new ones.
     */
    public void initScale() {
        mScaleEvent = new ScaleTouchEvent(getContext(), getSurfaceView());
        mScaleEvent.initializeScale();
        mGestureScanner = new GestureDetector(getContext(), mGestureListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d(TAG, "onTouchEvent: " + event.toString());
        // onScaleState(true) is sent on each touch event while scaling is reported, not just once
        // per gesture.
        if(mScaleEvent != null) {
            mScaleEvent.setPosScaleTouchEvent(event);
            if(mScaleEvent.IsUWVPortScaling()) {
                mListener.onScaleState(true);
            }
        }
        // Whether the event counts as consumed depends only on the gesture detector, not on the
        // scale handler.
        return mGestureScanner.onTouchEvent(event);
    }
    public void setDefaultUWVScale() {
        mScaleEvent.setDefaultUWVScale();
        mListener.onScaleState(false);
    }

    public void setOnUiListener(OnUiEventListener listener) {
        mListener = listener;
    }
    public interface OnUiEventListener {
        void onScaleState(boolean isZoom);
    }
}
