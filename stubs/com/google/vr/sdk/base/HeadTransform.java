/*
 * Stand-in for Google VR's HeadTransform (the GVR SDK is not served by any registry): a head
 * that looks straight ahead.
 */
package com.google.vr.sdk.base;

import android.opengl.Matrix;

public class HeadTransform {
    private final float[] headView = new float[16];

    public HeadTransform() {
        Matrix.setIdentityM(headView, 0);
    }

    public void getEulerAngles(float[] eulerAngles, int offset) {
        eulerAngles[offset] = 0f;
        eulerAngles[offset + 1] = 0f;
        eulerAngles[offset + 2] = 0f;
    }

    public float[] getHeadView() {
        return headView;
    }
}
