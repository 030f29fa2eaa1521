/*
 * Feeds each touch event to Android's scale and tap detectors and also tracks two pointers itself
 * to report how the line between them rotates. Pinch scale and single taps reach the listener
 * through the inner listener classes, while angle changes come from onTouchEvent. The first
 * pointer id is recorded on ACTION_DOWN, and the second id plus both starting positions on
 * ACTION_POINTER_DOWN. Each two-pointer ACTION_MOVE then compares the current line with that
 * starting line. The return value tells the caller whether a two-pointer move or pointer-up was
 * handled here.
 */
package com.evtavik.symbiote.media.vr;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.evtavik.symbiote.Log;

public class VrGestureDetector {
    public interface OnVrGestureListener {
        void onPinchAngleChanged(float angle);

        void onPinchScaleFactor(float factor);

        void onSingleTapUp(MotionEvent e);
    }

    /**
     * Forwards the per-event scale factor, the ratio of the current finger span to the previous
     * one, so values stay near 1.
     */
    private class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            Log.d(TAG, "onScale()");
            if (mListener != null) {
                mListener.onPinchScaleFactor(detector.getScaleFactor());
            }
            // Returning true makes the detector adopt the current span as its reference, so each
            // factor is relative to the previous event rather than to the start of the pinch.
            return true;
        }
    }

    /**
     * Passes single taps through; other GestureDetector callbacks keep their default behaviour.
     */
    private class SingleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.d(TAG, "onScale()");
            if (mListener != null) {
                mListener.onSingleTapUp(e);
            }
            return true;
        }
    }

    private static final String TAG = "ScaleGestureListener";
    /**
     * Marks a slot with no tracked pointer, since real pointer ids are zero or more.
     */
    private static final int INVALID_POINTER_ID = -1;
    /**
     * Positions of both pointers at ACTION_POINTER_DOWN. They stay fixed during the move, so
     * angles are measured from the start of the two-finger gesture.
     */
    private float mX1, mY1, mX2, mY2;
    private OnVrGestureListener mListener;
    private int mPointerId1;
    private int mPointerId2;
    /**
     * Angle reported at the previous move, so the listener gets the change per event. It is reset
     * to 0 whenever a pointer lifts.
     */
    private float mLastAngle;
    private ScaleGestureDetector mScaleGestureDetector;
    private GestureDetector mGestureDetector;

    public VrGestureDetector(Context context, OnVrGestureListener listener) {
        mListener = listener;
        mPointerId1 = INVALID_POINTER_ID;
        mPointerId2 = INVALID_POINTER_ID;
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
        mGestureDetector = new GestureDetector(context, new SingleTapGestureListener());
    }

    /**
     * Returns the signed angle in degrees from the new line (nf to ns) to the start line (f to s),
     * wrapped into -180..180. For example, a start line at 170 degrees and a new line at -170 give
     * 340, which wraps to -20.
     */
    private float angleBetweenLines(float fX, float fY, float sX, float sY, float nfX, float nfY,
                                    float nsX, float nsY) {
        float angle1 = (float) Math.atan2((sY - fY), (sX - fX));
        float angle2 = (float) Math.atan2((nsY - nfY), (nsX - nfX));

        float angle = ((float) Math.toDegrees(angle1 - angle2)) % 360;
        if (angle < -180.f) angle += 360.0f;
        if (angle > 180.f) angle -= 360.0f;
        return angle;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Both Android detectors see every event before the tracking below, and their results
        // don't affect the return value.
        mScaleGestureDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPointerId1 = event.getPointerId(event.getActionIndex());
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Tracking starts only for a pointer that follows a recorded first one. A third
                // pointer overwrites mPointerId2 and the start positions.
                if (mPointerId1 != INVALID_POINTER_ID) {
                    mPointerId2 = event.getPointerId(event.getActionIndex());
                    mX1 = event.getX(event.findPointerIndex(mPointerId1));
                    mY1 = event.getY(event.findPointerIndex(mPointerId1));
                    mX2 = event.getX(event.findPointerIndex(mPointerId2));
                    mY2 = event.getY(event.findPointerIndex(mPointerId2));
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (mPointerId1 != INVALID_POINTER_ID && mPointerId2 != INVALID_POINTER_ID) {
                    int pointer1Index = event.findPointerIndex(mPointerId1);
                    int pointer2Index = event.findPointerIndex(mPointerId2);

                    float nfX, nsX;
                    float nfY, nsY;

                    nfX = event.getX(pointer1Index);
                    nfY = event.getY(pointer1Index);
                    nsX = event.getX(pointer2Index);
                    nsY = event.getY(pointer2Index);

                    float angle = angleBetweenLines(mX1, mY1, mX2, mY2, nfX, nfY, nsX, nsY);
                    if (mListener != null) {
                        // Sends the delta from the last angle. Starting at 0, angles of 10 and
                        // then 15 report 10 and then 5.
                        mListener.onPinchAngleChanged(angle - mLastAngle);
                    }
                    mLastAngle = angle;
                    return true;
                }
                break;

            // mPointerId2 has normally been cleared already by the ACTION_POINTER_UP that precedes
            // the last pointer lifting in a multi-touch gesture.
            case MotionEvent.ACTION_UP:
                mPointerId1 = INVALID_POINTER_ID;
                mLastAngle = 0.0f;
                break;

            case MotionEvent.ACTION_CANCEL:
                mPointerId1 = INVALID_POINTER_ID;
                mPointerId2 = INVALID_POINTER_ID;
                mLastAngle = 0.0f;
                break;

            // Any pointer lifting ends angle tracking, even the first one, while mPointerId1 keeps
            // its id. Returning true makes TouchTracker set skipMove, so the next single-finger
            // move only re-anchors.
            case MotionEvent.ACTION_POINTER_UP:
                mPointerId2 = INVALID_POINTER_ID;
                mLastAngle = 0.0f;
                return true;
        }
        // ACTION_DOWN, ACTION_POINTER_DOWN, single-pointer moves, up and cancel all return false,
        // leaving them to the caller's drag handling.
        return false;
    }
}
