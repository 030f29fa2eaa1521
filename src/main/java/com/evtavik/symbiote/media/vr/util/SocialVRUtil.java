/*
 * Checks whether particular VR-related apps can be launched on the device, and launches the social
 * VR app for either headset platform. Every method asks the PackageManager for a launch intent for
 * one fixed package name and treats a missing intent as "not available". The two start methods go
 * one step further: they tag the intent with a "From" extra and start it from the caller's
 * context. No state is kept between calls.
 */
package com.evtavik.symbiote.media.vr.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class SocialVRUtil {

    private static final String TAG = "SocialVRUtil";

    private static final String CHECKLIST_PACKAGENAME_FOR_DAYDREAM = "com.google.android.vr.home";
    private static final String SOCIALVR_PACKAGENAME_FOR_GEARVR = "com.skt.treal.socialvr";
    private static final String SOCIALVR_PACKAGENAME_FOR_DAYDREAM = "com.skt.treal.socialvrdd";
    private static final String OCULUSSTORE_PACKAGENAME = "com.oculus.horizon";
    private static final String CHECKLIST_PACKAGENAME_FOR_GEARVR = "com.oculus.horizon";

    /**
     * getLaunchIntentForPackage returns null both when the package is missing and when it has no
     * launcher activity, so true means "installed and launchable", not merely installed.
     */
    public static boolean isDaydreamReady(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(CHECKLIST_PACKAGENAME_FOR_DAYDREAM);
        if (intent == null) {
            return false;
        }
        return true;
    }

    /**
     * The same launch-intent test as isDaydreamReady, applied to CHECKLIST_PACKAGENAME_FOR_GEARVR.
     */
    public static boolean isGearVRReady(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(CHECKLIST_PACKAGENAME_FOR_GEARVR);
        if (intent == null) {
            return false;
        }
        return true;
    }

    /**
     * The four readiness checks differ only in the package name they look up.
     */
    public static boolean isSocialVRReadyForDaydream(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(SOCIALVR_PACKAGENAME_FOR_DAYDREAM);
        if (intent == null) {
            return false;
        }
        return true;
    }

    public static boolean isSocialVRReadyForGearVR(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(SOCIALVR_PACKAGENAME_FOR_GEARVR);
        if (intent == null) {
            return false;
        }
        return true;
    }

    /**
     * Returns false and starts nothing when the package has no launch intent.
     */
    public static boolean startSocialVRForDaydream(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(SOCIALVR_PACKAGENAME_FOR_DAYDREAM);
        if (intent == null) {
            return false;
        }

        // The extra tells the launched app where the request came from. A true result means
        // startActivity was called, not that the other app finished opening.
        intent.putExtra("From", "LabsMenu");
        context.startActivity(intent);
        return true;
    }

    public static boolean startSocialVRForGearVR(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(SOCIALVR_PACKAGENAME_FOR_GEARVR);
        if (intent == null) {
            return false;
        }

        intent.putExtra("From", "LabsMenu");
        context.startActivity(intent);
        return true;
    }
}
