/*
 * Holds view state shared between the render loop and outside callers. The methods that change the
 * field of view, orientation, pitch and yaw are synchronized, and onDrawEye reads that state under
 * the same lock. setVrType must come before createDisplay, which picks the mesh from vrType.
 * setTouchTracker must come before the first frame, because onNewFrame passes the head roll to the
 * tracker. Each frame, onNewFrame stores the head orientation and roll, then onDrawEye composes
 * the view-projection matrix and hands it to the SceneRenderer.
 */
package com.evtavik.symbiote.media.vr.activity;

import android.opengl.Matrix;
import android.util.Log;
import android.view.Surface;

import com.google.vr.sdk.base.Eye;
import com.google.vr.sdk.base.GvrView;
import com.google.vr.sdk.base.HeadTransform;
import com.google.vr.sdk.base.Viewport;
import com.evtavik.symbiote.media.MediaParams;
import com.evtavik.symbiote.media.vr.TouchTracker;
import com.evtavik.symbiote.media.vr.rendering.Mesh;
import com.evtavik.symbiote.media.vr.rendering.SceneRenderer;
import com.evtavik.symbiote.media.vr.rendering.Utils;

import javax.microedition.khronos.egl.EGLConfig;

/**
 * GVR stereo renderer. VR_TYPE_2D_VIDEO draws video on a flat quad, and other types on a sphere.
 * The monoscopic view combines head orientation, touch yaw and pitch, and a pinch-driven field
 * of view. Stereo eyes use the matrices GVR supplies.
 */
public class Renderer implements GvrView.StereoRenderer {
    private static final String TAG = "Renderer";

    /**
     * Eye z of the 2D-video look-at camera, just in front of the origin and looking toward -z.
     */
    private static final float CAMERA_Z = 0.01f;
    private static final int DEFAULT_SPHERE_COLUMNS = 72;
    private static final int DEFAULT_SPHERE_ROWS = 36;
    private static final int DEFAULT_SPHERE_HORIZONTAL_DEGREES_360 = 360;
    private static final int DEFAULT_SPHERE_HORIZONTAL_DEGREES_180 = 180;
    private static final int DEFAULT_SPHERE_VERTICAL_DEGREES = 180;
    private static final int FIELD_OF_VIEW_DEGREES_MAX = 85;
    private static final int FIELD_OF_VIEW_DEGREES_MIN = 35;
    private static final int FIELD_OF_VIEW_DEGREES_OFFSET = 25;
    private static final int FIELD_OF_VIEW_DEGREES_FOR_MONOSCOPIC = 60;
    /**
     * A radius of 50 lies between Z_NEAR and Z_FAR, so the sphere surface isn't clipped.
     */
    private static final int SPHERE_RADIUS_METERS = 50;
    private static final float Z_FAR = 100.0f;
    private static final float Z_NEAR = 0.1f;

    private final float[] viewProjectionMatrix = new float[16];
    private final float[] video2DScreenModelMatrix = new float[16];
    private final float[] video2DCameraMatrix = new float[16];
    private final float[] projectionMatrix = new float[16];
    private final float[] deviceOrientationMatrix = new float[16];
    private final float[] touchPitchMatrix = new float[16];
    private final float[] touchYawMatrix = new float[16];
    private final float[] viewMatrix = new float[16];
    private final float[] tempMatrix = new float[16];
    /**
     * Filled by HeadTransform.getEulerAngles; index 2 is read as roll.
     */
    private final float[] eulerAngles = new float[3];
    public final SceneRenderer scene = SceneRenderer.createForVR();

    /**
     * Monoscopic vertical field of view in degrees. It is reset to 60 on surface creation and kept
     * within 35..85 by addFieldOfView.
     */
    private int fov;
    private int surfaceHeight;
    private int surfaceWidth;
    private float touchPitch;
    /**
     * Negated head roll in radians, which tilts the pitch axis.
     */
    private float deviceRoll;
    private TouchTracker touchTracker;
    private int vrType;

    public Renderer() {
        // Starting from identity leaves the monoscopic view untransformed until the first frame
        // and the first touch offsets arrive.
        Matrix.setIdentityM(deviceOrientationMatrix, 0);
        Matrix.setIdentityM(touchPitchMatrix, 0);
        Matrix.setIdentityM(touchYawMatrix, 0);
    }

