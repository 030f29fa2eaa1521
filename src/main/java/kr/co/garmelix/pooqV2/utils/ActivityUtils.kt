package kr.co.garmelix.pooqV2.utils

/** Intent action that brings a running activity forward again (PiP restore). */
const val ACTION_RESTART = "kr.co.garmelix.pooqV2.action.RESTART"

/** Intent action that sends the user back to the home screen. */
const val ACTION_MOVE_HOME = "kr.co.garmelix.pooqV2.action.MOVE_HOME"

object ActivityUtils {
    /** Intent action that opens the download contents screen. */
    const val DOWNLOAD_ACTIONS = "kr.co.garmelix.pooqV2.action.DOWNLOADS"
}
