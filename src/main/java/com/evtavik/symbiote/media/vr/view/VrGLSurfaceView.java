/*
 * Shows video mapped onto the inside of a sphere and steers the camera with the phone's rotation
 * sensor and with touch gestures. Sensor events pass through PhoneOrientationListener, which sends
 * roll to the TouchTracker and a full rotation matrix to the Renderer. Touch callbacks adjust yaw,
 * pitch and field of view on the same Renderer. The Renderer guards this camera state with its own
 * lock, because it is written from the sensor and UI threads and read once per frame on the GL
 * thread. createDisplay builds the sphere and returns the Surface that video frames go into, and
 * onResume/onPause start and stop sensor tracking.
 */
package com.evtavik.symbiote.media.vr.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;

import com.evtavik.symbiote.Log;
import com.evtavik.symbiote.media.MediaParams;
import com.evtavik.symbiote.media.vr.TouchTracker;
import com.evtavik.symbiote.media.vr.rendering.Mesh;
import com.evtavik.symbiote.media.vr.rendering.SceneRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

final class VrGLSurfaceView extends GLSurfaceView {
    private static final String TAG = "VrGLSurfaceView";

    private SensorManager sensorManager;
    private Sensor orientationSensor;
    private PhoneOrientationListener phoneOrientationListener;
    private TouchTracker touchTracker;
    private Renderer renderer;
    /**
     * Forwards touch tracker gestures to the renderer's camera state; a single tap is only logged.
     */
    private TouchTracker.OnTrackingEventListener mTrackingEventListener = new TouchTracker.OnTrackingEventListener() {

        @Override
        public void addFieldOfView(float adjust) {
            if (renderer != null) {
                renderer.addFieldOfView(adjust);
            }
        }

        @Override
        public void onPitchOffsetChanged(float offset) {
            if (renderer != null) {
                renderer.setPitchOffset(offset);
            }
        }

        @Override
        public void onSingleTapUp(MotionEvent e) {
            Log.d(TAG, "onSingleTapUp()");
        }

        @Override
        public void onYawOffsetChanged(float offset) {
            if (renderer != null) {
                renderer.setYawOffset(offset);
            }
        }
    };

