/*
 * Screen state that the auth gate popup depends on: whether the host activity may rotate while a
 * player shows, and whether a popup of that activity is visible (it is hidden while the player is
 * full screen and shown again when full screen ends).
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.authgate

import android.app.Activity
import android.app.Dialog
import android.content.pm.ActivityInfo
import java.util.WeakHashMap

object AuthGatePopup {

    /** The popup each activity shows, registered by AuthGateCoordinator while it is open. */
    private val popups = WeakHashMap<Activity, Dialog>()

    fun register(activity: Activity, popup: Dialog?) {
        if (popup == null) popups.remove(activity) else popups[activity] = popup
    }

    /** Without rotation the activity keeps the orientation it has now; with it the sensor decides. */
    fun updateScreenRotation(activity: Activity, allowScreenRotation: Boolean) {
        activity.requestedOrientation = if (allowScreenRotation) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }
    }

    fun updateVisibility(activity: Activity, visible: Boolean) {
        val popup = popups[activity] ?: return
        popup.window?.decorView?.visibility = if (visible) android.view.View.VISIBLE else android.view.View.INVISIBLE
    }
}
