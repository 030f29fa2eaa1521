/*
 * Stand-in for the VR scene renderer (the GL rendering helpers of the Google VR video sample,
 * which this tree lacks; a renderer is not rebuilt here). createDisplay hands the media player a
 * Surface backed by a SurfaceTexture; nothing is drawn.
 */
package com.evtavik.symbiote.media.vr.rendering;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SceneRenderer {
    private SurfaceTexture displayTexture;
    private Surface displaySurface;
    private Mesh displayMesh;

    private SceneRenderer() {
    }

    public static SceneRenderer createForVR() {
        return new SceneRenderer();
    }

    public void glInit() {
    }

    public synchronized Surface createDisplay(int width, int height, Mesh mesh) {
        releaseDisplay();
        displayMesh = mesh;
        displayTexture = new SurfaceTexture(0);
        displayTexture.setDefaultBufferSize(width, height);
        displaySurface = new Surface(displayTexture);
        return displaySurface;
    }

    public void glDrawFrame(float[] viewProjectionMatrix, int eyeType) {
    }

    public synchronized void glShutdown() {
        releaseDisplay();
    }

    private void releaseDisplay() {
        if (displaySurface != null) {
            displaySurface.release();
            displaySurface = null;
        }
        if (displayTexture != null) {
            displayTexture.release();
            displayTexture = null;
        }
        displayMesh = null;
    }
}
