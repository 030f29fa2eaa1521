/*
 * Stand-in for Google VR's GvrView (the GVR SDK is not served by any registry): a plain view that
 * keeps the settings the app gives it. It draws nothing, so its renderer is never called.
 */
package com.google.vr.sdk.base;

import android.content.Context;
import android.widget.FrameLayout;

import javax.microedition.khronos.egl.EGLConfig;

public class GvrView extends FrameLayout {

    public interface StereoRenderer {
        void onNewFrame(HeadTransform headTransform);

        void onDrawEye(Eye eye);

        void onFinishFrame(Viewport viewport);

        void onSurfaceChanged(int width, int height);

        void onSurfaceCreated(EGLConfig config);

        void onRendererShutdown();
    }

    private boolean stereoModeEnabled;
    private float renderTargetScale = 1f;
    private StereoRenderer renderer;
    private Runnable onCloseButtonListener;

    public GvrView(Context context) {
        super(context);
    }

    public void setRenderTargetScale(float scale) {
        renderTargetScale = scale;
    }

    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
    }

    public boolean getStereoModeEnabled() {
        return stereoModeEnabled;
    }

    public void setStereoModeEnabled(boolean enabled) {
        stereoModeEnabled = enabled;
    }

    public void setRenderer(StereoRenderer renderer) {
        this.renderer = renderer;
    }

    public void setOnCloseButtonListener(Runnable listener) {
        onCloseButtonListener = listener;
    }
}
