/*
 * Stand-in for Google VR's Eye (the GVR SDK is not served by any registry): the members the
 * renderer reads. Type 0 is the monocular view.
 */
package com.google.vr.sdk.base;

import android.opengl.Matrix;

public class Eye {
    private final int type;
    private final float[] eyeView = new float[16];

    public Eye(int type) {
        this.type = type;
        Matrix.setIdentityM(eyeView, 0);
    }

    public int getType() {
        return type;
    }

    public float[] getEyeView() {
        return eyeView;
    }

    public float[] getPerspective(float zNear, float zFar) {
        float[] perspective = new float[16];
        Matrix.perspectiveM(perspective, 0, 90f, 1f, zNear, zFar);
        return perspective;
    }
}
