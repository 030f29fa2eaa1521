/*
 * Told by MultiViewBridge when the multi-view mode is left (exit action or back key).
 */
package kr.co.garmelix.pooqV2.presentation.playback.multiview

fun interface ExitModeListener {
    fun onExit()
}