    public VrGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Asks GLSurfaceView to keep the EGL context across pauses, so the scene's GL resources
        // need not be rebuilt on each resume; the platform may still drop it on some devices.
        setPreserveEGLContextOnPause(true);
        initialize();
    }

    private void initialize() {

        Log.d(TAG, "initialize()");

        // Initialize the renderer.
        renderer = new Renderer();
        // GLSurfaceView requires the client version before setRenderer and the render mode after
        // it, so this order must be kept.
        setEGLContextClientVersion(2);
        setRenderer(renderer);
        // Continuous rendering redraws every frame, so sensor and touch changes show without an
        // explicit requestRender.
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        // Set up the sensor manager.
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // The game rotation vector fuses accelerometer and gyroscope without the magnetometer, so
        // heading is relative to the start pose rather than to north.
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
        phoneOrientationListener = new PhoneOrientationListener();

        // Set up the touch tracker.
        touchTracker = new TouchTracker(getContext(), mTrackingEventListener);
        // The touch tracker is installed as the view's touch listener, so gestures reach
        // mTrackingEventListener.
        setOnTouchListener(touchTracker);
    }

    /**
     * Returns null when there is no renderer; otherwise the renderer builds the sphere for this VR
     * type.
     */
    public synchronized Surface createDisplay(final int type, int width, int height) {
        if (renderer != null) {
            Log.d(TAG, "createDisplay()");
            return renderer.createDisplay(type, width, height);
        } else {
            return null;
        }
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause()");
        // The listener is removed before the GL thread pauses, so no orientation updates arrive
        // while the view is paused.
        sensorManager.unregisterListener(phoneOrientationListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The GL thread resumes first, then sensor updates restart at the fastest rate for
        // low-latency head tracking.
        super.onResume();
        Log.d(TAG, "onResume()");
        // Listen to phone orientation sensor.
        sensorManager.registerListener(phoneOrientationListener, orientationSensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    /**
     * Its arrays are reused for every event, so nothing is allocated at sensor rate.
     */
    private class PhoneOrientationListener implements SensorEventListener {

        private final float[] phoneInWorldSpaceMatrix = new float[16];
        private final float[] remappedPhoneMatrix = new float[16];
        private final float[] angles = new float[3];

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // Do nothing.
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Update the rotation matrix.
            SensorManager.getRotationMatrixFromVector(phoneInWorldSpaceMatrix, event.values);

            // Apply a remapping to the matrix.
            SensorManager.remapCoordinateSystem(phoneInWorldSpaceMatrix, SensorManager.AXIS_X, 131,
                    // This is equivalent to rotating all phone axes by 90 degrees around the x-axis.
                    remappedPhoneMatrix);

            // Get euler angles from rotation matrix.
            SensorManager.getOrientation(remappedPhoneMatrix, angles);

            // Pass device roll to touch tracker so it can adjust its touch controls.
            // We don't need any other device rotation information.
            touchTracker.setRoll(angles[2]);

            // Rotate the phone axes by 90 degrees around the x-axis.
            Matrix.rotateM(phoneInWorldSpaceMatrix, 0, 90, 1.0f, 0.0f, 0.0f);

            // Pass the rotation matrix to the renderer
            renderer.setDeviceOrientation(phoneInWorldSpaceMatrix, angles[2]);

        }
    }

    /**
     * Owns the camera: device orientation, touch yaw and pitch, and field of view. It combines
     * them into a view-projection matrix each frame.
     */
    static class Renderer implements GLSurfaceView.Renderer {
        private static final float Z_NEAR = 0.1f;
        private static final float Z_FAR = 100f;
        private static final int FIELD_OF_VIEW_DEGREES = 90;
        private static final int FIELD_OF_VIEW_DEGREES_MIN = 45;
        private static final int FIELD_OF_VIEW_DEGREES_MAX = 135;
        private static final int SPHERE_RADIUS_METERS = 50;
        private static final int DEFAULT_SPHERE_HORIZONTAL_DEGREES_360 = 360;
        private static final int DEFAULT_SPHERE_HORIZONTAL_DEGREES_180 = 180;
        private static final int DEFAULT_SPHERE_VERTICAL_DEGREES = 180;
        private static final int DEFAULT_SPHERE_ROWS = 36;
        private static final int DEFAULT_SPHERE_COLUMNS = 72;

        private final SceneRenderer scene;

        /**
         * Negated device roll in radians; it tilts the axis that touch pitch rotates about.
         */
        private float deviceRoll;
        /**
         * Degrees. It stays 0 until onSurfaceCreated sets 90, and addFieldOfView clamps it to
         * 45–135.
         */
        private int fov;
        private float touchPitch;

        /**
         * Both stay 0 until onSurfaceChanged runs; onDrawFrame skips rebuilding the projection
         * while either is 0.
         */
        private int surfaceWidth;
        private int surfaceHeight;

        private final float[] projectionMatrix = new float[16];
        private final float[] viewProjectionMatrix = new float[16];
        private final float[] deviceOrientationMatrix = new float[16];
        private final float[] touchPitchMatrix = new float[16];
        private final float[] touchYawMatrix = new float[16];
        private final float[] viewMatrix = new float[16];
        private final float[] tempMatrix = new float[16];

        public Renderer() {
            scene = SceneRenderer.createForVR();
            Matrix.setIdentityM(deviceOrientationMatrix, 0);
            Matrix.setIdentityM(touchPitchMatrix, 0);
            Matrix.setIdentityM(touchYawMatrix, 0);
        }

        /**
         * Rotates by -touchPitch degrees about the axis (cos roll, sin roll, 0), so drag pitch
         * follows the phone's tilt. With roll 0 the axis is (1,0,0), a plain pitch about x.
         * Callers hold the lock.
         */
        private void updatePitchMatrix() {
            float cosr = (float) Math.cos(deviceRoll);
            float sinr = (float) Math.sin(deviceRoll);
            Matrix.setRotateM(touchPitchMatrix, 0, -touchPitch, cosr, sinr, 0.0f);
        }

        public synchronized void addFieldOfView(float adjust) {

            // Adjust the FOV.
            fov += adjust;
            // The compound assignment truncates to int, so 90 + 2.7 gives 92, and 130 + 10 = 140
            // is clamped to 135.
            if (fov < FIELD_OF_VIEW_DEGREES_MIN) {
                fov = FIELD_OF_VIEW_DEGREES_MIN;
            } else if (fov > FIELD_OF_VIEW_DEGREES_MAX) {
                fov = FIELD_OF_VIEW_DEGREES_MAX;
            }
        }

        /**
         * Builds a sphere of radius 50 with 36 rows and 72 columns spanning 180° vertically. It
         * spans 180° horizontally for the three 180-degree types and 360° for all others, with a
         * texture layout chosen from the stereo arrangement.
         */
        public synchronized Surface createDisplay(final int type, int width, int height) {
            Log.d(TAG, "createDisplay() " + width + ", " + height);
            // Mesh layout: 2 for the top-bottom types, 1 for the left-right types, otherwise 0.
            int layout = (type == MediaParams.VR_TYPE_STEREOSCOPIC_180_TOP_BOTTOM || type == MediaParams.VR_TYPE_STEREOSCOPIC_360_TOP_BOTTOM) ? 2 : ((type == MediaParams.VR_TYPE_STEREOSCOPIC_180_LEFT_RIGHT || type == MediaParams.VR_TYPE_STEREOSCOPIC_360_LEFT_RIGHT) ? 1 : 0);
            // Example: VR_TYPE_STEREOSCOPIC_180_TOP_BOTTOM gives layout 2 and 180°;
            // VR_TYPE_STEREOSCOPIC_360_LEFT_RIGHT gives layout 1 and 360°; an unlisted type gives
            // layout 0 and 360°.
            Mesh sphere = Mesh.createUvSphere(
                    SPHERE_RADIUS_METERS,
                    DEFAULT_SPHERE_ROWS,
                    DEFAULT_SPHERE_COLUMNS,
                    DEFAULT_SPHERE_VERTICAL_DEGREES,
                    ((type == MediaParams.VR_TYPE_MONOSCOPIC_180) || (type == MediaParams.VR_TYPE_STEREOSCOPIC_180_LEFT_RIGHT) || (type == MediaParams.VR_TYPE_STEREOSCOPIC_180_TOP_BOTTOM) ? DEFAULT_SPHERE_HORIZONTAL_DEGREES_180 : DEFAULT_SPHERE_HORIZONTAL_DEGREES_360),
                    layout
            );
            // Each call builds a new sphere and passes the video's width and height to the scene,
            // which returns the Surface for frames.
            return scene.createDisplay(width, height, sphere);
        }

        /**
         * Called on the GL thread when drawing a new frame.
         */
        @Override
        public void onDrawFrame(GL10 gl) {
            // Pull out the latest rotation matrices atomically.
            synchronized (this) {
                // Recomputed every frame so field-of-view changes apply at once; a 1080x1920
                // surface gives aspect 0.5625.
                if (surfaceWidth != 0 && surfaceHeight != 0) {
                    float aspect = (float) surfaceWidth / surfaceHeight;
                    Matrix.perspectiveM(projectionMatrix, 0, fov, aspect, Z_NEAR, Z_FAR);
                }

                // Combine the rotations.
                Matrix.multiplyMM(tempMatrix, 0, deviceOrientationMatrix, 0, touchYawMatrix, 0);
                Matrix.multiplyMM(viewMatrix, 0, touchPitchMatrix, 0, tempMatrix, 0);
            }

            // Combine the view and projection matrices
            Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0, viewMatrix, 0);

            // Render the scene.
            scene.glDrawFrame(viewProjectionMatrix, 0);
        }

        /**
         * Called when the surface changed size.
         */
        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            surfaceWidth = width;
            surfaceHeight = height;
            // The projection is set here as well, so the first frame already has one.
            GLES20.glViewport(0, 0, width, height);
            float aspect = (float) width / height;
            Matrix.perspectiveM(projectionMatrix, 0, fov, aspect, Z_NEAR, Z_FAR);
        }

        /**
         * Called when the surface is created or recreated.
         */
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // Initialize the fov
            fov = FIELD_OF_VIEW_DEGREES;

            // Do GL scene initialization.
            scene.glInit();
        }

        /**
         * Set rotation matrix of the device with respect to the vertical.
         */
        public synchronized void setDeviceOrientation(float[] rotationMatrix, float roll) {
            // Copies the matrix, so the caller may reuse its array.
            System.arraycopy(rotationMatrix, 0, deviceOrientationMatrix, 0, deviceOrientationMatrix.length);
            deviceRoll = -roll;
            updatePitchMatrix();
        }

        public synchronized void setPitchOffset(float pitchOffset) {
            touchPitch = pitchOffset;
            updatePitchMatrix();
        }

        public synchronized void setYawOffset(float yawOffset) {
            // Yaw turns about the world y-axis. Like pitch, the offset is used as degrees and
            // negated.
            Matrix.setRotateM(touchYawMatrix, 0, -yawOffset, 0.0f, 1.0f, 0.0f);
        }
    }
}
