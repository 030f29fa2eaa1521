/*
 * Stand-in for the VR renderer's GL utilities (the Google VR video sample's helpers, which this
 * tree lacks): reports a pending GL error as the sample does.
 */
package com.evtavik.symbiote.media.vr.rendering;

import android.opengl.GLES20;
import android.util.Log;

public final class Utils {
    private static final String TAG = "VrRendering";

    private Utils() {
    }

    public static void checkGlError() {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, "glError " + error);
        }
    }
}
