/*
 * What the multi-view screen's cells and controls ask of their host.
 */
package kr.co.garmelix.pooqV2.presentation.playback.multiview

interface MultiViewActions {
    fun onChannelClick(channelId: String)

    fun onToggleController()
}
