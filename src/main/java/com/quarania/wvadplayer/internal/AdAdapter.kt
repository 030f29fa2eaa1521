package com.quarania.wvadplayer.internal

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import com.lordevik.adproxyima.AdLoadState

fun isTvApp(context: Context): Boolean {
    val pm = context.packageManager
    // Without a UiModeManager the device is reported as non-TV.
    val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager ?: return false

    val uiModeIsTV = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    val hasLiveTv = pm.hasSystemFeature(PackageManager.FEATURE_LIVE_TV)
    val hasTouchscreen = pm.hasSystemFeature("android.hardware.touchscreen")
    val hasLeanback = pm.hasSystemFeature("android.software.leanback")
    // Any single signal is enough, so a device without a touchscreen counts as TV.
    return uiModeIsTV || hasLiveTv || !hasTouchscreen || hasLeanback
}

/**
 * The when must stay exhaustive, so a new AdLoadState constant will not compile until it gets a
 * code here.
 */
fun value(state: AdLoadState): Int {
    return when (state) {
        AdLoadState.loaded -> 404   // not found
        AdLoadState.prepare -> 422  // unprocessable entity(Semantic Error)
    }
}