    private void updatePitchMatrix() {
        // Pitch turns by -touchPitch degrees about an axis in the x-y plane tilted by the roll.
        // With roll 0 the axis is (1, 0, 0), the x axis; with roll π/2 it is (0, 1, 0).
        Matrix.setRotateM(touchPitchMatrix, 0, -touchPitch, (float) Math.cos(deviceRoll), (float) Math.sin(deviceRoll), 0.0f);
    }

    public synchronized void addFieldOfView(float value) {
        // fov is an int, so the compound assignment truncates: 60 + 2.7 gives 62 and 60 - 2.7
        // gives 57. A result such as 84 + 3 = 87 is then clamped to 85.
        fov += value;

        if (fov < FIELD_OF_VIEW_DEGREES_MIN) {
            fov = FIELD_OF_VIEW_DEGREES_MIN;
        } else if (fov > FIELD_OF_VIEW_DEGREES_MAX) {
            fov = FIELD_OF_VIEW_DEGREES_MAX;
        }
    }

    /**
     * Builds the mesh for the current vrType and has the scene create the output Surface at w by
     * h. For 2D video it also sizes the screen quad to the video's aspect ratio.
     */
    public synchronized Surface createDisplay(int w, int h) {
        Log.d(TAG, "createDisplay() " + w + ", " + h);
        int horizontalDegree;
        Mesh mesh;
        int stereoFlag;

        // VR_TYPE_2D_VIDEO is a flat video shown on a screen quad; other types use a sphere.
        if (vrType == MediaParams.VR_TYPE_2D_VIDEO) {
            mesh = Mesh.createScreenQuad();
        } else {
            // The 180 types use a 180-degree sphere and the rest use 360. The top-bottom types
            // pass stereo flag 2, the left-right types pass 1, and all others pass 0.
            if (vrType == MediaParams.VR_TYPE_MONOSCOPIC_180
                    || vrType == MediaParams.VR_TYPE_STEREOSCOPIC_180_LEFT_RIGHT
                    || vrType == MediaParams.VR_TYPE_STEREOSCOPIC_180_TOP_BOTTOM) {
                horizontalDegree = DEFAULT_SPHERE_HORIZONTAL_DEGREES_180;
            } else {
                horizontalDegree = DEFAULT_SPHERE_HORIZONTAL_DEGREES_360;
            }

            if (vrType == MediaParams.VR_TYPE_STEREOSCOPIC_180_TOP_BOTTOM
                    || vrType == MediaParams.VR_TYPE_STEREOSCOPIC_360_TOP_BOTTOM) {
                stereoFlag = 2;
            } else if (vrType == MediaParams.VR_TYPE_STEREOSCOPIC_180_LEFT_RIGHT
                    || vrType == MediaParams.VR_TYPE_STEREOSCOPIC_360_LEFT_RIGHT) {
                stereoFlag = 1;
            } else {
                stereoFlag = 0;
            }
            mesh = Mesh.createUvSphere(SPHERE_RADIUS_METERS,
                    DEFAULT_SPHERE_ROWS,
                    DEFAULT_SPHERE_COLUMNS,
                    DEFAULT_SPHERE_VERTICAL_DEGREES,
                    horizontalDegree,
                    stereoFlag);
        }

        Surface surface = scene.createDisplay(w, h, mesh);

        if (vrType == MediaParams.VR_TYPE_2D_VIDEO) {
            float scaleFactor = 7.0f;
            // Width is scaled by 7 and height by 7 divided by the aspect ratio, and the quad is
            // moved to z = -4. For 1920 by 1080 the ratio is about 1.78, giving a quad of 7 by
            // about 3.94.
            float ratio = ((float) w) / h;
            Matrix.setIdentityM(video2DScreenModelMatrix, 0);
            Matrix.scaleM(video2DScreenModelMatrix, 0, scaleFactor, scaleFactor / ratio, 1.f);
            Matrix.translateM(video2DScreenModelMatrix, 0, 0.0f, 0.0f, -4.f);
        }
        return surface;
    }

