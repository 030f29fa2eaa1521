/*
 * Stand-in for Google VR's cardboard FullscreenMode (the GVR SDK is not served by any registry):
 * hides the system bars of the window it is given, as the SDK's helper does.
 */
package com.google.vr.cardboard;

import android.view.View;
import android.view.Window;

public class FullscreenMode {
    private static final int FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private final Window window;

    public FullscreenMode(Window window) {
        this.window = window;
    }

    public void goFullscreen() {
        window.getDecorView().setSystemUiVisibility(FLAGS);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            goFullscreen();
        }
    }
}
