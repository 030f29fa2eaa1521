package kr.co.garmelix.pooqV2.utils

import android.app.Activity
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils

/** Intent action that brings a running activity forward again (PiP restore). */
const val ACTION_RESTART = "kr.co.garmelix.pooqV2.action.RESTART"

/** Intent action that sends the user back to the home screen. */
const val ACTION_MOVE_HOME = "kr.co.garmelix.pooqV2.action.MOVE_HOME"

/**
 * Opens the player for a content id. With no content type the player takes it as VOD;
 * playDirect starts playback without the detail step.
 */
fun startPlayerActivity(activity: Activity, contentId: String, playDirect: Boolean) =
    MoveActivityUtils.moveToPlayer(activity, null, contentId, playDirect = playDirect)

object ActivityUtils {
    /** Intent action that opens the download contents screen. */
    const val DOWNLOAD_ACTIONS = "kr.co.garmelix.pooqV2.action.DOWNLOADS"
}
