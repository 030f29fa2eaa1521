/*
 * When the owning DisposableEffect leaves composition, unbinds one channel's MediaController from
 * the shared MultiViewPlaybackHost, using the channel id as the key.
 */
package kr.co.garmelix.pooqV2.presentation.playback.multiview

import androidx.compose.runtime.DisposableEffectResult

import com.quarania.wavveplayer.player.MediaController

/**
 * [MultiViewPlayerCell]의 DisposableEffect 해제 처리를 수행한다.
 */
class MultiViewPlayerCellDisposable(
    private val playbackHost: MultiViewPlaybackHost,
    private val channel: MultiViewChannel,
    private val mediaController: MediaController
) : DisposableEffectResult {

    override fun dispose() {
        playbackHost.unbindPlayer(channel.channelId, mediaController)
    }
}
