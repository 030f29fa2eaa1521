/*
 * Stand-in for Google VR's GvrActivity (the GVR SDK is not served by any registry): an Activity
 * that holds the GvrView it is given. No head tracking or VR mode.
 */
package com.google.vr.sdk.base;

import android.app.Activity;

public class GvrActivity extends Activity {
    private GvrView gvrView;

    public void setGvrView(GvrView gvrView, boolean scanForCardboardBrand) {
        this.gvrView = gvrView;
    }

    public GvrView getGvrView() {
        return gvrView;
    }
}