    @Override
    public void onDrawEye(Eye eye) {
        // Build the Model View Projection matrix.
        int eyeType = eye.getType();
        // Eye type 0 is the monocular (non-stereo) view.
        if (eyeType == 0) {
            synchronized (this) {
                // The projection is rebuilt only once a non-zero surface size is known, so a
                // height of 0 never reaches the aspect division.
                if (surfaceWidth != 0 && surfaceHeight != 0) {
                    Matrix.perspectiveM(projectionMatrix, 0, fov, ((float) surfaceWidth) / surfaceHeight, Z_NEAR, Z_FAR);
                }
                // The view is pitch × orientation × yaw, so a point is turned by yaw first, then
                // by head orientation, then by the roll-aligned pitch.
                Matrix.multiplyMM(tempMatrix, 0, deviceOrientationMatrix, 0, touchYawMatrix, 0);
                Matrix.multiplyMM(viewMatrix, 0, touchPitchMatrix, 0, tempMatrix, 0);
            }
            Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
        } else {
            float[] perspective = eye.getPerspective(Z_NEAR, Z_FAR);
            // In stereo, 2D video ignores head motion: the fixed look-at camera and screen model
            // replace eye.getEyeView(), so the screen stays in front of the viewer.
            if (vrType == MediaParams.VR_TYPE_2D_VIDEO) {
                Matrix.multiplyMM(tempMatrix, 0, video2DCameraMatrix, 0, video2DScreenModelMatrix, 0);
                Matrix.multiplyMM(viewProjectionMatrix, 0, perspective, 0, tempMatrix, 0);
            } else {
                Matrix.multiplyMM(viewProjectionMatrix, 0, perspective, 0, eye.getEyeView(), 0);
            }
        }
        scene.glDrawFrame(viewProjectionMatrix, eyeType);
    }

    @Override
    public void onFinishFrame(Viewport viewport) {
    }

    @Override
    public void onNewFrame(HeadTransform headTransform) {
        headTransform.getEulerAngles(eulerAngles, 0);
        float roll = eulerAngles[2];
        // Fails if no tracker was set. The roll goes both to the tracker, for drag rotation, and
        // to the pitch axis below.
        touchTracker.setRoll(roll);
        setDeviceOrientation(headTransform.getHeadView(), roll);

        if (vrType == MediaParams.VR_TYPE_2D_VIDEO) {
            // Recomputed each frame with constant arguments: the camera sits at z 0.01, looks
            // toward z = -3 and keeps y up.
            Matrix.setLookAtM(video2DCameraMatrix, 0, 0.0f, 0.0f, CAMERA_Z, 0.0f, 0.0f, -3.0f, 0.0f, 1.0f, 0.0f);
        }
        Utils.checkGlError();
    }

    @Override
    public void onRendererShutdown() {
        Log.d(TAG, "onRendererShutdown()");
        scene.glShutdown();
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        Log.d(TAG, "onSurfaceChanged() " + width + ", " + height);
        // Stored for the aspect ratio of the monoscopic projection in onDrawEye.
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void onSurfaceCreated(EGLConfig config) {
        Log.d(TAG, "onSurfaceCreated()");

        // Reset here, so a recreated GL surface starts again at 60 degrees and earlier pinch
        // changes are dropped.
        fov = FIELD_OF_VIEW_DEGREES_FOR_MONOSCOPIC;

        scene.glInit();
    }

    public synchronized void setDeviceOrientation(final float[] headView, final float roll) {
        // Copies all 16 values, so the caller's array can be reused.
        System.arraycopy(headView, 0, deviceOrientationMatrix, 0, deviceOrientationMatrix.length);
        // Negated to match the sign TouchTracker.setRoll uses, then the pitch axis is rebuilt with
        // it.
        deviceRoll = -roll;
        updatePitchMatrix();
    }

    public synchronized void setPitchOffset(float pitchOffset) {
        // Replaces the previous pitch rather than adding to it, then rebuilds the matrix with the
        // current roll.
        touchPitch = pitchOffset;
        updatePitchMatrix();
    }

    public void setTouchTracker(TouchTracker touchTracker) {
        this.touchTracker = touchTracker;
    }

    /**
     * Read by createDisplay when choosing the mesh, so set it before that call; onNewFrame and
     * onDrawEye also branch on it.
     */
    public void setVrType(int vrType) {
        Log.d(TAG, "setVrType() " + vrType);
        this.vrType = vrType;
    }

    public synchronized void setYawOffset(float yawOffset) {
        // Yaw is a turn of yawOffset degrees about the vertical y axis, replacing the previous one
        // rather than adding to it.
        Matrix.setRotateM(touchYawMatrix, 0, yawOffset, 0.0f, 1.0f, 0.0f);
    }

}
