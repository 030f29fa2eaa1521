/*
 * Told by MultiViewBridge when the multi-view audio switch succeeded and the view enters its mode.
 */
package kr.co.garmelix.pooqV2.presentation.playback.multiview

fun interface EnterModeListener {
    fun onEnter()
}
