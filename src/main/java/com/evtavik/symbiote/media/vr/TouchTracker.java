/*
 * Turns single-finger drags into accumulated yaw and pitch offsets in degrees, and forwards pinch
 * and tap gestures to a listener. Each touch first goes to a VrGestureDetector. When the detector
 * consumes an event, the next move only re-anchors the reference point, so the drag doesn't jump.
 * Drag deltas are rotated by the roll that Renderer passes in each frame through setRoll, so the
 * drag follows the screen's orientation as the head tilts. Pinch scale changes the field of view
 * only while stereo rendering is off.
 */
package com.evtavik.symbiote.media.vr;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

public class TouchTracker implements View.OnTouchListener, VrGestureDetector.OnVrGestureListener {
    // The factor mapping touch movement to degrees of movement.
    static final float PX_PER_DEGREES = 25.0f;

    // The max pitch in degrees.
    static final float MAX_PITCH_DEGREES = 45.0f;

    // The last touch point in pixels, set on ACTION_DOWN and updated on ACTION_MOVE.
    private final PointF previousTouchPointPx = new PointF();

    // The accumulated touch offset in degrees.
    private final PointF accumulatedTouchOffsetDegrees = new PointF();

    private OnTrackingEventListener eventListener;

    /**
     * Set when the gesture detector consumes an event, so the next ACTION_MOVE re-anchors the
     * point instead of applying the whole gap as rotation.
     */
    private boolean skipMove;

    private boolean stereoRendering;

    private VrGestureDetector vrGestureDetector;

    /**
     * Holds the negated roll, used as radians by Math.cos and Math.sin. It is volatile so that a
     * value written by setRoll on another thread is visible to onTouch.
     */
    private volatile float roll;

    public interface OnTrackingEventListener {
        void addFieldOfView(float value);

        void onPitchOffsetChanged(float pitch);

        void onYawOffsetChanged(float yaw);

        void onSingleTapUp(MotionEvent e);

    }

    public TouchTracker(Context context, OnTrackingEventListener l) {
        this.eventListener = l;
        vrGestureDetector = new VrGestureDetector(context, this);
    }

    public void notifyStereoRendering(boolean stereoRendering) {
        this.stereoRendering = stereoRendering;
    }

    @Override
    public void onPinchAngleChanged(float value) {
    }

    @Override
    public void onPinchScaleFactor(float value) {
        if (!stereoRendering) {
            if (eventListener != null) {
                // A scale factor above 1 (fingers spreading) gives a negative delta and narrows
                // the view. For example, 1.05 gives (1 - 1.05) * 40 = -2 degrees, and 0.95 gives
                // +2.
                eventListener.addFieldOfView((1.0f - value) * 40.0f);
            }
        }
    }

    @Override
    public void onSingleTapUp(MotionEvent e) {
        if (eventListener != null) {
            eventListener.onSingleTapUp(e);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Events the detector claims, such as two-finger moves and a pointer lifting, never reach
        // the drag logic below.
        if (vrGestureDetector.onTouchEvent(event)) {
            skipMove = true;
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                previousTouchPointPx.set(event.getX(), event.getY());
                return true;

            case MotionEvent.ACTION_MOVE:
                if (skipMove) {
                    skipMove = false;
                    previousTouchPointPx.set(event.getX(), event.getY());
                    return true;
                }
                // Pixels become degrees at 25 px per degree, so a 50 px move to the right gives
                // touchX = 2.
                final float touchX = (event.getX() - previousTouchPointPx.x) / PX_PER_DEGREES;
                final float touchY = (event.getY() - previousTouchPointPx.y) / PX_PER_DEGREES;

                previousTouchPointPx.set(event.getX(), event.getY());

                // Rotates the delta by the roll. With roll 0, cos is 1 and sin is 0, so newX =
                // touchX and newY = touchY.
                double alpha = (double) roll;
                float newX = touchX * (float) Math.cos(alpha) - touchY * (float) Math.sin(alpha);
                float newY = touchX * (float) Math.sin(alpha) + touchY * (float) Math.cos(alpha);

                // Yaw is subtracted, so dragging right lowers yaw, while pitch is added. Only
                // pitch is clamped to ±45 degrees; yaw grows without bound.
                accumulatedTouchOffsetDegrees.x -= newX;
                accumulatedTouchOffsetDegrees.y += newY;
                accumulatedTouchOffsetDegrees.y =
                        Math.max(
                                -MAX_PITCH_DEGREES,
                                Math.min(MAX_PITCH_DEGREES, accumulatedTouchOffsetDegrees.y));
                if (eventListener != null) {
                    eventListener.onPitchOffsetChanged(accumulatedTouchOffsetDegrees.y);
                    eventListener.onYawOffsetChanged(accumulatedTouchOffsetDegrees.x);
                }
                return true;
        }
        // ACTION_UP and other actions are not handled here, and returning false lets the view
        // process them.
        return false;
    }

    /**
     * Replaces the listener given to the constructor. It receives all four callbacks, not only
     * taps.
     */
    public void setOnSingleTapUpListener(OnTrackingEventListener l) {
        eventListener = l;
    }

    public void setRoll(float roll) {
        this.roll = -roll;
    }
}
