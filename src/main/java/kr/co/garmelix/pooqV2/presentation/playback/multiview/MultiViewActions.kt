/*
 * What the multi-view screen's cells and controls ask of their host.
 */
package kr.co.garmelix.pooqV2.presentation.playback.multiview

interface MultiViewActions {
    fun onChannelClick(channelId: String)

    fun onChannelLongClick(channelId: String)

    fun onExit()

    fun onChannelRemoved(channelId: String)

    fun onError(channelId: String, message: String)

    fun onChannelSelected(channelId: String)

    fun startPlayback()

    fun onToggleController()

    fun pausePlayback()

    fun resetPlayback()

    fun onAudioSwitch()

    fun onBackKey()
}
